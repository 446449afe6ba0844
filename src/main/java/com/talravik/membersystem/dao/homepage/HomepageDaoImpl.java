/*
 * Fetches an Integer message number wrapped in ResultData and passes it to the caller's callback.
 * With no network it returns without a request or callback. Otherwise the call is registered with
 * CallManger and enqueued. The response handler then reports the body on success, or null with the
 * server's errorMessage and errorCode when the body's success flag is false.
 */
package com.talravik.membersystem.dao.homepage;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class HomepageDaoImpl implements HomepageDao {
    @Override
    public void getMessageNum(final CallBackForMessageNum callBackForMessageNum) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<Integer>> call = HttpManger.getInstance().getHttpService().getMessageNum();
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<Integer>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<Integer>> response) {
                ResultData<Integer> body = response.body();
                if (body.success) {
                    callBackForMessageNum.callBackForMessageNum(body, "", "");
                } else {
                    callBackForMessageNum.callBackForMessageNum(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }
}
