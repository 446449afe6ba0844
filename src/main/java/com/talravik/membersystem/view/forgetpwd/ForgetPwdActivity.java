/*
 * Lets a user reset a password using a phone number, an SMS code and a new password, with an image
 * code required once a server-side count reaches 3. init fills the phone field from the "mobile"
 * extra and asks the presenter for the SMS count, and replies come back through the show*
 * callbacks. The getCodeClick flag links a count reply to a tap on the send button: only then does
 * a count below 3 send the SMS code, while a count of 3 or more reveals the image code box.
 * clickSub validates the input, RSA-encrypts phone and password together, and submits them. On
 * success it stores the number, sets RESULT_OK and closes after one second.
 */
package com.talravik.membersystem.view.forgetpwd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.customview.CountDownTextView;
import com.talravik.membersystem.dao.forget.ForgetPwdDaoImpl;
import com.talravik.membersystem.dao.login.InputpwdDaoImpl;
import com.talravik.membersystem.dao.reg.RegDaoImpl;
import com.talravik.membersystem.presenter.forget.ForgetPwdPresenter;
import com.talravik.membersystem.presenter.forget.ForgetPwdPresenterImpl;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.utils.RSAUtils;
import com.talravik.membersystem.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {

    @BindView(R.id.et_phone_forget)
    EditText et_phone_forget;
    @BindView(R.id.tv_getcode_forget)
    CountDownTextView tv_getcode_forget;
    @BindView(R.id.et_pwd_forget)
    EditText et_pwd_forget;
    @BindView(R.id.iv_cansee_forget)
    ImageView iv_cansee_forget;
    @BindView(R.id.et_yanzheng_forget)
    EditText et_yanzheng_forget;
    @BindView(R.id.allt_editbox_imgyanzheng_forget)
    LinearLayout allt_editbox_imgyanzheng_forget;
    @BindView(R.id.iv_imgyanzheng_forget)
    ImageView iv_imgyanzheng_forget;
    @BindView(R.id.et_imgyanzheng_forget)
    EditText et_imgyanzheng_forget;
    /**
     * true means the password is masked and the icon offers to show it. clickCanSee flips the
     * icon, the masking and this flag together.
     */
    private boolean canSee = true;
    private ForgetPwdPresenter forgetPwdPresenter;
    @BindView(R.id.tv_message)
    TextView tv_message;
    private String mobile;
    private String yanzheng;
    private String pwd;
    private String imgYanzheng;
    /**
     * Set true only in clickSendCode and cleared by showSmsCount. Count replies triggered by init
     * or by a failed reset therefore never send an SMS code.
     */
    private boolean getCodeClick;

    public static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN));
        }
        init();
    }

    private void init() {
        // The presenter is built with three DAOs and this activity as its view. It must exist
        // before the count request at the end of init.
        forgetPwdPresenter = new ForgetPwdPresenterImpl(this, new ForgetPwdDaoImpl(), new RegDaoImpl(), new InputpwdDaoImpl());
        tv_getcode_forget.setIcountFinishListener(new CountDownTextView.IcountFinishListener() {
            @Override
            public void countFinish() {
                // When the send button's countdown ends, its label becomes "重发" (resend).
                tv_getcode_forget.setText("重发");
            }
        });
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        et_phone_forget.setText(mobile);
        et_phone_forget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the phone number hides the image code box and clears its input. The
                // next send tap then checks the count again, for the new number.
                allt_editbox_imgyanzheng_forget.setVisibility(View.GONE);
                et_imgyanzheng_forget.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        MemberBean memberBean = new MemberBean();
        memberBean.setMobileNo(mobile);
        memberBean.setFuncType("1");
        forgetPwdPresenter.getSmscount(memberBean);
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.tv_getcode_forget)
    public void clickSendCode() {
        mobile = et_phone_forget.getText().toString().trim();
        // With the image box visible, the SMS code is requested at once together with the image
        // code. Otherwise the count is fetched first, and showSmsCount decides whether to send.
        if (allt_editbox_imgyanzheng_forget.getVisibility() == View.VISIBLE) {
            String imgcode = et_imgyanzheng_forget.getText().toString().trim();
            if (TextUtils.isEmpty(imgcode)) {
                showLoginAndRegMessage(tv_message, "请输入图形验证码");
            } else {
                LoadingUtil.showProgress(this, "");
                MemberBean memberBean = new MemberBean();
                memberBean.setFuncType("1");
                memberBean.setMobileNo(mobile);
                memberBean.setValidateImg(imgcode);
                forgetPwdPresenter.sendCode(memberBean);
            }
        } else {
            if (checkPhone(mobile)) {
                // Only a count asked for by this tap may send the code.
                getCodeClick = true;
                LoadingUtil.showProgress(this, "");
                MemberBean memberBean = new MemberBean();
                memberBean.setMobileNo(mobile);
                memberBean.setFuncType("1");
                forgetPwdPresenter.getSmscount(memberBean);
            }
        }

    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.iv_back_forget)
    public void clickBack() {
        finish();
    }


    /**
     * 图形验证码
     */
    @OnClick(R.id.iv_imgyanzheng_forget)
    public void clickImgyanzheng() {
        forgetPwdPresenter.getImgCode();
    }


    /**
     * 是否可见按钮
     */
    @OnClick(R.id.iv_cansee_forget)
    public void clickCanSee() {
        if (canSee) {
            iv_cansee_forget.setImageResource(R.mipmap.icon_notsee);
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again.
            et_pwd_forget.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            canSee = false;
        } else {
            iv_cansee_forget.setImageResource(R.mipmap.icon_cansee);
            et_pwd_forget.setTransformationMethod(PasswordTransformationMethod.getInstance());
            canSee = true;
        }
    }
    /**
     * 重置密码
     */
    @OnClick(R.id.tv_sub_forget)
    public void clickSub() {
        mobile = et_phone_forget.getText().toString().trim();
        if (!checkPhone(mobile)) {
            showLoginAndRegMessage(tv_message, "请输入正确的手机号");
            return;
        }
        yanzheng = et_yanzheng_forget.getText().toString().trim();
        pwd = et_pwd_forget.getText().toString().trim();
        imgYanzheng = et_imgyanzheng_forget.getText().toString().trim();
        // check() requires the SMS code, the image code only while its box is visible, and the
        // password, then tests the password format.
        if (check()) {
            String encryptstr = "";
            try {
                // The plaintext joins phone and password with "#pwd#", e.g.
                // "13812345678#pwd#abc123", and is encrypted with the public key given inline.
                encryptstr = RSAUtils.encryptByPublicKey(mobile + "#pwd#" + pwd, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK+qoK38LcRx5osLwuZxeSP7Jnruhm5ZfEPpnAl+svbjgFyvn6wlg4X3HkT5HvpFrf91GGV4ZD9eanC4jxvndukCAwEAAQ==");

            } catch (Exception e) {
                e.printStackTrace();
            }
            MemberBean memberBean = new MemberBean();
            memberBean.setMobileNo(mobile);
            memberBean.setPassword(encryptstr);
            // The image code is checked in check() but is not put into this request. Only the
            // phone, the encrypted password and the SMS code are sent.
            memberBean.setValidateCode(yanzheng);
            forgetPwdPresenter.resetPwd(memberBean);
        }
    }

    @Override
    public void setPresenter(ForgetPwdPresenter forgetPwdPresenter) {
        this.forgetPwdPresenter = forgetPwdPresenter;
    }

    /**
     * 展示图形验证码
     *
     * @param bitmap
     */
    @Override
    public void showImgCode(Bitmap bitmap) {
        iv_imgyanzheng_forget.setImageBitmap(bitmap);
    }

    /**
     * 展示错误次数
     *
     * @param resultErroCount
     */
    @Override
    public void showErrorCount(ResultData<ResultErroCount> resultErroCount) {
        // The count arrives as text and parseInt throws on anything non-numeric. At 3 or more, the
        // image box is shown and a new image is fetched.
        int errorCount = Integer.parseInt(resultErroCount.getData().getErroCount());
        if (errorCount >= 3) {
            allt_editbox_imgyanzheng_forget.setVisibility(View.VISIBLE);
            forgetPwdPresenter.getImgCode();
        }
    }

    /**
     * 展示修改密码成功
     *
     * @param resultData
     */
    @Override
    public void showSuccessReset(ResultData<String> resultData) {
        showLoginAndRegMessage(tv_message, "修改成功");
        AppSpUtil.put(AppSpUtil.FILE_NAME_PHONE, FXHApplication.application, AppSpUtil.INPUT_PHONE_NUM, mobile);
        getIntent().putExtra("mobile", mobile);
        // RESULT_OK is set before finishing, so a caller that started this screen for a result
        // sees success. No data intent is attached.
        setResult(RESULT_OK);
        // finish runs one second later on the main thread. onDestroy disposes the timer if the
        // activity ends first.
        disposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });

    }

    /**
     * 展示修改密码失败
     *
     * @param info
     * @param failcode
     */
    @Override
    public void showFailReset(String info, String failcode) {
        showLoginAndRegMessage(tv_message, info);
        // The count is fetched again after a failed reset. getCodeClick is false at this point, so
        // the reply can reveal the image box but never sends a code.
        MemberBean memberBean = new MemberBean();
        memberBean.setMobileNo(mobile);
        memberBean.setFuncType("1");
        forgetPwdPresenter.getSmscount(memberBean);
    }

    /**
     * 展示发送验证码前获取次数
     *
     * @param resultData
     */
    @Override
    public void showSmsCount(ResultData<String> resultData) {
        // For example, "3" shows the image box, loads an image and prompts for it only if a tap
        // asked. "2" sends the SMS code through getPhoneCode only when getCodeClick is set, and
        // otherwise does nothing.
        int smsCount = Integer.parseInt(resultData.getData());
        if (smsCount >= 3) {
            allt_editbox_imgyanzheng_forget.setVisibility(View.VISIBLE);
            forgetPwdPresenter.getImgCode();
            if (getCodeClick) {
                getCodeClick = false;
                showLoginAndRegMessage(tv_message, "请输入图形验证码");
            }
        } else {
            if (getCodeClick) {
                getCodeClick = false;
                LoadingUtil.showProgress(this, "");
                getPhoneCode();
            }
        }
    }

    /**
     * 展示短信发送成功
     *
     * @param resultData
     */
    @Override
    public void showSuccessSend(ResultData<ResultSendCode> resultData) {
        // After a successful send the image box is hidden and cleared, so the next send tap goes
        // through the count check again. The button starts its countdown and is disabled.
        allt_editbox_imgyanzheng_forget.setVisibility(View.GONE);
        et_imgyanzheng_forget.setText("");
        tv_getcode_forget.startCount();
        tv_getcode_forget.setEnabled(false);
        // For an 11-digit number, "13812345678" is shown as "138****5678": the first three and
        // last four digits are kept.
        String msg = "已向" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "发送短信验证码";
        showLoginAndRegMessage(tv_message, msg);
    }

    /**
     * 展示短信发送失败
     *
     * @param info
     * @param failcode
     */
    @Override
    public void showFailSend(String info, String failcode) {
        showLoginAndRegMessage(tv_message, info);
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        // Reads the phone field again instead of using mobile, and validates it before asking for
        // the SMS code.
        mobile = et_phone_forget.getText().toString().trim();
        if (checkPhone(mobile)) {
            MemberBean memberBean = new MemberBean();
            memberBean.setFuncType("1");
            memberBean.setMobileNo(mobile);
            forgetPwdPresenter.sendCode(memberBean);
        }
    }

    private boolean checkPhone(String mobile) {
        //非空判断
        if (TextUtils.isEmpty(mobile)) {
            showLoginAndRegMessage(tv_message, "请输入手机号");
            return false;
        } else if (!mobile.matches("^[1][3456789][0-9]{9}$")) {
            //正则手机号码
            showLoginAndRegMessage(tv_message, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    private boolean check() {
        //非空判断
        if (allt_editbox_imgyanzheng_forget.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(yanzheng)) {
                showLoginAndRegMessage(tv_message, "请输入手机验证码");
                return false;
            } else if (TextUtils.isEmpty(imgYanzheng)) {
                showLoginAndRegMessage(tv_message, "请输入图形验证码");
                return false;
            } else if (TextUtils.isEmpty(pwd)) {
                showLoginAndRegMessage(tv_message, "请输入密码");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(yanzheng)) {
                showLoginAndRegMessage(tv_message, "请输入手机验证码");
                return false;
            } else if (TextUtils.isEmpty(pwd)) {
                showLoginAndRegMessage(tv_message, "请输入密码");
                return false;
            }
        }
        return checkZhengze(pwd);
    }

    /**
     * 正则判断格式
     *
     * @param pwd
     * @return
     */
    private boolean checkZhengze(String pwd) {
        //密码为6-12位，不含中文和空白，不能是纯字母、纯数字或纯符号

        boolean valid = pwd.matches("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,12}$");
        // Under the pattern, "abc123" passes. "abcdef" (letters only), "123456" (digits only),
        // "abc 12" (a space) and any 13-character input fail.
        if (!valid) {
            // A format failure is shown as a Toast, unlike the other messages, which go to
            // tv_message.
            Toast.makeText(this, "密码格式不正确", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is set only by showSuccessReset, so it is null on every other path.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
