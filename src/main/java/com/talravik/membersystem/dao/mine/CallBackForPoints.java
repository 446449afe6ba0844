/*
 * Receives a points response on success, or null plus the server's error message and code.
 */
package com.talravik.membersystem.dao.mine;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultPoints;

public interface CallBackForPoints
{
    void callBackForPoints(ResultData<ResultPoints> result,String errorMessage,String errorCode);
}
