/*
 * Links an AdvertDao to an AdvertView. The constructor registers this presenter with the view, and
 * getAdvert hands the DAO a callback that routes the outcome to one of two view methods.
 */
package com.talravik.membersystem.presenter.advert;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.dao.advert.AdvertDao;
import com.talravik.membersystem.dao.advert.CallBackForGetAdvert;
import com.talravik.membersystem.view.advert.AdvertView;

public class AdvertPresenterImpl implements AdvertPresenter {
    private AdvertDao advertDao;
    private AdvertView advertView;

    public AdvertPresenterImpl(AdvertDao advertDao, AdvertView advertView) {
        this.advertDao = advertDao;
        this.advertView = advertView;
        // Registration happens last, so both fields are already set when the view holds this
        // presenter.
        advertView.setPresenter(this);
    }

    @Override
    public void getAdvert() {
        advertDao.getAdvert(new CallBackForGetAdvert() {

            @Override
            public void callBackForGetAdvert(ResultDataList<ResultAdvert> advertList, String errorMsg, String errorCode) {

                // A non-null list goes to showAdvert, even if it is empty. A null list counts as
                // failure and calls faileAdvert without the error message or code.
                if (advertList != null) {
                    advertView.showAdvert(advertList);
                }else {
                    advertView.faileAdvert();
                }

            }
        });
    }
}
