// Stand-in for okhttputils' Callback: turns the response into T off the main thread, reports on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * 下载/上传进度，主线程回调
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * 在网络线程把响应解析成结果
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
