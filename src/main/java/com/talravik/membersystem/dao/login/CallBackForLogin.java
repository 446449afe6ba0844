/*
 * Receives the login result on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.login;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultLogin;

public interface CallBackForLogin {
    void callBackForLogin(ResultData<ResultLogin> response, String message, String code);
}
