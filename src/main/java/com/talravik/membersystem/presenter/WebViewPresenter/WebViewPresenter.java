/*
 * Declares the single presenter action that requests a shop token.
 */
package com.talravik.membersystem.presenter.WebViewPresenter;

public interface WebViewPresenter {
    void getShopToken();
}
