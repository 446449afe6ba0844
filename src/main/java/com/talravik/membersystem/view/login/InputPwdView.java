/*
 * Callbacks a password-entry screen implements so its presenter can report a password error, login
 * success or failure, ask for verification, and deliver a downloaded code image.
 */
package com.talravik.membersystem.view.login;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.presenter.login.InputPwdPresenter;

public interface InputPwdView {
    public void setPresenter(InputPwdPresenter presenter);
    public void showErroPwdMsg(String msg);
    public void showSuccessLogin(ResultData<ResultLogin> resultData);
    public void showFailLogin(String msg);
    public void showYanzheng();
    void showCodeFromNet(Bitmap bitmap);
}
