/*
 * Hosts the gift web page in a WebView and bridges it to the app through a JavaScript object named
 * APP and through EventBus. The page calls APP to show or hide the footer, return home or ask for
 * login, and each call becomes a posted event. A later LoginForFindEvent passes the session cookie
 * and the saved function name back to the page. loadUrl needs onCreateView to have built the
 * WebView first.
 */
package com.talravik.membersystem.view.homepage.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.GoToLoginEvent;
import com.talravik.membersystem.bean.eventbus.LoginForFindEvent;
import com.talravik.membersystem.bean.eventbus.ShowAndHiddenBottomEvent;
import com.talravik.membersystem.bean.eventbus.ShowHomeEvent;
import com.talravik.membersystem.utils.LoadingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 赠送
 */
public class GiftFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private WebView webview_gift;
    /**
     * Set by the page's login call and sent back with the cookie; it is null until then, which
     * String.valueOf sends as "null".
     */
    private String function;

    public static GiftFragment newInstance(String param1, String param2) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ties the subscription to the fragment's lifetime rather than its view's; unregister in
        // onDestroy is its pair.
        EventBus.getDefault().register(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        webview_gift = view.findViewById(R.id.webview_gift);
        webview_gift.getSettings().setJavaScriptEnabled(true);
        webview_gift.getSettings().setDomStorageEnabled(true);
        webview_gift.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so no link opens in an
                // outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing shows the error page, not one of its images or scripts.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Restores the footer before showing the local error page, because the failed page
                // never got the chance to.
                showFooter();
                view.loadUrl("file:///android_asset/indexerror.html");
            }
        });
        webview_gift.addJavascriptInterface(new AndroidJs(), "APP");
        return view;
    }

    public void loadUrl() {
        // With a stored cookie abc the query becomes PLAT=1&ssid=abc; an empty cookie leaves it as
        // PLAT=1.
        String sUrl = "https://app.member.example/gift?PLAT=1";
        if (!TextUtils.isEmpty(FXHApplication.getCkyUtilsInstance().getCookie())) {
            sUrl = sUrl + "&ssid=" + FXHApplication.getCkyUtilsInstance().getCookie();
        }
        webview_gift.loadUrl(sUrl);
    }

    public void back() {
        // Hands back handling to the page's JSCallApp.appBack; the callback is null, so no result
        // returns to Java.
        webview_gift.evaluateJavascript("javascript:JSCallApp.appBack()", null);
    }

    /**
     * Closes any loading dialog, then posts code "1"; hideFooter mirrors this with "0".
     */
    private void showFooter() {
        LoadingUtil.dissProgress();
        ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
        event.setCode("1");
        EventBus.getDefault().post(event);
    }

    /**
     * WebView calls these methods on its own bridge thread, not the main thread; they only post
     * events, call LoadingUtil or store function.
     */
    private final class AndroidJs {
        @JavascriptInterface
        public void showFooter() {
            GiftFragment.this.showFooter();
        }

        @JavascriptInterface
        public void hideFooter() {
            LoadingUtil.dissProgress();
            ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
            event.setCode("0");
            EventBus.getDefault().post(event);
        }

        @JavascriptInterface
        public void finish() {
            EventBus.getDefault().post(new ShowHomeEvent());
        }

        @JavascriptInterface
        public void login(String key, String function) {
            GiftFragment.this.function = function;
            LoadingUtil.dissProgress();
            GoToLoginEvent goToLoginEvent = new GoToLoginEvent();
            goToLoginEvent.setCode("GIFT_CODE");
            EventBus.getDefault().post(goToLoginEvent);
        }
    }

    /**
     * ThreadMode.MAIN keeps evaluateJavascript on the UI thread that WebView requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForLogin(LoginForFindEvent loginForFindEvent) {
        // JSONObject.quote turns both values into escaped string literals: cookie abc and function
        // pay give setssid("abc","pay").
        webview_gift.evaluateJavascript("javascript:JSCallApp.setssid(" + JSONObject.quote(FXHApplication.getCkyUtilsInstance().getCookie())
                + "," + JSONObject.quote(String.valueOf(function)) + ")", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
