/*
 * Callback contract for the first login step: presenter injection and delivery of the
 * is-registered result.
 */
package com.talravik.membersystem.view.login;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultIfReg;
import com.talravik.membersystem.presenter.login.LoginPresenter;

/**
 * APP登录页面  第一步
 */
public interface LoginView {
    public void setPresenter(LoginPresenter presenter);
    public void showResult(ResultData<ResultIfReg> result);
}
