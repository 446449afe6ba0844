/*
 * Base for okhttputils callbacks with an empty onError, so subclasses ignore errors unless they
 * override it.
 */
package com.talravik.membersystem.net.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public abstract class BaseCallback<T> extends Callback<T> {

    @Override
    public void onError(Call call, Exception e, int id) {
    }
}
