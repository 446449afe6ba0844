/*
 * Receives app version information on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;

public interface CallBackForAppUpdate {
    void callBackForAppUpdate(ResultData<ResultAppUpdateBean> response, String message, String code);
}
