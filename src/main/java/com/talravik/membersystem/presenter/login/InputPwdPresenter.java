/*
 * Declares the password step's requests: login, the error count and an image code fetch.
 */
package com.talravik.membersystem.presenter.login;

import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.bean.requestbean.MemberBean;

public interface InputPwdPresenter {
    void login(LoginBean loginBean);
    void getErroCount(MemberBean memberBean);
    void sendImgCode();
}
