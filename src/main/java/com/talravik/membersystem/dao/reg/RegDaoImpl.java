/*
 * Sends the registration-related requests through the shared HTTP service and reports each outcome
 * to a caller-supplied callback. Every method checks connectivity first, builds a Retrofit call,
 * adds it to CallManger and enqueues it. The response handler removes the call and forwards either
 * the whole result with empty error strings, or null with the server's error message and code. The
 * MemberBean argument is passed to the service unchanged, and getMemberInfo reuses the login
 * callback with a ResultLogin body.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.CallBackForLogin;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class RegDaoImpl implements RegDao
{
    @Override
    public void getCode(final CallBackForGetCode callBackForGetCode, MemberBean memberBean)
    {
        // With no network the method returns at once without invoking the callback, so the caller
        // gets no answer at all.
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }
        Call<ResultData<ResultSendCode>> call = HttpManger.getInstance().getHttpService().sengCode(memberBean);

        // The call is added before enqueueing, and the handler's first step removes it, so
        // CallManger holds it only while the request is outstanding.
        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultSendCode>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultSendCode>> response)
            {
                // The handler removes the call it is given before inspecting the body, so removal
                // happens on both the success and the failure branch.
                CallManger.getInstance().removeCall(call);
                //获得网络返回数据
                ResultData<ResultSendCode> result = response.body();
                // Success needs both the envelope's success flag and the data's isSuccess string
                // parsing as true. Boolean.parseBoolean accepts only "true" in any letter case, so
                // "TRUE" passes while "1", "yes" or null go to the failure branch. In that branch
                // the envelope's errorMessage and errorCode are forwarded as they stand, even when
                // success itself was true.
                if(result.success && Boolean.parseBoolean(result.getData().getIsSuccess()))
                {
                    callBackForGetCode.callBackForGetCode(result,"","");
                }
                else
                {
                    callBackForGetCode.callBackForGetCode(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }

    @Override
    public void reg(final CallBackForReg callBackForReg, MemberBean memberBean)
    {
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }

        Call<ResultData<String>> call = HttpManger.getInstance().getHttpService().reg(memberBean);

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<String>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response)
            {
                CallManger.getInstance().removeCall(call);
                //获得网络返回数据
                ResultData<String> result = response.body();
                // Unlike getCode, registration is judged on the envelope's success flag alone. The
                // String data is passed on without being inspected.
                if(result.success)
                {
                    callBackForReg.callBackForReg(result,"","");
                }
                else
                {
                    callBackForReg.callBackForReg(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }

    @Override
    public void getErrorCount(final CallBackForErrorCount callBackForErrorCount, MemberBean memberBean)
    {
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }

        Call<ResultData<ResultErroCount>> call = HttpManger.getInstance().getHttpService().getErrorCount(memberBean);

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultErroCount>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultErroCount>> response)
            {
                CallManger.getInstance().removeCall(call);
                //获得网络返回数据
                ResultData<ResultErroCount> result = response.body();
                // The failure branch passes null, so the callback must check the result before
                // reading any count from it.
                if(result.success)
                {
                    callBackForErrorCount.callBackForErrorCount(result,"","");
                }
                else
                {
                    callBackForErrorCount.callBackForErrorCount(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }


    @Override
    public void getMemberInfo(final CallBackForLogin callBackForLogin)
    {
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }

        final Call<ResultData<ResultLogin>> call = HttpManger.getInstance().getHttpService().getMemberInfo();

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultLogin>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultLogin>> response)
            {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultLogin> result = response.body();
                // On success the ResultLogin envelope goes unchanged to the login callback
                // interface. On failure that callback receives null with the server's message and
                // code.
                if(result.success)
                {
                    callBackForLogin.callBackForLogin(result,"","");
                }
                else
                {
                    callBackForLogin.callBackForLogin(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }

    @Override
    public void getSmscount(final CallBackForGetSmscount callBackForGetSmscount, MemberBean memberBean)
    {
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }

        final Call<ResultData<String>> call = HttpManger.getInstance().getHttpService().getSmscount(memberBean);

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<String>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response)
            {
                CallManger.getInstance().removeCall(call);
                ResultData<String> result = response.body();
                // The SMS count arrives as a String inside the envelope and is not parsed here.
                // Converting it is left to the callback.
                if(result.success)
                {
                    callBackForGetSmscount.callBackForGetSmscount(result,"","");
                }
                else
                {
                    callBackForGetSmscount.callBackForGetSmscount(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }
}
