/*
 * Defines the callbacks a home presenter uses to push results onto the screen, one per section
 * (banner, message count, hot activity, news, Hexin list), plus two version callbacks: showAppInfo
 * carries update data and showNoAppInfo reports none. setPresenter lets the presenter be attached
 * after construction.
 */
package com.talravik.membersystem.view.homepage.home;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.presenter.home.HomePresenter;

public interface HomeView {
    void setPresenter(HomePresenter presenter);

    void showBanner(ResultDataList<ResultBanner> bannerList);

    void showMessageNum(ResultData<Integer> data);

    void showActivityHot(ResultData<ResultActivity> resultActivity);

    void showNews(ResultDataList<ResultNews> resultNews);

    void showHexinList(ResultData<ResultHexinList> hexinList);

    void showAppInfo(ResultData<ResultAppUpdateBean> resultAppUpdateBean);

    void showNoAppInfo();
}
