/*
 * Receives the server's login-status envelope from WelcomeDao.isLogin.
 */
package com.talravik.membersystem.dao.welcome;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForIsLogin {
    void callBackForIsLogin(ResultData<Boolean> booleanResultData);
}
