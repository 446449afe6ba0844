/*
 * Receives the error-count response, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;

public interface CallBackForErrorCount
{
    void callBackForErrorCount(ResultData<ResultErroCount> result,String errorMessage,String errorCode);
}
