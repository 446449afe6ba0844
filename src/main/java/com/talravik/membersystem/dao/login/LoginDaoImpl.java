/*
 * Sends the user id to the service's ifReg request and reports the result through
 * CallBackForIsReg. No request or callback happens when the application reports no network.
 * Otherwise the call is added to CallManger, enqueued, and removed when the response arrives. The
 * body's success flag then chooses between passing the whole body with empty message and code, or
 * null with the server's errorMessage and errorCode.
 */
package com.talravik.membersystem.dao.login;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultIfReg;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class LoginDaoImpl implements LoginDao {
    @Override
    public void ifReg(final CallBackForIsReg callBackForIsReg, String userId) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<ResultIfReg>> call = HttpManger.getInstance().getHttpService().ifReg(userId);
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultIfReg>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultIfReg>> response) {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultIfReg> body = response.body();
                if (body.success) {
                    callBackForIsReg.callBackForIsReg(body, "", "");
                } else {
                    callBackForIsReg.callBackForIsReg(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }
}
