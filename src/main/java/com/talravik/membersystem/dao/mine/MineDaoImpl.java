/*
 * Runs the cancel, property and points requests through the shared HTTP service and reports each
 * outcome to the caller's callback. Each method first checks connectivity, builds a Retrofit call,
 * adds it to CallManger and then enqueues it. The response handler removes the call from
 * CallManger and reads the body's success flag. It then forwards either the whole result with
 * empty error strings, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.mine;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class MineDaoImpl implements MineDao
{
    @Override
    public void cancel(final CallbackForCancel callbackForCancel)
    {
        // With no network the method returns silently. No request is made and the callback is
        // never invoked, so a caller waiting on it hears nothing.
        if(!FXHApplication.ckyUtils.haveNet())
        {
            return;
        }

        Call<ResultData<String>> call = HttpManger.getInstance().getHttpService().cancel();

        // This is paired with the removeCall at the top of the response handler, so CallManger
        // holds this call only while the request is outstanding.
        CallManger.getInstance().addCall(call);

        // enqueue returns at once. The callback is invoked later, and only from onResponseForBase,
        // the one hook overridden here.
        call.enqueue(new BaseCallBackForRetrofit<ResultData<String>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response)
            {
                // The call is removed first, before the body is read, so it leaves CallManger
                // whichever branch follows.
                CallManger.getInstance().removeCall(call);
                ResultData<String> result = response.body();
                // The success flag decides the shape. True passes the whole result with empty
                // error strings; false passes null, which is how callers tell failure apart.
                if(result.success)
                {
                    callbackForCancel.callBackForcancel(result,"","");
                }
                else
                {
                    callbackForCancel.callBackForcancel(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }


    @Override
    public void getProperty(final CallBackForProperty callBackForProperty, String userId)
    {
        if(!FXHApplication.ckyUtils.haveNet())
        {
            return;
        }

        // userId goes to the service's getProperty request unchanged.
        Call<ResultData<ResultProperty>> call = HttpManger.getInstance().getHttpService().getProperty(userId);

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultProperty>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultProperty>> response)
            {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultProperty> result = response.body();
                if(result.success)
                {
                    callBackForProperty.callBackForProperty(result,"","");
                }
                else
                {
                    callBackForProperty.callBackForProperty(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }

    @Override
    public void getPoionts(final CallBackForPoints callBackForPoints)
    {
        if(!FXHApplication.ckyUtils.haveNet())
        {
            return;
        }

        // The call is declared final so the anonymous handler can remove this exact object. The
        // handler's own parameter is named responseCall and is not used.
        final Call<ResultData<ResultPoints>> call = HttpManger.getInstance().getHttpService().getPoints();

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultPoints>>()
        {
            @Override
            public void onResponseForBase(Call responseCall, Response<ResultData<ResultPoints>> response)
            {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultPoints> result = response.body();
                if(result.success)
                {
                    callBackForPoints.callBackForPoints(result,"","");
                }
                else
                {
                    callBackForPoints.callBackForPoints(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }
}
