/*
 * Shows the discovery web page in a WebView and links it to the rest of the app through EventBus.
 * The fragment is registered for events from onCreate until onDestroy. onCreateView binds and
 * configures the WebView, and loadUrl must then be called to add the "APP" JavaScript bridge and
 * load the page. The page calls AndroidJs to show or hide the bottom bar, ask for login or open a
 * link. login stores a function name, and when LoginForFindEvent arrives that name and the cookie
 * are passed back to the page through JSCallApp.setssid. isAppPage limits the login, link and
 * callback paths to pages on the https host that loadUrl uses.
 */
package com.talravik.membersystem.view.homepage.find;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.GoToLoginEvent;
import com.talravik.membersystem.bean.eventbus.LoginForFindEvent;
import com.talravik.membersystem.bean.eventbus.ShowAndHiddenBottomEvent;
import com.talravik.membersystem.utils.LoadingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends Fragment implements FindView {
    private String target = "1";
    /**
     * Becomes true on the first loadUrl call and is never reset in this class.
     */
    public boolean loaded;
    /**
     * volatile because onPageStarted writes it on the UI thread, while the AndroidJs methods read
     * it on the WebView's own JavaScript bridge thread.
     */
    private volatile String currentUrl;

    @BindView(R.id.webview_find)
    WebView webview_find;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Function name the page passed to login; it is echoed back in setssid and is null until login
     * has been called.
     */
    private String function;

    private String mParam1;
    private String mParam2;

    /**
     * The arguments go into the Bundle so they survive the fragment being recreated, and onCreate
     * reads them back.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FindFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered for the fragment's whole life, not only while its view exists; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because initWebview uses webview_find.
        initWebview();
        return view;
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebview() {

        webview_find.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records every navigation, including redirects, so the bridge methods check the
                // page that is loading now.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing shows the error page, not one of its images or scripts.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Shows the bottom bar with code "1" before the local error page replaces the
                // failed page.
                showFooter();
                view.loadUrl("file:///android_asset/indexerror.html");
                // History is cleared 1000 ms after the error page starts loading, so pressing back
                // does not return to the failed URL.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearHistory();
                    }
                }, 1000);
            }

            //证书校验失败时拒绝加载
            @Override
            public void onReceivedSslError(WebView view,

                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true tells the WebView the app
                // has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });


        WebSettings settings = webview_find.getSettings();
        settings.setDomStorageEnabled(true);
        // Caps the app cache at 1024*1024*8 = 8,388,608 bytes, stored in the application's cache
        // directory.
        settings.setAppCacheMaxSize(1024*1024*8);
        String appCacheDir=FXHApplication.application.getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        //设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 调试模式：只在可调试的包里打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((FXHApplication.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, http resources on https pages are blocked by default; this
            // setting lets them load.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview_find.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 低版本没有 onReceivedError(WebResourceRequest...)，通过标题判断错误页
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && view.getUrl().contains("https://app.member.example")) {
                    // Any title containing one of these strings counts as an error, for example
                    // "Error 502", but only for URLs containing the app host.
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        showFooter();
                        view.loadUrl("file:///android_asset/indexerror.html");
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.clearHistory();
                            }
                        }, 1000);
                    }
                }
            }
        });

    }


    @SuppressLint("AddJavascriptInterface")
    public void loadUrl(String type) {
        // The bridge reaches page script from the next load onward, so it is added before loading.
        // Adding it again under "APP" replaces the earlier object.
        webview_find.addJavascriptInterface(new AndroidJs(), "APP");
        //追加cookie
        String findUrl="https://app.member.example/discovery?type=" + type + "&PLAT=1";
        if (!TextUtils.isEmpty(FXHApplication.getCkyUtilsInstance().getCookie())) {
            findUrl = findUrl + "&ssid=" + FXHApplication.getCkyUtilsInstance().getCookie();
        }
        loaded = true;

        webview_find.loadUrl(findUrl);
    }

    /**
     * Leaves back navigation to the page's JSCallApp.appBack and ignores its result. Before
     * KitKat, a javascript: URL is posted to the view instead.
     */
    public void back() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview_find.evaluateJavascript("javascript:JSCallApp.appBack()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            webview_find.post(new Runnable() {
                @Override
                public void run() {
                    webview_find.loadUrl("javascript:JSCallApp.appBack()");
                }
            });
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForLogin(LoginForFindEvent event) {
        // Reads the WebView's own URL here on the main thread instead of currentUrl, and does
        // nothing off the app host.
        if (!isAppPage(webview_find.getUrl())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both values are placed inside single-quoted JavaScript literals; if login never ran,
            // function is null and the page receives the text "null".
            webview_find.evaluateJavascript("javascript:JSCallApp.setssid('" + FXHApplication.getCkyUtilsInstance().getCookie() + "','" + function + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            webview_find.post(new Runnable() {
                @Override
                public void run() {
                    webview_find.loadUrl("javascript:JSCallApp.setssid('" + FXHApplication.getCkyUtilsInstance().getCookie() + "','" + function + "')");

                }
            });
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * webview 互相调用方法本地类
     */
    private final class AndroidJs {
        /**
         * The page calls these methods on the WebView's bridge thread, not the UI thread, so they
         * reach the rest of the app through EventBus posts.
         */
        @JavascriptInterface
        public void showFooter() {
            FindFragment.this.showFooter();
        }

        @JavascriptInterface
        public void hideFooter() {
            // Closes the loading indicator and posts code "0" to hide the bottom bar, the opposite
            // of showFooter's "1".
            LoadingUtil.dissProgress();
            ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
            event.setCode("0");
            EventBus.getDefault().post(event);
        }

        //发送登录信息
        @JavascriptInterface
        public void login(String redirect, String function) {
            // currentUrl comes from onPageStarted; a login request from any other host is ignored.
            if (!isAppPage(currentUrl)) {
                return;
            }
            // Stored before the event is posted, so it is already set when LoginForFindEvent
            // arrives and setssid uses it.
            FindFragment.this.function = function;
            LoadingUtil.dissProgress();
            GoToLoginEvent event = new GoToLoginEvent();
            event.setCode("FIND_CODE");
            EventBus.getDefault().post(event);
        }



        @JavascriptInterface
        public void toTQLink(String json) {
            if (!isAppPage(currentUrl)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Expects JSON such as {"key":"<uri>"}; a missing key or bad JSON throws
                // JSONException, which is caught and printed, and nothing is opened.
                String urlKey=jsonObject.getString("key").trim();
                Uri uri = Uri.parse(urlKey);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Hands the URI to whichever app handles ACTION_VIEW; if no app can, the
                // ActivityNotFoundException is caught below.
                startActivity(intent);
            } catch (JSONException | ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Used by the main-frame error path, the title-based error check and the page's own showFooter
     * call.
     */
    private void showFooter() {
        LoadingUtil.dissProgress();
        ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
        event.setCode("1");
        EventBus.getDefault().post(event);
    }

    public static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "app.member.example".equalsIgnoreCase(uri.getHost());
    }
}
