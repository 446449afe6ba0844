/*
 * Receives a property response on success, or null plus the server's error message and code.
 */
package com.talravik.membersystem.dao.mine;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultProperty;

public interface CallBackForProperty
{
    void callBackForProperty(ResultData<ResultProperty> result,String errorMessage,String errorCode);
}
