/*
 * Registration screen that collects an SMS code and password for a phone number taken from the
 * launching intent, and leaves all network work to a RegPresenter. On start it asks for the SMS
 * send count. Once that count or an error count reaches 3, the image-code box is shown and an
 * image is fetched, and later SMS requests must carry the typed image code. Results come back
 * through the RegView callbacks: showRegSuccess requests member info, and showMemberInfo stores
 * the login, returns RESULT_OK and posts three login events.
 */
package com.talravik.membersystem.view.reg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForFindEvent;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.bean.eventbus.LoginForWevViewEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.customview.CountDownTextView;
import com.talravik.membersystem.dao.login.InputpwdDaoImpl;
import com.talravik.membersystem.dao.reg.RegDaoImpl;
import com.talravik.membersystem.presenter.reg.RegPresenter;
import com.talravik.membersystem.presenter.reg.RegPresenterImpl;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.utils.RSAUtils;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

public class RegActivity extends BaseActivity implements RegView {

    @BindView(R.id.et_yanzheng_reg)
    EditText et_yanzheng_reg;
    @BindView(R.id.et_pwd_reg)
    EditText et_pwd_reg;
    @BindView(R.id.et_imgyanzheng_reg)
    EditText et_imgyanzheng_reg;

    @BindView(R.id.allt_editbox_imgyanzheng_reg)
    LinearLayout allt_editbox_imgyanzheng_reg;

    @BindView(R.id.tv_getcode_reg)
    CountDownTextView tv_getcode_reg;
    @BindView(R.id.iv_cansee_reg)
    ImageView iv_cansee_reg;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.iv_imgyanzheng_reg)
    ImageView iv_imgyanzheng_reg;
    @BindView(R.id.iv_checkbox_reg)
    ImageView iv_checkbox_reg;
    @BindView(R.id.tv_xieyi_reg)
    TextView tv_xieyi_reg;


    /**
     * Password toggle state; starts false, and clickCanSee flips it on each tap.
     */
    private boolean canSee;

    /**
     * Agreement checkbox state; starts checked, and check() refuses to register while it is false.
     */
    private boolean selected = true;

    /**
     * code, pwd and imgCode are refreshed from the inputs by check() on each register tap;
     * clickReg then sends code and pwd from here.
     */
    private String code;
    private String pwd;
    private String imgCode;

    private String phone;
    private RegPresenter regPresenter;
    public static final int REQUEST_REG = 0x02;
    /**
     * Bean from the launching intent; clickGetCode adds the image code to it before requesting an
     * SMS code, and getPhoneCode sends it as is.
     */
    private MemberBean memberBean;
    /**
     * Set by the first get-code tap and never cleared, so showSmscount only sends a code or
     * prompts after the user has asked; the count query from init alone can only reveal the
     * image-code box.
     */
    private boolean getCodeClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // setNavigationBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN));
        }
        // Views must be bound before init touches tv_getcode_reg.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        regPresenter = new RegPresenterImpl(this, new RegDaoImpl(), new InputpwdDaoImpl());
        // Precondition: the intent carries a MemberBean under "memberBean", because phone is read
        // from it on the next line.
        memberBean = (MemberBean) getIntent().getSerializableExtra("memberBean");
        phone = memberBean.getMobileNo();
        if (tv_getcode_reg != null) {
            // When the countdown ends the button switches to the resend label; the null check
            // covers a callback arriving after the view is released.
            tv_getcode_reg.setIcountFinishListener(new CountDownTextView.IcountFinishListener() {
                @Override
                public void countFinish() {
                    if (tv_getcode_reg != null) {
                        tv_getcode_reg.setText("重发");
                    }
                }
            });
        }
        // The count query uses a fresh bean with only the phone and func type "2", leaving the
        // intent bean untouched.
        MemberBean memberBean = new MemberBean();
        memberBean.setMobileNo(phone);
        memberBean.setFuncType("2");
        regPresenter.getSmscount(memberBean);
    }

    @Override
    public void setPresenter(RegPresenter presenter) {
        regPresenter = presenter;
    }

    @Override
    public void showRegSuccess(ResultData<String> data) {
        showLoginAndRegMessage(tv_message,"注册成功");
        LoadingUtil.showProgress(this,"");
        regPresenter.getMemberInfo();
    }

    @Override
    public void showRegFaile(String msg, String code) {
        showLoginAndRegMessage(tv_message,msg);
    }


    @Override
    public void showErrorCount(ResultData<ResultErroCount> data) {
        // The error count arrives as a string; a value of 3 or more reveals the image-code box and
        // loads a new image.
        int number = Integer.parseInt(data.getData().getErroCount());
        if (number >= 3) {
            allt_editbox_imgyanzheng_reg.setVisibility(View.VISIBLE);
            regPresenter.getImgCode();
        }
    }

    @Override
    public void showImgCode(Bitmap data) {
        iv_imgyanzheng_reg.setImageBitmap(data);
    }

    @Override
    public void showMemberInfo(ResultData<ResultLogin> data) {
        FXHApplication.getCkyUtilsInstance().saveResultLogin(data.getData());
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        setResult(RESULT_OK);
        RegActivity.this.finish();
        EventBus.getDefault().post(new LoginForProductEvent());
        EventBus.getDefault().post(new LoginForFindEvent());
        EventBus.getDefault().post(new LoginForWevViewEvent());
    }

    @Override
    public void showSmscount(ResultData<String> data) {
        // Same threshold as showErrorCount: with count 3 the box is shown and, after a tap, the
        // user is asked for the image code; with count 2 a tap goes on to request the SMS code.
        int count = Integer.parseInt(data.getData());
        if (count >= 3) {
            allt_editbox_imgyanzheng_reg.setVisibility(View.VISIBLE);
            regPresenter.getImgCode();
            if (getCodeClick) {
                showLoginAndRegMessage(tv_message,"请输入图形验证码");
            }
        } else {
            if (getCodeClick) {
                LoadingUtil.showProgress(this, "");
                getPhoneCode();
            }
        }
    }

    @Override
    public void showSendResult(ResultData<ResultSendCode> data) {
        // Starts the resend countdown and disables the button until it ends.
        tv_getcode_reg.startCount();
        tv_getcode_reg.setEnabled(false);
        // Masks the middle of the phone, so 12345678901 becomes 123****8901; phone needs at least
        // 7 characters.
        String message = "已向" + phone.substring(0, 3) + "****" + phone.substring(7) + "发送短信验证码";
        showLoginAndRegMessage(tv_message,message);
    }

    @Override
    public void showFaileSend(String msg, String code) {
        showLoginAndRegMessage(tv_message,msg);
    }

    @OnClick(R.id.iv_imgyanzheng_reg)
    public void clickImgCode() {
        // Tapping the image loads a fresh image code.
        regPresenter.getImgCode();
    }

    @OnClick(R.id.iv_back_reg)
    public void clickBanc() {
        RegActivity.this.finish();
    }

    @OnClick(R.id.tv_getcode_reg)
    public void clickGetCode() {
        // With the image-code box visible, the typed code is added to the intent bean and an SMS
        // code is requested at once; otherwise the send count is queried first and showSmscount
        // decides whether to send.
        getCodeClick = true;
        //点击获取短信验证码
        if (allt_editbox_imgyanzheng_reg.getVisibility() == View.VISIBLE) {
            String msg = et_imgyanzheng_reg.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                showLoginAndRegMessage(tv_message,"请输入图形验证码");
                return;
            } else {
                LoadingUtil.showProgress(this, "");
                memberBean.setValidateImg(msg);
                regPresenter.getCode(memberBean);
            }
        } else {
            LoadingUtil.showProgress(this, "");
            // The SMS request itself goes out later, from showSmscount through getPhoneCode.
            MemberBean memberBean = new MemberBean();
            memberBean.setMobileNo(phone);
            memberBean.setFuncType("2");
            regPresenter.getSmscount(memberBean);
        }
    }

    private void getPhoneCode() {
        regPresenter.getCode(memberBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops its listener so it no longer calls into this destroyed
        // activity.
        tv_getcode_reg.cancle();
        tv_getcode_reg.setIcountFinishListener(null);
    }

    @OnClick(R.id.tv_reg_reg)
    public void clickReg(View view) {
        if (check()) {
            LoadingUtil.showProgress(this, "");
            String encodePwd = "";
            try {
                // Phone and password are joined with "#pwd#" and encrypted with an RSA public key;
                // only the encrypted form is put in the bean.
                encodePwd = RSAUtils.encryptByPublicKey(phone + "#pwd#" + pwd,
                        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK+qoK38LcRx5osLwuZxeSP7Jnruhm5ZfEPpnAl+svbjgFyvn6wlg4X3HkT5HvpFrf91GGV4ZD9eanC4jxvndukCAwEAAQ==");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The registration bean carries the phone, the push client id, the encrypted password
            // and the SMS code.
            MemberBean memberBean = new MemberBean();
            memberBean.setMobileNo(phone);
            memberBean.setClientId(PushManager.getInstance().getClientid(FXHApplication.application));
            memberBean.setPassword(encodePwd);
            memberBean.setValidateCode(code);
            regPresenter.reg(memberBean);
        }
    }

    @OnClick(R.id.iv_cansee_reg)
    public void clickCanSee() {
        // With canSee true the field shows plain text through HideReturnsTransformationMethod and
        // the flag is cleared; with it false the text is masked and the flag set.
        if (canSee) {
            iv_cansee_reg.setImageResource(R.mipmap.icon_notsee);
            et_pwd_reg.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            canSee = false;
        } else {
            iv_cansee_reg.setImageResource(R.mipmap.icon_cansee);
            et_pwd_reg.setTransformationMethod(PasswordTransformationMethod.getInstance());
            canSee = true;
        }
    }

    @OnClick(R.id.iv_checkbox_reg)
    public void clickCheckBox() {
        // The checkbox image and selected always change together.
        if (selected) {
            iv_checkbox_reg.setImageResource(R.mipmap.icon_unselected);
            selected = false;
        } else {
            iv_checkbox_reg.setImageResource(R.mipmap.icon_selected);
            selected = true;
        }
    }

    @OnClick(R.id.tv_xieyi_reg)
    public void clickXieyi() {
        // Opens the user agreement in WebViewActivity with a fixed address and a TO_KEY extra.
        Intent intent = new Intent(RegActivity.this, WebViewActivity.class);
        intent.putExtra("TO_KEY", "TO_FXH");
        intent.putExtra("url", "https://app.company.example/seragreement");
        startActivity(intent);
    }

    private boolean check() {
        // Inputs are trimmed, so a field holding only spaces counts as empty.
        code = et_yanzheng_reg.getText().toString().trim();
        pwd = et_pwd_reg.getText().toString().trim();
        imgCode = et_imgyanzheng_reg.getText().toString().trim();
        // The first missing item is reported, in the order SMS code, password, image code (only
        // while its box is visible), then the agreement box.
        if (allt_editbox_imgyanzheng_reg.getVisibility() == View.VISIBLE) {

            if (TextUtils.isEmpty(code)) {
                showLoginAndRegMessage(tv_message,"短信验证码不能为空");
                return false;
            } else if (TextUtils.isEmpty(pwd)) {
                showLoginAndRegMessage(tv_message,"密码不能为空");
                return false;
            } else if (TextUtils.isEmpty(imgCode)) {
                showLoginAndRegMessage(tv_message,"图形验证码不能为空");
                return false;
            } else if (!selected) {
                showLoginAndRegMessage(tv_message,"请勾选用户服务协议");
                return false;
            }
        } else {

            if (TextUtils.isEmpty(code)) {
                showLoginAndRegMessage(tv_message,"短信验证码不能为空");
                return false;
            } else if (TextUtils.isEmpty(pwd)) {
                showLoginAndRegMessage(tv_message,"密码不能为空");
                return false;
            } else if (!selected) {
                showLoginAndRegMessage(tv_message,"请勾选用户服务协议");
                return false;
            }
        }
        // Passing every presence check still requires the password format check.
        return checkZhengze(pwd);
    }

    private boolean checkZhengze(String pwd) {
        // regex bans CJK characters and whitespace and rejects all-letter, all-digit or all-symbol
        // passwords; regex2 needs at least one digit and one letter; both allow 6 to 12
        // characters. So "abc123" passes, "abcdef" fails, and "abc 12" fails on the space.
        String regex = "(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,12}$";
        String regex2 = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,12})$";
        if (!pwd.matches(regex) || !pwd.matches(regex2)) {
            showLoginAndRegMessage(tv_message,"密码格式不正确");
            return false;
        }
        return true;
    }

}
