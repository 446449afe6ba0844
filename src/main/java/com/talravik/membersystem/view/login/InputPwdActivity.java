/*
 * Password login screen for the phone number passed in the "mobile" extra. init() asks the
 * presenter for the error count, and the presenter may call showYanzheng to reveal the
 * image-captcha row and fetch its picture. clickLogin validates the input, RSA-encrypts the number
 * and password, and adds the push client id and, when the captcha row is shown, the captcha. On
 * success the login is saved, RESULT_OK is returned and three events are posted; ProductFragment
 * handles LoginForProductEvent. Each failure queries the error count again.
 */
package com.talravik.membersystem.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.InputpwdDaoImpl;
import com.talravik.membersystem.dao.reg.RegDaoImpl;
import com.talravik.membersystem.presenter.login.InputPwdPresenter;
import com.talravik.membersystem.presenter.login.InputPwdPresenterImpl;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.utils.RSAUtils;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.forgetpwd.ForgetPwdActivity;
import com.igexin.sdk.PushManager;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入密码
 */
public class InputPwdActivity extends BaseActivity implements InputPwdView {
    /**
     * Request code for the forgotten-password screen, matched in onActivityResult.
     */
    public static final int REQUEST_INPUTPWD = 0X01;

    private InputPwdPresenter inputPwdPresenter;

    /**
     * Phone number taken from the intent. It is used for the error-count query, the encrypted
     * login text and the forgotten-password screen.
     */
    private String mobile;

    @BindView(R.id.allt_editbox_inputpwd)
    AutoLinearLayout allt_editbox_inputpwd;
    @BindView(R.id.allt_editbox_yanzheng_inputpwd)
    AutoLinearLayout allt_editbox_yanzheng_inputpwd;
    @BindView(R.id.iv_yanzheng_inputpwd)
    ImageView iv_yanzheng_inputpwd;
    @BindView(R.id.iv_cansee_inputpwd)
    ImageView iv_cansee_inputpwd;
    @BindView(R.id.et_pwd_inputpwd)
    EditText et_pwd_inputpwd;
    @BindView(R.id.et_yanzheng_inputpwd)
    EditText et_yanzheng_inputpwd;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * true while the password is masked. clickCanSee flips it on each tap.
     */
    private boolean canSee = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pwd);
        // setNavigationBarColor is available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN));
        }
        // Binding comes before init() so the views exist before any presenter callback, such as
        // showYanzheng, uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        inputPwdPresenter =
                new InputPwdPresenterImpl(
                        new InputpwdDaoImpl(),
                        this,
                        new RegDaoImpl()
                );

        mobile = getIntent().getStringExtra("mobile");


        // Queries the error count for this number with function type "4". showYanzheng reveals the
        // captcha row when the presenter decides it is needed.
        MemberBean memberBean = new MemberBean();
        memberBean.setFuncType("4");
        memberBean.setMobileNo(mobile);
        inputPwdPresenter.getErroCount(memberBean);
    }

    @OnClick(R.id.iv_back_inputpwd)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.tv_login_inputpwd)
    public void clickLogin() {
        if (check()) {
            LoadingUtil.showProgress(InputPwdActivity.this, "");
            LoginBean loginBean = new LoginBean();
            String str = "";
            try {
                // The plain text is mobile#pwd#password; for example, 5550100 and abc123 give
                // 5550100#pwd#abc123. It is encrypted with the embedded public key. If encryption
                // throws, the stack trace is printed and str keeps its initial value.
                str = RSAUtils.encryptByPublicKey(mobile + "#pwd#" + et_pwd_inputpwd.getText().toString(),
                        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK+qoK38LcRx5osLwuZxeSP7Jnruhm5ZfEPpnAl+svbjgFyvn6wlg4X3HkT5HvpFrf91GGV4ZD9eanC4jxvndukCAwEAAQ==");
            } catch (Exception e) {
                e.printStackTrace();
            }
            loginBean.setLoginEncry(str);
            // Attaches the push SDK's client id for this install.
            loginBean.setClientId(PushManager.getInstance().getClientid(FXHApplication.application));
            // The captcha is sent only while its row is on screen; isShown also requires every
            // ancestor to be visible.
            if (allt_editbox_yanzheng_inputpwd.isShown()) {
                loginBean.setValidateImg(et_yanzheng_inputpwd.getText().toString().trim());
            }
            inputPwdPresenter.login(loginBean);
        }
    }

    @OnClick(R.id.iv_yanzheng_inputpwd)
    public void clickYanZheng() {
        inputPwdPresenter.sendImgCode();
    }

    @OnClick(R.id.iv_cansee_inputpwd)
    public void clickCanSee() {
        // canSee starts true, so the first tap shows the text in plain form and switches the icon
        // to icon_notsee. The next tap masks it again.
        if (canSee) {
            //可见
            iv_cansee_inputpwd.setImageResource(R.mipmap.icon_notsee);
            et_pwd_inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            canSee = false;
        } else {
            //不可见
            iv_cansee_inputpwd.setImageResource(R.mipmap.icon_cansee);
            et_pwd_inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            canSee = true;
        }
    }


    @OnClick(R.id.tv_forget_inputpwd)
    public void clickForget() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("mobile", mobile);
        // Opened for a result so a successful reset can tidy this screen in onActivityResult.
        startActivityForResult(intent, REQUEST_INPUTPWD);
    }



    @Override
    public void setPresenter(InputPwdPresenter presenter) {
        // Replaces the presenter built in init(). Later clicks use whichever presenter was set
        // last.
        inputPwdPresenter = presenter;
    }

    @Override
    public void showSuccessLogin(ResultData<ResultLogin> data) {
        showLoginAndRegMessage(tv_message, "登录成功");
        ResultLogin resultLogin = data.getData();

        // Login state is saved before the events below, so subscribers that read it see the new
        // session.
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        FXHApplication.getCkyUtilsInstance().saveResultLogin(resultLogin);
        // setResult must come before finish for the caller to receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new LoginForFindEvent());
        EventBus.getDefault().post(new LoginForProductEvent());
        EventBus.getDefault().post(new LoginForWevViewEvent());
    }

    @Override
    public void showYanzheng() {
        allt_editbox_yanzheng_inputpwd.setVisibility(View.VISIBLE);
        inputPwdPresenter.sendImgCode();
    }

    @Override
    public void showErroPwdMsg(String msg) {
        // Re-runs the error-count query so the presenter can decide again whether the captcha is
        // required.
        showLoginAndRegMessage(tv_message, msg);
        MemberBean memberBean = new MemberBean();
        memberBean.setFuncType("4");
        memberBean.setMobileNo(mobile);
        inputPwdPresenter.getErroCount(memberBean);
    }

    @Override
    public void showCodeFromNet(Bitmap bitmap) {
        iv_yanzheng_inputpwd.setImageBitmap(bitmap);
    }

    @Override
    public void showFailLogin(String msg) {
        showLoginAndRegMessage(tv_message, msg);
        MemberBean memberBean = new MemberBean();
        memberBean.setFuncType("4");
        memberBean.setMobileNo(mobile);
        inputPwdPresenter.getErroCount(memberBean);
    }


    private boolean check() {
        // The password is trimmed only for this check, so input made only of spaces is rejected
        // while clickLogin sends the untrimmed text. With the captcha row shown, an empty captcha
        // is reported first; if both are empty, only the captcha message appears.
        String str_pwd = et_pwd_inputpwd.getText().toString().trim();
        if (allt_editbox_yanzheng_inputpwd.isShown()) {
            String str_yanzheng = et_yanzheng_inputpwd.getText().toString().trim();
            if (TextUtils.isEmpty(str_yanzheng)) {
                showLoginAndRegMessage(tv_message, "验证码不能为空");
                return false;
            } else {
                if (TextUtils.isEmpty(str_pwd)) {
                    showLoginAndRegMessage(tv_message, "密码不能为空");
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(str_pwd)) {
                showLoginAndRegMessage(tv_message, "密码不能为空");
                return false;
            }
        }
        return true;
    }

    private boolean checkZhengze(String pwd) {
        String zz1 = "(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,12}$";
        String zz2 = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,12})$";
        if (pwd.matches(zz1) && pwd.matches(zz2)) {
            return true;
        } else {
            showLoginAndRegMessage(tv_message, "密码格式不正确");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful reset, hide the captcha, clear the old password and read mobile again
        // from this activity's own intent.
        if (requestCode == REQUEST_INPUTPWD && resultCode == RESULT_OK) {
            //重设密码成功
            allt_editbox_yanzheng_inputpwd.setVisibility(View.GONE);
            et_pwd_inputpwd.setText("");
            mobile = getIntent().getStringExtra("mobile");

        }
    }


}
