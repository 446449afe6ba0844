/*
 * Receives the send-code response, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultSendCode;

public interface CallBackForGetCode
{
    void callBackForGetCode(ResultData<ResultSendCode> result,String errorMessage,String errorCode);
}
