/*
 * Receives the shop token envelope, or null plus the server's error message and code.
 */
package com.talravik.membersystem.dao.webview;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForShopToken {
    void callBackForShopToken(ResultData<String> resultData, String msg, String code);
}
