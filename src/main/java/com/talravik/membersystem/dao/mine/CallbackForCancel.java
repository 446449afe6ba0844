/*
 * Receives the cancel request's string result, or null with the error message and code.
 */
package com.talravik.membersystem.dao.mine;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallbackForCancel
{
    void callBackForcancel(ResultData<String> result,String errorMessage,String errorCode);
}
