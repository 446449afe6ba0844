/*
 * Describes each backend endpoint as a Retrofit method, and Retrofit turns the interface into a
 * proxy whose calls build HTTP requests against HttpManger's base URL. Each method returns an
 * unstarted Call, which the DAO classes register and enqueue with a BaseCallBackForRetrofit. Every
 * reply except sendimgcode is JSON that Gson decodes into ResultData or ResultDataList.
 * sendimgcode returns the raw ResponseBody, so the image bytes skip conversion. @Body arguments
 * are serialized to JSON by the same Gson converter, and each @Path argument replaces the brace
 * placeholder with the same name.
 */
package com.talravik.membersystem.net;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultIfReg;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.HexinBean;
import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.bean.requestbean.MemberBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface HttpServices {
    /**
     * member/cancel takes no arguments, so the server can tell whose session it is only from the
     * cookies that the client's persistent cookie jar attaches. As a GET, its response may be
     * served from the OkHttp disk cache when the server's caching headers allow it.
     */
    @GET("member/cancel")
    Call<ResultData<String>> cancel();

    /**
     * 获取错误次数
     * @param infoBean
     * @return
     */
    @POST("member/errorcount")
    Call<ResultData<ResultErroCount>> getErrorCount(@Body MemberBean infoBean);

    /**
     * 是否注册
     * @param phone
     * @return
     */
    @GET("member/reg/mobile/{mobile}")
    Call<ResultData<ResultIfReg>> ifReg(@Path("mobile") String phone);

    /**
     * 获取会员等级
     * @return
     */
    @GET("dic/dickey/{dickey}")
    Call<ResultDataList<ResultCardLevel>> getCardLevel(@Path("dickey")String dickey);

    /**
     * 获取验证码图片
     * @return
     */
    @GET("member/sendimgcode")
    Call<ResponseBody> sendimgcode();

    /**
     * 获取短信验证码
     * @param infoBean
     * @return
     */
    @POST("member/sendcode")
    Call<ResultData<ResultSendCode>> sengCode(@Body MemberBean infoBean);

    /**
     * 获取短信次数
     * @param bean
     * @return
     */
    @POST("member/smscount")
    Call<ResultData<String>> getSmscount(@Body MemberBean bean);

    /**
     * 注册
     * @param infoBean
     * @return
     */
    @POST("member/reg")
    Call<ResultData<String>> reg(@Body MemberBean infoBean);

    /**
     * 登录
     * @param infoBean
     * @return
     */
    @POST("member/login")
    Call<ResultData<ResultLogin>> login(@Body LoginBean infoBean);

    /**
     * 是否已登录
     * @return
     */
    @GET("member/islogin")
    Call<ResultData<Boolean>> isLogin();

    /**
     * 获取公告滚动信息
     * @return
     */
    @GET("activity/hot")
    Call<ResultData<ResultActivity>> getHot();

    /**
     * 获取会员信息
     * @return
     */
    @GET("member/info")
    Call<ResultData<ResultLogin>> getMemberInfo();

    /**
     * 获取资金额度
     * @return
     */
    @GET("property/quota/type/{type}")
    Call<ResultData<ResultProperty>> getProperty(@Path("type")String type);

    /**
     * 获取二维码
     * @return
     */
    @GET("personal/qrcode")
    Call<ResultData<String>> getQrCode();

    /**
     * 修改密码
     * @param bean
     * @return
     */
    @PUT("member/reset")
    Call<ResultData<String>> reset(@Body MemberBean bean);

    /**
     * 获取消息弹窗数据
     * @return
     */
    @GET("message/num")
    Call<ResultData<Integer>> getMessageNum();

    /**
     * 核心权益列表
     * @param bean
     * @return
     */
    @POST("vas/rights/hot/list")
    Call<ResultData<ResultHexinList>> getHexinList(@Body HexinBean bean);

    /**
     * 广告
     * @return
     */
    @GET("advert")
    Call<ResultDataList<ResultAdvert>> getAdvert();

    /**
     * 获取banner列表
     * @return
     */
    @GET("banner/list")
    Call<ResultDataList<ResultBanner>> getBanner();

    /**
     * 获取首页新闻
     * @return
     */
    @GET("article/homepage")
    Call<ResultDataList<ResultNews>> getNews();

    /**
     * 获取用户积分信息
     * @return
     */
    @GET("points/info")
    Call<ResultData<ResultPoints>> getPoints();

    /**
     * 获取商城domain
     * @return
     */
    @POST("shop/mailDomain")
    Call<ResultData<String>> getShopDomain();

    /**
     * 获取商城token
     * @return
     */
    @POST("shop/getToken")
    Call<ResultData<String>> getShopToken();

    /**
     *  获取版本更新
     * @param platform
     * @param versionCode
     * @return
     */
    @GET("appupdate/{platm}/{versioncode}")
    Call<ResultData<ResultAppUpdateBean>> getAppversionInfo(@Path("platm")String platform, @Path("versioncode")String versionCode);
}
