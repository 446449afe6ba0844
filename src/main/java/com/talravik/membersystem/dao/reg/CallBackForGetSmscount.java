/*
 * Receives the SMS count as a string, or null with the error message and code.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForGetSmscount
{
    void callBackForGetSmscount(ResultData<String> result,String errorMessage,String errorCode);
}
