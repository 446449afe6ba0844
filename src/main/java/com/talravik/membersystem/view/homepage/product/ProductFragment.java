/*
 * Shows the product page in a WebView and links it to the native app. initWebView sets up loading,
 * error fallbacks and settings. loadUrl opens the page once, or again after loadUrl(true), and
 * adds the session cookie as ssid when one exists. Page scripts call the AndroidJs methods exposed
 * as APP; these toggle the bottom bar, ask for login, return home or open outside links, mostly by
 * posting EventBus events. canBack, function and currentUrl carry state between those calls,
 * back() and the login result, which arrives as LoginForProductEvent and goes back to the page
 * through JSCallApp.setssid.
 */
package com.talravik.membersystem.view.homepage.product;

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
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.bean.eventbus.ShowAndHiddenBottomEvent;
import com.talravik.membersystem.bean.eventbus.ShowHomeEvent;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.view.homepage.find.FindFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品
 * Use the {@link ProductFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductFragment extends Fragment implements ProductView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.webview_product)
    WebView webview_product;

    /**
     * Set by the page through toProductDetail and cleared by showFooter. back() walks WebView
     * history only while this is true.
     */
    private boolean canBack;
    /**
     * Callback name the page passed to login(). onEventForLogin hands it back to the page along
     * with the new ssid.
     */
    private String function;
    /**
     * Makes loadUrl load the product page once. Only loadUrl(true) resets it.
     */
    private boolean loaded;
    /**
     * Written by onPageStarted on the UI thread and read by toTQLink on the JavaScript bridge
     * thread, hence volatile.
     */
    private volatile String currentUrl;


    public ProductFragment() {
    }


    /**
     * Puts both values in the fragment's arguments so they survive re-creation; onCreate reads
     * them back.
     */
    public static ProductFragment newInstance(String param1, String param2) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this belongs in a callback that runs once per instance.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // Binding must come before init(), which uses webview_product.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initWebView();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        webview_product.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the page being loaded so toTQLink can check which page a bridge call
                // comes from.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //WebViewClient 中获取错误，此方法在6.0才开始支持
                super.onReceivedError(view, request, error);
                // Only the page itself failing shows the error page, not one of its images or scripts.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Brings the bottom bar back, then swaps in the bundled error page. One second
                // later the history is cleared, so the failed page is not left behind it for
                // goBack.
                showFooter();
                view.loadUrl("file:///android_asset/indexerror.html");
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearHistory();
                    }
                }, 1000);
            }
        });
        WebSettings settings = webview_product.getSettings();
        settings.setDomStorageEnabled(true);// 开启本地存储功能
        // 1024 * 1024 * 8 = 8,388,608 bytes for the application cache, which lives in the app's
        // cache directory.
        settings.setAppCacheMaxSize(1024*1024*8);
        settings.setAppCachePath(FXHApplication.application.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setJavaScriptEnabled(true);//是否允许执行JS脚本
        settings.setBlockNetworkImage(false);
        settings.setAllowContentAccess(true);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);//支持缩放

        // A wide viewport together with overview mode lays the page out at its declared width and
        // starts it zoomed out to fit the screen.
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应


        // enable Web Contents Debugging, in debuggable builds only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((FXHApplication.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview_product.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Below Android 6.0 the request-based onReceivedError is never called, so an error
                // is inferred from the title instead. A page on the member site whose title
                // contains 404, 500 or Error gets the same fallback as onReceivedError.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //网页标题
                    if (view.getUrl().contains("https://app.member.example") &&
                            (title.contains("404") || title.contains("500") || title.contains("Error"))) {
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
    public void loadUrl(boolean isQuit) {
        // With isQuit true, loaded is reset so the page below reloads, and the history is dropped.
        // With false, a page that is already loaded is left as it is.
        if (isQuit) {
            loaded = false;
            webview_product.clearHistory();
        }
        // Exposes AndroidJs to page scripts under the name APP on every call, before any load
        // below.
        webview_product.addJavascriptInterface(new AndroidJs(), "APP");
        if (!loaded) {
            loaded = true;
            String sUrl = "";
            // With a stored cookie the URL carries ssid=<cookie>. A null or empty cookie
            // (TextUtils.isEmpty) leaves ssid out.
            if (!TextUtils.isEmpty(FXHApplication.getCkyUtilsInstance().getCookie())) {
                sUrl = "https://app.member.example/product?PLAT=1&ssid=" + FXHApplication.getCkyUtilsInstance().getCookie();
            } else {
                sUrl = "https://app.member.example/product?PLAT=1";
            }

            webview_product.loadUrl(sUrl);
        }
    }


    /**
     * Methods the page calls through the APP bridge. WebView runs them on its own background
     * thread, not on the UI thread.
     */
    private final class AndroidJs {
        @JavascriptInterface
        public void showFooter() {
            ProductFragment.this.showFooter();
        }

        @JavascriptInterface
        public void hideFooter() {
            // Dismisses any spinner, such as the one back() shows before goBack. It then posts
            // code "0" to hide the bottom bar; showFooter posts "1".
            LoadingUtil.dissProgress();
            ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
            event.setCode("0");
            EventBus.getDefault().post(event);
        }

        @JavascriptInterface
        public void toProductDetail() {
            // Lets back() step through WebView history until showFooter clears the flag.
            canBack = true;
        }


        @JavascriptInterface
        public void finish() {
            // Posts ShowHomeEvent for a subscriber elsewhere to act on.
            ShowHomeEvent showHomeEvent = new ShowHomeEvent();
            EventBus.getDefault().post(showHomeEvent);
        }

        @JavascriptInterface
        public void login(String key, String function) {
            // Kept so onEventForLogin can return it to the page once LoginForProductEvent arrives
            // after a successful password login.
            ProductFragment.this.function = function;
            LoadingUtil.dissProgress();
            GoToLoginEvent goToLoginEvent = new GoToLoginEvent();
            // The code PRODUCT_CODE marks this login request as coming from the product screen.
            goToLoginEvent.setCode("PRODUCT_CODE");
            EventBus.getDefault().post(goToLoginEvent);
        }

        @JavascriptInterface
        public void toTQLink(String json) {
            // Ignores the call unless FindFragment.isAppPage accepts the URL of the page last
            // started in this WebView.
            if (!FindFragment.isAppPage(currentUrl)) {
                return;
            }
            try {
                // Expects JSON of the form {"key":"<uri>"} and opens the trimmed key with
                // ACTION_VIEW. Bad JSON, a missing key, or no app able to handle the URI is caught
                // and only logged.
                JSONObject jsonObject = new JSONObject(json);
                Uri uri = Uri.parse(jsonObject.getString("key").trim());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (JSONException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public void back() {
        // Both checks are needed: canBack means the page is in a detail view, and canGoBack means
        // there is history. The spinner shown here is dismissed by dissProgress in showFooter,
        // hideFooter or login.
        if (canBack && webview_product.canGoBack()) {
            LoadingUtil.showProgress(getContext(), "");
            webview_product.goBack();
        } else {
            // Otherwise the page decides what back means, via JSCallApp.appBack.
            // evaluateJavascript needs KitKat; older versions run the same call as a javascript:
            // URL posted to the view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String call = "javascript:JSCallApp.appBack()";
                webview_product.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果

                    }
                });
            } else {
                webview_product.post(new Runnable() {
                    @Override
                    public void run() {
                        webview_product.loadUrl("javascript:JSCallApp.appBack()");
                    }
                });
            }
        }
    }

    /**
     * Clears canBack, so once the bottom bar is back, back() stops walking WebView history and
     * asks the page instead.
     */
    private void showFooter() {
        LoadingUtil.dissProgress();
        canBack = false;
        ShowAndHiddenBottomEvent event = new ShowAndHiddenBottomEvent();
        event.setCode("1");
        EventBus.getDefault().post(event);
    }

    /**
     * Runs on the main thread because WebView must be touched there. It passes the current cookie
     * and the stored function to JSCallApp.setssid, both as quoted JS strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForLogin(LoginForProductEvent loginForProductEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String call = "javascript:JSCallApp.setssid(" + toJsString(FXHApplication.getCkyUtilsInstance().getCookie()) + "," + toJsString(function) + ")";
            webview_product.evaluateJavascript(call, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果

                }
            });
        } else {
            webview_product.post(new Runnable() {
                @Override
                public void run() {
                    webview_product.loadUrl("javascript:JSCallApp.setssid(" + toJsString(FXHApplication.getCkyUtilsInstance().getCookie()) + "," + toJsString(function) + ")");
                }
            });
        }
    }

    /**
     * Builds a JS string literal. JSONObject.quote adds the surrounding quotes and escapes quotes,
     * backslashes and control characters. U+2028 and U+2029 are escaped as well, because they end
     * a line inside a string literal in older JS engines. A null value is first turned into the
     * text null, so a null function reaches the page as the string "null", not as JS null.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
