/*
 * Declares the five home-screen requests: the app version check, the banner, hot activities, news
 * and the Hexin list.
 */
package com.talravik.membersystem.presenter.home;

import com.talravik.membersystem.bean.requestbean.HexinBean;

public interface HomePresenter {
    void getAppVersion(String curVersion);
    void getBannerAndShow();
    void getActivityHotAndShow();
    void getNewsAndShow();
    void getHexinList(HexinBean hexinBean);

}
