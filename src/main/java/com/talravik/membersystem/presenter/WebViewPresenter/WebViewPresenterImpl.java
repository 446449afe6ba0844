/*
 * Links a WebViewDao to a WebViewView. The constructor registers this presenter with the view, and
 * getShopToken hands the DAO a callback that forwards a non-null token result to the view.
 */
package com.talravik.membersystem.presenter.WebViewPresenter;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.dao.webview.CallBackForShopToken;
import com.talravik.membersystem.dao.webview.WebViewDao;
import com.talravik.membersystem.view.webview.WebViewView;

public class WebViewPresenterImpl implements WebViewPresenter {
    private WebViewDao webViewDao;
    private WebViewView webViewView;

    public WebViewPresenterImpl(WebViewDao webViewDao, WebViewView webViewView) {
        this.webViewDao = webViewDao;
        this.webViewView = webViewView;
        // The view receives this presenter only after both fields are set.
        webViewView.setPreseter(this);
    }

    @Override
    public void getShopToken() {
        webViewDao.getShopToken(new CallBackForShopToken() {

            public void callBackForShopToken(ResultData<String> resultData, String msg, String code) {

                // A null result produces no view call.
                if (resultData != null) {
                    webViewView.showShopToken(resultData);
                }

            }
        });
    }
}
