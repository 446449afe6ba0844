// Stand-in for okhttputils' HttpsUtils: only the platform's default trust (the app passes no certificates).
package com.zhy.http.okhttp.https;

import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

public class HttpsUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
