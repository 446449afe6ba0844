/*
 * Callbacks a reset-password presenter uses to update the screen: SMS count, captcha image,
 * send-code and reset outcomes, error counts. Each failure carries a message and error code;
 * setPresenter links the presenter.
 */
package com.talravik.membersystem.view.forgetpwd;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.presenter.forget.ForgetPwdPresenter;

public interface ForgetPwdView {
    void showSmsCount(ResultData<String> result);

    void showImgCode(Bitmap bitmap);

    void showSuccessSend(ResultData<ResultSendCode> result);

    void showFailSend(String msg, String errorCode);

    void showErrorCount(ResultData<ResultErroCount> result);

    void setPresenter(ForgetPwdPresenter forgetPwdPresenter);

    void showSuccessReset(ResultData<String> result);

    void showFailReset(String msg, String errorCode);
}
