/*
 * Builds, once per process, the OkHttp client and Retrofit proxy that every HttpServices call goes
 * through. The client uses 30-second timeouts, a disk cache, logging and a cookie jar backed by a
 * persistent store. cleanCookie and getCookies expose the same store, so clearing it affects the
 * very next request. FXHApplication.application must be set before the first getInstance, because
 * the constructor reads its context and cache directory.
 */
package com.talravik.membersystem.net.httpmanger;

import android.os.Build;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.net.HttpServices;
import com.talravik.membersystem.net.Tls12SocketFactory;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManger {
    private static final int TIMEOUT = 30;

    //服务器接口地址（系统属性 membersystem.host 可指向本机）
    public static final String HOST = System.getProperty("membersystem.host", "https://app.member-system.example/api/");

    public static final String H5_HOST = "https://app.member-system.example";

    /**
     * Not final: WelcomeDaoImpl.getShopDomain replaces it with the server's domain on success, and
     * this value holds until then.
     */
    public static String MALL_HOST = "http://mall.points-shop.example/";

    /**
     * volatile lets the unlocked first check in getInstance see only a fully built instance, as
     * double-checked locking requires.
     */
    private static volatile HttpManger httpManager = null;
    protected HttpServices httpServices;
    private PersistentCookieStore persistentCookieStore;
    /**
     * The constructor calls getHost before it returns, so a subclass override of getHost runs
     * before the subclass's own fields are initialized and must not depend on them.
     */
    protected HttpManger() {
        persistentCookieStore = new PersistentCookieStore(FXHApplication.application);
        File sdcache = new File(FXHApplication.application.getCacheDir().getAbsolutePath(), "HttpCache");
        // The cache limit is 10 * 1024 * 1024 = 10,485,760 bytes in cacheDir/HttpCache; two
        // logging interceptors are added, so each network exchange is logged under both tags.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS).readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new LoggerInterceptor("OkHttpUtils"))
                .cache(new Cache(sdcache, 10 * 1024 * 1024))
                .cookieJar(new CookieJarImpl(persistentCookieStore))
                .addNetworkInterceptor(new LoggerInterceptor(FXHApplication.TAG));
        // KITKAT_WATCH is API 20, so only devices at API 20 or lower get the TLS 1.2 wrapper.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH){
            // 旧系统默认未启用 TLS 1.2，需手动包装
            SSLContext sc = null;
            try {
                sc = SSLContext.getInstance("TLS");
                try {
                    sc.init(null, null, null);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // OkHttp needs a trust manager alongside a custom socket factory in order to validate
            // certificate chains, so the system default one is passed here.
            builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()),defaultTrustManager());
        }
        OkHttpClient client = builder.build();
        // Retrofit rejects a base URL whose path does not end in "/", so a membersystem.host
        // override needs the trailing slash too.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getHost())
                .build();
        httpServices = retrofit.create(HttpServices.class);
    }

    public HttpServices getHttpService() {
        return httpServices;
    }

    public static HttpManger getInstance() {
        if (httpManager == null) {
            synchronized (HttpManger.class) {
                if (httpManager == null) {
                    httpManager = new HttpManger();
                }
            }
        }
        return httpManager;
    }


    /**
     * Empties the shared persistent store, so later requests carry no cookies until the server
     * sets new ones; the 401 branch of BaseCallBackForRetrofit calls this.
     */
    public void cleanCookie(){
        if (persistentCookieStore!=null){
            persistentCookieStore.removeAll();
        }
    }

    public List<Cookie> getCookies(){
        return persistentCookieStore.getCookies();
    }

   protected String getHost() {
        return HOST;
    }

    /**
     * Initializing with a null KeyStore loads the system's default CA certificates. The first
     * X509TrustManager found is returned, and if there is none, an IllegalStateException is
     * thrown.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
