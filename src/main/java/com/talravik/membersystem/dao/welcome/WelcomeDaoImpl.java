/*
 * Runs three independent asynchronous requests through the shared HttpServices proxy, and each one
 * is skipped entirely when there is no network. The login and card level calls report to their
 * callbacks only when the envelope says success, so failures and 401 responses produce no callback
 * at all. The shop domain call has no callback; it writes the returned domain into the static
 * HttpManger.MALL_HOST, so anything reading that field sees the default until the response
 * arrives.
 */
package com.talravik.membersystem.dao.welcome;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class WelcomeDaoImpl implements WelcomeDao{
    @Override
    public void isLogin(final CallBackForIsLogin callBackForIsLogin) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<Boolean>> datacall = HttpManger.getInstance().getHttpService().isLogin();
        CallManger.getInstance().addCall(datacall);
        datacall.enqueue(new BaseCallBackForRetrofit<ResultData<Boolean>>(){
            @Override
            public void onResponseForBase(Call call, Response<ResultData<Boolean>> response) {
                ResultData<Boolean> body = response.body();
                // Unsuccessful envelopes are dropped here, including those the base callback
                // builds for network errors.
                if (body.success) {
                    callBackForIsLogin.callBackForIsLogin(body);
                }
            }
        });
    }

    @Override
    public void getCardLevel(final CallBackForCardLevel callBackForCardLevel,String dickey) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        // dickey fills the {dickey} path segment; for example, "abc" requests dic/dickey/abc under
        // the base URL.
        Call<ResultDataList<ResultCardLevel>> cardLevelCall = HttpManger.getInstance().getHttpService().getCardLevel(dickey);
        CallManger.getInstance().addCall(cardLevelCall);
        cardLevelCall.enqueue(new BaseCallBackForRetrofit<ResultDataList<ResultCardLevel>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultDataList<ResultCardLevel>> response) {
                CallManger.getInstance().removeCall(call);
                ResultDataList<ResultCardLevel> body = response.body();
                if (body.success){
                    callBackForCardLevel.callBackForCardlevel(body,"","");
                }
            }
        });
    }

    @Override
    public void getShopDomain() {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        // Unlike the other two requests, this call is not added to CallManger, but the base
        // callback still passes it to removeCall when it completes.
        Call<ResultData<String>> stringCall = HttpManger.getInstance().getHttpService().getShopDomain();
        stringCall.enqueue(new BaseCallBackForRetrofit<ResultData<String>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response) {
                ResultData<String> body = response.body();
                if (body.success){
                    // Overwrites the process-wide mall address; a failed answer leaves the
                    // previous value in place.
                    HttpManger.MALL_HOST = body.getData();
                }
            }
        });
    }
}
