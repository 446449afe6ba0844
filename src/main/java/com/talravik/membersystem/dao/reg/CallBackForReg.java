/*
 * Receives the registration result string, or null with the error message and code.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForReg
{
    void callBackForReg(ResultData<String> result,String errorMessage,String errorCode);
}
