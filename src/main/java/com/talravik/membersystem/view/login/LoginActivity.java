/*
 * First login step: reads a phone number, validates it, asks the presenter whether the number is
 * registered, then opens either the password screen or registration. Each valid Next stores the
 * number in shared preferences, and onStart restores it. The presenter answers through showResult.
 * The child screens report back through onActivityResult, and a RESULT_OK from either one makes
 * this screen finish with RESULT_OK as well. Backing out also posts an event on the default
 * EventBus.
 */
package com.talravik.membersystem.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.BackLoginForWebviewEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultIfReg;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.LoginDaoImpl;
import com.talravik.membersystem.presenter.login.LoginPresenter;
import com.talravik.membersystem.presenter.login.LoginPresenterImpl;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.reg.RegActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView {
    //核对是否已注册
    private LoginPresenter loginPresenter;
    @BindView(R.id.et_phone_login)
    EditText et_phone_login;

    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Request code for the password screen; onActivityResult matches it to pass a successful login
     * back to this screen's caller.
     */
    public final static int REQUEST_LOGIN = 0x001;
    /**
     * Set by checkMobile from the input field and read again by showResult when it builds the next
     * screen's extras, so it must be filled before the presenter replies.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Setting the navigation bar colour needs API 21 or later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN));
        }
        // Binding must come before onStart, which writes the saved number into the bound EditText.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        loginPresenter = new LoginPresenterImpl(this,new LoginDaoImpl());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the number that clickNext saved; if nothing has been saved yet, it falls back to
        // the default passed here.
        String value = (String) AppSpUtil.get(AppSpUtil.FILE_NAME_PHONE,
                FXHApplication.application,AppSpUtil.INPUT_PHONE_NUM,"");
        et_phone_login.setText(value);
    }

    //第一步 下一步
    @OnClick(R.id.tv_next_login)
    public void clickNext(){
        // A number is saved and sent to the presenter only if it passes both the empty check and
        // the pattern check.
        if (checkMobile()) {
            AppSpUtil.put(AppSpUtil.FILE_NAME_PHONE, FXHApplication.application,AppSpUtil.INPUT_PHONE_NUM,mobile);
            LoadingUtil.showProgress(this,"");
            loginPresenter.ifRegAndShow(mobile);
        }
    }

    @OnClick(R.id.iv_back_login)
    public void clickBack(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the normal back handling, so subscribers to it learn that the
        // user left this screen.
        EventBus.getDefault().post(new BackLoginForWebviewEvent());
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.loginPresenter = presenter;
    }

    @Override
    public void showResult(ResultData<ResultIfReg> resultData) {
        // The registered flag arrives as a string; Boolean.parseBoolean treats only "true" in any
        // case as registered, so null or any other text leads to registration.
        if (Boolean.parseBoolean(resultData.getData().getIsRegister())){
            Intent intent = new Intent(this,InputPwdActivity.class);
            intent.putExtra("mobile",mobile);
            startActivityForResult(intent,REQUEST_LOGIN);
        }else {
            MemberBean memberBean = new MemberBean();
            memberBean.setMobileNo(mobile);
            memberBean.setFuncType("2");
            Intent intent = new Intent(this,RegActivity.class);
            intent.putExtra("memberBean",memberBean);
            startActivityForResult(intent,RegActivity.REQUEST_REG);
        }
    }

    private void gotoPage(Class clazz){
        startActivity(new Intent(this,clazz));
    }

    /**
     * The trimmed input is stored in mobile before validation, so mobile holds it even when the
     * checks fail.
     */
    private boolean checkMobile(){
        mobile = et_phone_login.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)){
            showLoginAndRegMessage(tv_message,"请输入手机号");
            return false;
        }
        return checkZhengze(mobile);
    }
    private boolean checkZhengze(String mobile) {
        // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
        // digits. For example, 13812345678 passes, 12812345678 fails on its second digit, and a
        // 10-digit number fails on length.
        String regex = "^[1][3456789][0-9]{9}$";
        if (!mobile.matches(regex)) {
            showLoginAndRegMessage(tv_message,"请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child requests end the same way: on RESULT_OK this screen closes and reports
        // RESULT_OK to its own caller, and any other result leaves the user here to try again.
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode== RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case RegActivity.REQUEST_REG:
                if (resultCode==RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
