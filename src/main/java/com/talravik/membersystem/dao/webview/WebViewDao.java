/*
 * Declares the asynchronous shop token request, answered through a CallBackForShopToken.
 */
package com.talravik.membersystem.dao.webview;

public interface WebViewDao {
    void getShopToken(CallBackForShopToken callBackForShopToken);
}
