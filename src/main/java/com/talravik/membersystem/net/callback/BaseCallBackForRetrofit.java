package com.talravik.membersystem.net.callback;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.CallManger;
import com.talravik.membersystem.utils.LoadingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common Retrofit callback. Only HTTP 200 reaches onResponseForBase.
 */
public abstract class BaseCallBackForRetrofit<T> implements Callback<T>{
    public abstract void onResponseForBase(Call call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Hides the progress indicator for every status, before any dispatch.
        LoadingUtil.dissProgress();
        switch (response.code()){
            case 200:
                CallManger.getInstance().removeCall(call);
                onResponseForBase(call, response);
                break;
            // A 401 clears the login flag, stored preferences and cookies; the subclass is not
            // called.
            case 401:
                CallManger.getInstance().removeCall(call);
                FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
                AppSpUtil.clear("ydl.fxh",FXHApplication.application);
                HttpManger.getInstance().cleanCookie();
                break;
            // Other statuses, such as 404 or 500, end here without notifying the subclass.
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LoadingUtil.dissProgress();
        t.getMessage();
        // Network and conversion failures end here, and subclasses are never told.
        CallManger.getInstance().removeCall(call);
    }
}
