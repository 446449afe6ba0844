/*
 * Declares the presenter action that requests advert data.
 */
package com.talravik.membersystem.presenter.advert;

public interface AdvertPresenter {
    void getAdvert();
}
