/*
 * Receives the ifReg result on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.login;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultIfReg;

public interface CallBackForIsReg {
    void callBackForIsReg(ResultData<ResultIfReg> response, String message, String code);
}
