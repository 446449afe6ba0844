/*
 * Carries each home-screen request from the view to HomeDao and hands the answer back to HomeView.
 * Each method gives the dao an anonymous callback, and when the dao invokes it, a non-null result
 * goes to the matching show method on the view. Only the version check tells the view about a
 * missing result, through showNoAppInfo. The other four drop a null result without calling the
 * view, and no callback reads msg or code. The view and dao are fixed at construction, and the
 * constructor registers this presenter with the view.
 */
package com.talravik.membersystem.presenter.home;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.bean.requestbean.HexinBean;
import com.talravik.membersystem.dao.home.CallBackForActivityHot;
import com.talravik.membersystem.dao.home.CallBackForAppUpdate;
import com.talravik.membersystem.dao.home.CallBackForBanner;
import com.talravik.membersystem.dao.home.CallBackForHexinList;
import com.talravik.membersystem.dao.home.CallBackForNews;
import com.talravik.membersystem.dao.home.HomeDao;
import com.talravik.membersystem.view.homepage.home.HomeView;

public class HomePresenterImpl implements HomePresenter {

    /**
     * Source for every request; each call made here takes a callback instead of returning a value.
     */
    private HomeDao homeDao;
    /**
     * Receives every result, through its show methods and setPresenter only.
     */
    private HomeView homeView;

    public HomePresenterImpl(HomeDao homeDao, HomeView homeView) {
        this.homeDao = homeDao;
        this.homeView = homeView;
        // Registration comes last, so the view is handed a presenter whose dao and view fields are
        // already set.
        homeView.setPresenter(this);
    }

    @Override
    public void getAppVersion(String version) {
        // The callback is passed first, then the fixed "2" and the caller's version as given.
        homeDao.getAppVersion(new CallBackForAppUpdate() {
            @Override
            public void callBackForAppUpdate(ResultData<ResultAppUpdateBean> resultAppUpdateBeanResultData, String msg, String code) {
                // Unlike the other home requests, a null result is reported to the view here,
                // through showNoAppInfo instead of silence.
                if(resultAppUpdateBeanResultData!=null){
                    homeView.showAppInfo(resultAppUpdateBeanResultData);
                }else {
                    homeView.showNoAppInfo();
                }
            }
        }, "2",version);
    }

    @Override
    public void getBannerAndShow() {
        homeDao.getBanner(new CallBackForBanner() {
            @Override
            public void callBackForBanner(ResultDataList<ResultBanner> resultBannerResultDataList, String msg, String code) {
                // A null list is dropped: the view gets no call and msg and code are ignored, so
                // the view hears nothing of a failed load.
                if(resultBannerResultDataList!=null){
                    homeView.showBanner(resultBannerResultDataList);
                }
            }
        });
    }

    @Override
    public void getActivityHotAndShow() {
        homeDao.getActivityHot(new CallBackForActivityHot() {
            @Override
            public void callBackForActivityHot(ResultData<ResultActivity> activityResultData, String msg, String code) {
                // The hot-activity answer is a single ResultData, not a list like banner and news;
                // null is dropped the same way.
                if(activityResultData!=null){
                    homeView.showActivityHot(activityResultData);
                }
            }
        });
    }

    @Override
    public void getNewsAndShow() {
        homeDao.getNews(new CallBackForNews() {
            @Override
            public void callBackForNews(ResultDataList<ResultNews> newsresultDataList, String msg, String code) {
                // Same rule as the banner: only a non-null list reaches the view.
                if(newsresultDataList!=null){
                    homeView.showNews(newsresultDataList);
                }
            }
        });
    }

    @Override
    public void getHexinList(HexinBean hexinBean) {
        // The HexinBean goes to the dao as given, after the callback; the answer comes back as
        // ResultData<ResultHexinList>.
        homeDao.getHexin(new CallBackForHexinList() {
            @Override
            public void callBackForHexinList(ResultData<ResultHexinList> hexinresultData, String msg, String code) {
                if(hexinresultData!=null){
                    homeView.showHexinList(hexinresultData);
                }
            }
        },hexinBean);
    }
}
