/*
 * Fetches a QR code string through the shared HTTP service and hands it to the caller's callback.
 * After a connectivity check, the call is added to CallManger and enqueued. The handler then
 * passes the result on success, or null with the server's error message and code otherwise.
 */
package com.talravik.membersystem.dao.qrcode;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class QrCodeDaoImpl implements QrCodeDao

{

    @Override
    public void getQrCode(final CallBackForGetQrCode callBackForGetQrCode)
    {
        // Connectivity is read through getCkyUtilsInstance(). With no network the method returns
        // and the callback is never called.
        if(!FXHApplication.getCkyUtilsInstance().haveNet())
        {
            return;
        }

        final Call<ResultData<String>> call = HttpManger.getInstance().getHttpService().getQrCode();

        CallManger.getInstance().addCall(call);

        call.enqueue(new BaseCallBackForRetrofit<ResultData<String>>()
        {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<String>> response)
            {
                ResultData<String> result = response.body();
                // A false success flag yields a null result, which is how callers recognise
                // failure.
                if(result.success)
                {
                    callBackForGetQrCode.callBackForGetQrCode(result,"","");
                }
                else
                {
                    callBackForGetQrCode.callBackForGetQrCode(null,result.errorMessage,result.errorCode);
                }
            }
        });
    }
}
