/*
 * Shows a web page passed in the intent and lets the page ask the app to log in. For the shop
 * source the address is loaded only after the presenter returns a shop token, which is appended to
 * it; other sources load at once. The page's APP.login opens LoginActivity and keeps the function
 * name; LoginForWevViewEvent later sends the cookie and that name to the page, and
 * BackLoginForWebviewEvent runs the back handling.
 */
package com.talravik.membersystem.view.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.BackLoginForWebviewEvent;
import com.talravik.membersystem.bean.eventbus.LoginForWevViewEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.dao.webview.WebViewDaoImpl;
import com.talravik.membersystem.presenter.WebViewPresenter.WebViewPresenter;
import com.talravik.membersystem.presenter.WebViewPresenter.WebViewPresenterImpl;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 网页：url 为要打开的地址，TO_KEY 为来源（TO_FXH 会员页，TO_ADV 广告，TO_MAILL 商城）
 */
public class WebViewActivity extends BaseActivity implements WebViewView {
    private WebView webview_webview;
    private WebViewPresenter webViewPresenter;
    private String url;
    private String toKey;
    /**
     * Set by the page's login call; null until then, which String.valueOf sends as "null".
     */
    private String function;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webview_webview = findViewById(R.id.webview_webview);
        // Registered before any page loads; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        toKey = getIntent().getStringExtra("TO_KEY");

        webview_webview.getSettings().setJavaScriptEnabled(true);
        webview_webview.getSettings().setDomStorageEnabled(true);
        webview_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any failed request, subresources included, replaces the page with the local
                // error page; GiftFragment checks isForMainFrame first, this does not.
                view.loadUrl("file:///android_asset/indexerror.html");
            }
        });
        webview_webview.addJavascriptInterface(new AndroidJs(), "APP");

        if ("TO_MAILL".equals(toKey)) {
            // 商城需先获取token
            webViewPresenter = new WebViewPresenterImpl(new WebViewDaoImpl(), this);
            // The WebView stays blank until showShopToken gets the token.
            webViewPresenter.getShopToken();
        } else {
            webview_webview.loadUrl(url);
        }
    }

    @Override
    public void setPreseter(WebViewPresenter presenter) {
        // Lets the presenter attach itself; the shop branch also assigns it directly.
        this.webViewPresenter = presenter;
    }

    @Override
    public void showShopToken(ResultData<String> resultData) {
        // Appends with &, so url must already carry a query: shop?a=1 becomes shop?a=1&token=xyz.
        webview_webview.loadUrl(url + "&token=" + resultData.getData());
    }

    private final class AndroidJs {
        @JavascriptInterface
        public void login(String key, String function) {
            // The key argument is ignored; the stored function is used when LoginForWevViewEvent
            // arrives.
            WebViewActivity.this.function = function;
            startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForLogin(LoginForWevViewEvent event) {
        webview_webview.evaluateJavascript("javascript:JSCallApp.setssid(" + JSONObject.quote(FXHApplication.getCkyUtilsInstance().getCookie())
                + "," + JSONObject.quote(String.valueOf(function)) + ")", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForBackLogin(BackLoginForWebviewEvent event) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Page history is unwound first; only when the WebView cannot go back does the activity
        // close.
        if (webview_webview.canGoBack()) {
            webview_webview.goBack();
            return;
        }
        // 广告页打开网页时已关闭自身，离开时进入首页
        if ("TO_ADV".equals(toKey)) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
