package com.talravik.membersystem.net.callback;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.BaseBean;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.CallManger;
import com.talravik.membersystem.utils.LoadingUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common Retrofit callback. HTTP 200 reaches onResponseForBase with the server's answer; other
 * statuses but 401, and network or conversion failures, reach it with an unsuccessful answer.
 */
public abstract class BaseCallBackForRetrofit<T> implements Callback<T>{
    public abstract void onResponseForBase(Call call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Hides the progress indicator for every status, before any dispatch.
        LoadingUtil.dissProgress();
        switch (response.code()){
            case HttpURLConnection.HTTP_OK:
                CallManger.getInstance().removeCall(call);
                onResponseForBase(call, response);
                break;
            // A 401 clears the login flag, stored preferences and cookies; the subclass is not
            // called.
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                CallManger.getInstance().removeCall(call);
                FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
                AppSpUtil.clear(AppSpUtil.FILE_NAME,FXHApplication.application);
                HttpManger.getInstance().cleanCookie();
                break;
            // Other statuses, such as 404 or 500, reach the subclass as a failed answer.
            default:
                CallManger.getInstance().removeCall(call);
                onFailureForBase(call, String.valueOf(response.code()));
                break;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LoadingUtil.dissProgress();
        t.getMessage();
        CallManger.getInstance().removeCall(call);
        onFailureForBase(call, "");
    }

    /**
     * Hands the subclass an unsuccessful envelope of the type it was declared with, so that its
     * own failure branch runs.
     */
    @SuppressWarnings("unchecked")
    private void onFailureForBase(Call call, String errorCode) {
        try {
            Type envelope = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            BaseBean body = (BaseBean) ((Class<?>) ((ParameterizedType) envelope).getRawType()).newInstance();
            body.errorCode = errorCode;
            body.errorMessage = "网络请求失败，请稍后再试";
            onResponseForBase(call, Response.success((T) body));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
