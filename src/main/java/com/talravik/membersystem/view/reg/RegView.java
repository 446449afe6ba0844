/*
 * Callbacks the registration screen implements. setPresenter hands it a RegPresenter, and each
 * show method takes one result: registration outcome, error or SMS count, image code, code
 * sending, or member info. The failure variants take a message and a code.
 */
package com.talravik.membersystem.view.reg;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.presenter.reg.RegPresenter;

public interface RegView {
    void setPresenter(RegPresenter presenter);

    void showRegSuccess(ResultData<String> data);

    void showRegFaile(String msg, String code);

    void showErrorCount(ResultData<ResultErroCount> data);

    void showImgCode(Bitmap data);

    void showMemberInfo(ResultData<ResultLogin> data);

    void showSmscount(ResultData<String> data);

    void showSendResult(ResultData<ResultSendCode> data);

    void showFaileSend(String msg, String code);

}
