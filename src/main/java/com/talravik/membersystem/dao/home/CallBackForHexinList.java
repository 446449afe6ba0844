/*
 * Receives the Hexin list on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultHexinList;

public interface CallBackForHexinList {
    void callBackForHexinList(ResultData<ResultHexinList> response, String message, String code);
}
