// Stand-in for okhttputils' LoggerInterceptor: logs each request and its response under the tag.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logs no headers or bodies, unlike okhttputils, which also logs request headers.
        Log.d(tag, "request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "response: " + response.code() + " " + response.message() + " " + response.request().url());
        return response;
    }
}
