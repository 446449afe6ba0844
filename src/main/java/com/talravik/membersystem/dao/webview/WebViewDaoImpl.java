/*
 * Requests the shop token asynchronously and reports it through CallBackForShopToken. With no
 * network the method returns at once and the callback never runs. On a 401 the base callback
 * clears the login state, and this callback is skipped as well.
 */
package com.talravik.membersystem.dao.webview;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class WebViewDaoImpl implements WebViewDao {
    @Override
    public void getShopToken(final CallBackForShopToken callBackForShopToken) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<String>> stringCall = HttpManger.getInstance().getHttpService().getShopToken();
        CallManger.getInstance().addCall(stringCall);
        stringCall.enqueue(new BaseCallBackForRetrofit<ResultData<String>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response) {
                ResultData<String> body = response.body();
                if (body.success) {
                    callBackForShopToken.callBackForShopToken(body, "", "");
                } else {
                    // Failure path, also reached on network errors: errorMessage goes into the msg
                    // slot and errorCode into the code slot, which matches the interface's
                    // parameter order.
                    callBackForShopToken.callBackForShopToken(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }
}
