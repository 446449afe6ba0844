/*
 * Performs the login request and downloads an image code, both through the shared HttpManger
 * service. Each method returns without a request when the application reports no network,
 * registers its call with CallManger, and removes it in its handler. Login maps the body's success
 * flag to either the full body or null with the server's error fields. The image request reads raw
 * bytes instead and decodes them into a Bitmap.
 */
package com.talravik.membersystem.dao.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputpwdDaoImpl implements InputpwdDao {
    /**
     * 登录
     * @param callBackForLogin
     * @param loginBean
     */
    @Override
    public void login(final CallBackForLogin callBackForLogin, LoginBean loginBean) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<ResultLogin>> call = HttpManger.getInstance().getHttpService().login(loginBean);
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultLogin>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultLogin>> response) {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultLogin> body = response.body();
                if (body.success) {
                    callBackForLogin.callBackForLogin(body, "", "");
                } else {
                    callBackForLogin.callBackForLogin(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }

    @Override
    public void sendImgCode(final CallBackForImg callBackForImg) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResponseBody> call = HttpManger.getInstance().getHttpService().sendimgcode();
        CallManger.getInstance().addCall(call);
        // A plain Retrofit Callback handles the raw ResponseBody; its onFailure below also removes
        // the call, so the registration is dropped whether or not a response arrives.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CallManger.getInstance().removeCall(call);
                // Non-2xx responses are dropped without calling back, so the caller receives no
                // Bitmap at all in that case.
                if (response.isSuccessful()) {
                    try {
                        InputStream inputStream = response.body().byteStream();
                        // BitmapFactory.decodeStream returns null when the bytes cannot be decoded
                        // as an image, so the callback can receive null.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        callBackForImg.callBackForImg(bitmap);
                        // The stream is closed only after the callback returns; an IOException
                        // from closing is printed and not passed to the callback.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure removes the call but does not notify callBackForImg.
                CallManger.getInstance().removeCall(call);
            }
        });
    }
}
