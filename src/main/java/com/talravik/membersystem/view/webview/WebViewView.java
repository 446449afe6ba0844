/*
 * Contract for the web page screen: it accepts its presenter and receives the shop token result.
 */
package com.talravik.membersystem.view.webview;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.presenter.WebViewPresenter.WebViewPresenter;

/**
 * 网页
 */
public interface WebViewView {
    void setPreseter(WebViewPresenter presenter);

    void showShopToken(ResultData<String> resultData);
}
