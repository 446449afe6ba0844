/*
 * Callbacks a presenter uses to reach the advert screen: setting the presenter, showing a list of
 * adverts, or reporting failure.
 */
package com.talravik.membersystem.view.advert;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.presenter.advert.AdvertPresenter;

public interface AdvertView {

    void setPresenter(AdvertPresenter advertPresenter);

    void showAdvert(ResultDataList<ResultAdvert> resultDataList);

    void faileAdvert();

}
