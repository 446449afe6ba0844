/*
 * Sends a MemberBean to the shared service's reset request and reports the outcome through
 * CallBackForReset. When the application reports no network, the method returns at once, so no
 * request is made and the callback is not called. Otherwise the call is added to CallManger,
 * enqueued, and removed again in the response handler. There the body's success flag picks between
 * the full body and null with the server's error fields.
 */
package com.talravik.membersystem.dao.forget;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdDaoImpl implements ForgetPwdDao {
    /**
     * 找回密码
     *
     * @param callBackForReset
     * @param memberBean
     */
    @Override
    public void reset(final CallBackForReset callBackForReset, MemberBean memberBean) {
        //没网没请求
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultData<String>> call = HttpManger.getInstance().getHttpService().reset(memberBean);
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<String>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response) {
                CallManger.getInstance().removeCall(call);
                ResultData<String> body = response.body();
                if (body.success) {
                    callBackForReset.callBackForReset(body, "", "");
                } else {
                    callBackForReset.callBackForReset(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }
}
