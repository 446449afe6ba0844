/*
 * Declares an asynchronous advert fetch whose result is handed to a CallBackForGetAdvert.
 */
package com.talravik.membersystem.dao.advert;

public interface AdvertDao {

    /**
     * 获取广告
     * @param callBackForGetAdvert
     */
    void getAdvert(CallBackForGetAdvert callBackForGetAdvert);

}
