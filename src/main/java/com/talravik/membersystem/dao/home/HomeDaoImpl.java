/*
 * Loads home data over the shared Retrofit service and hands each result to a caller-supplied
 * callback. Every method follows one pattern: return if the application reports no network, build
 * the call from the HttpManger service, register it with the CallManger singleton, and enqueue it.
 * The response handler reads the body's success flag. On success it calls back with the full body
 * and empty message and code. On failure it passes null, plus the body's errorMessage and
 * errorCode except for banners. Because enqueue is asynchronous, results reach the callback after
 * the method has already returned.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.bean.requestbean.HexinBean;
import com.talravik.membersystem.net.callback.BaseCallBackForRetrofit;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;

import retrofit2.Call;
import retrofit2.Response;

public class HomeDaoImpl implements HomeDao {
    @Override
    public void getBanner(final CallBackForBanner callBackForBanner) {
        // Without network no request is made and callBackForBanner is not invoked, so a caller
        // waiting on it gets no reply; the same holds for each method below.
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultDataList<ResultBanner>> call = HttpManger.getInstance().getHttpService().getBanner();
        // The call is registered with CallManger before it is enqueued and taken out again in the
        // response handler below.
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultDataList<ResultBanner>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultDataList<ResultBanner>> response) {
                CallManger.getInstance().removeCall(call);
                ResultDataList<ResultBanner> body = response.body();
                // The body's own success flag, not the HTTP status, selects the branch, so an
                // HTTP-successful reply can still take the failure path.
                if (body.success) {
                    callBackForBanner.callBackForBanner(body, "", "");
                } else {
                    // Banner failures pass null with empty message and code rather than the body's
                    // errorMessage and errorCode.
                    callBackForBanner.callBackForBanner(null, "", "");
                }
            }
        });
    }

    @Override
    public void getActivityHot(final CallBackForActivityHot callBackForActivityHot) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        // The hot-activity request sends no parameters; getHot builds it from the service alone.
        Call<ResultData<ResultActivity>> call = HttpManger.getInstance().getHttpService().getHot();
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultActivity>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultActivity>> response) {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultActivity> body = response.body();
                if (body.success) {
                    callBackForActivityHot.callBackForActivityHot(body, "", "");
                } else {
                    callBackForActivityHot.callBackForActivityHot(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }

    @Override
    public void getNews(final CallBackForNews callBackForNews) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        Call<ResultDataList<ResultNews>> call = HttpManger.getInstance().getHttpService().getNews();
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultDataList<ResultNews>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultDataList<ResultNews>> response) {
                CallManger.getInstance().removeCall(call);
                ResultDataList<ResultNews> body = response.body();
                if (body.success) {
                    callBackForNews.callBackForNews(body, "", "");
                } else {
                    callBackForNews.callBackForNews(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }

    /**
     * 获取核心家列表
     *
     * @param callBackForHexinList
     * @param hexinBean
     */
    @Override
    public void getHexin(final CallBackForHexinList callBackForHexinList, HexinBean hexinBean) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        // hexinBean is handed to getHexinList as the request argument without being checked or
        // altered here.
        Call<ResultData<ResultHexinList>> call = HttpManger.getInstance().getHttpService().getHexinList(hexinBean);
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultHexinList>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultHexinList>> response) {
                CallManger.getInstance().removeCall(call);
                ResultData<ResultHexinList> body = response.body();
                if (body.success) {
                    callBackForHexinList.callBackForHexinList(body, "", "");
                } else {
                    callBackForHexinList.callBackForHexinList(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }

    @Override
    public void getAppVersion(final CallBackForAppUpdate callBackForAppUpdate, String platform, String versionCode) {
        if (!FXHApplication.getCkyUtilsInstance().haveNet()) {
            return;
        }
        // platform and versionCode go to the service call unchanged.
        Call<ResultData<ResultAppUpdateBean>> call = HttpManger.getInstance().getHttpService().getAppversionInfo(platform, versionCode);
        CallManger.getInstance().addCall(call);
        call.enqueue(new BaseCallBackForRetrofit<ResultData<ResultAppUpdateBean>>() {
            @Override
            public void onResponseForBase(Call call, Response<ResultData<ResultAppUpdateBean>> response) {
                ResultData<ResultAppUpdateBean> body = response.body();
                if (body.success) {
                    // Callers tell the outcomes apart by the response argument: non-null means
                    // success with empty message and code, null means failure with the server's
                    // error fields.
                    callBackForAppUpdate.callBackForAppUpdate(body, "", "");
                } else {
                    callBackForAppUpdate.callBackForAppUpdate(null, body.errorMessage, body.errorCode);
                }
            }
        });
    }
}
