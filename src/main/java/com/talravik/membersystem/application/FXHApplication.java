/*
 * Sets up app-wide state when the process starts. It stores the application context in a static
 * field, builds one OkHttp client and hands it to OkHttpUtils, then initialises RAMCache. The
 * client uses a logging interceptor, the platform's default X509 trust manager, a cookie store
 * that persists across launches and 10-second connect and read timeouts. getCkyUtilsInstance
 * builds its CkyUtils from the static context, so it must not be called before onCreate has run.
 */
package com.talravik.membersystem.application;

import android.app.Application;
import android.content.Context;

import com.talravik.membersystem.net.okhttputilssl.SSLSocketFactoryCompat;
import com.talravik.membersystem.utils.CkyUtils;
import com.talravik.membersystem.utils.LogUtils;
import com.talravik.membersystem.utils.RAMCache;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FXHApplication extends Application {
    /**
     * Null until onCreate assigns it; static helpers that read it depend on that order.
     */
    public static Context application = null;
    public static CkyUtils ckyUtils;

    public static final String TAG = "HTTP_TAG";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initOkHttp and RAMCache.init so anything they reach can already use the
        // static context.
        application = this;
        initOkHttp();
        RAMCache.init();

    }

    /**
     * 获取CkyUtils单例
     */
    public static CkyUtils getCkyUtilsInstance() {
        // Created on the first call and reused afterwards; a null application context here would
        // be passed straight to CkyUtils.
        if (ckyUtils == null)
            ckyUtils = new CkyUtils(application);
        return ckyUtils;
    }

    /**
     * 初始化网络请求
     */
    private void initOkHttp() {
        // The same trust manager goes into both the socket factory and the builder, because OkHttp
        // needs the two to match.
        final X509TrustManager trustManager = defaultTrustManager();

        // Create an ssl socket factory with your trustmanager
        final SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(trustManager);
        HttpsUtils.getSslSocketFactory(null, null, null);

        //创建一个OKHTTPCLIENT
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl httpUrl = request.url();

                        // Every request is logged with its method and full URL before it is sent.
                        LogUtils.writeLogE(TAG, request.method() + "请求的URL：" + httpUrl.url().toString());
                        // Method names are upper case, so this matches POST requests only.
                        if (request.method().contains("POST")) {
                            RequestBody body = request.body();
                            if (body instanceof FormBody) {
                                FormBody params = (FormBody) body;
                                // 只记录参数名，不记录参数值
                                List<String> paramNames = new ArrayList<>();
                                // Only the form field names are collected; values never reach the
                                // log.
                                for (int i = 0; i < params.size(); i++)
                                    paramNames.add(params.name(i));

                                LogUtils.writeLogE(TAG, "post请求参数为" + paramNames.toString());
                            }
                        }
                        // The request passes on unchanged; the interceptor only logs.
                        return chain.proceed(request);
                    }
                })

                .sslSocketFactory(sslSocketFactoryCompat, trustManager)
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(this)))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 获取系统默认的证书校验
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the system's installed CA
            // certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // The first X509 manager found is returned; any others are ignored.
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only if the platform offers no X509 manager, which stops client setup.
        throw new IllegalStateException("No X509TrustManager");
    }
}
