/*
 * Fetches the advert list through Retrofit and reports it through CallBackForGetAdvert. Without a
 * network it reports failure at once. Otherwise it builds the call, registers it with CallManger
 * and enqueues it. On a response the call is removed from CallManger, and the body's success flag
 * decides the callback arguments.
 */
package com.talravik.membersystem.dao.advert;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class AdvertDaoImpl implements AdvertDao {

    @Override
    public void getAdvert(final CallBackForGetAdvert callBackForGetAdvert) {
        // With no network the failure (null list) is handed on at once, as for a failed answer.
        if(!FXHApplication.getCkyUtilsInstance().haveNet()){
            callBackForGetAdvert.callBackForGetAdvert(null,"","");
            return;
        }
        Call<ResultDataList<ResultAdvert>> call = HttpManger.getInstance().getHttpService().getAdvert();
        // Registered before enqueue and removed first thing in onResponseForBase, so CallManger
        // holds the call only while it is in flight.
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultDataList<ResultAdvert>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultDataList<ResultAdvert>> response) {
                CallManger.getInstance().removeCall(call);
                ResultDataList<ResultAdvert> resultAdvert = response.body();
                // On success the whole body goes to the callback with empty error text and code.
                if(resultAdvert.success){
                    callBackForGetAdvert.callBackForGetAdvert(resultAdvert,"","");
                }else {
                    // On failure the list is null and the server's errorMessage and errorCode are
                    // passed on as they came.
                    callBackForGetAdvert.callBackForGetAdvert(null,resultAdvert.errorMessage,resultAdvert.errorCode);
                }
            }
        });
    }
}
