/*
 * Contract for five asynchronous home loads, each answered through its own callback type; getHexin
 * takes a request bean and getAppVersion takes platform and version strings.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.requestbean.HexinBean;

public interface HomeDao {
    void getBanner(CallBackForBanner callBackForBanner);

    void getActivityHot(CallBackForActivityHot callBackForActivityHot);

    void getNews(CallBackForNews callBackForNews);

    void getHexin(CallBackForHexinList callBackForHexinList, HexinBean hexinBean);

    void getAppVersion(CallBackForAppUpdate callBackForAppUpdate, String platform, String versionCode);
}
