/*
 * Start-up actions the welcome screen asks its presenter to run.
 */
package com.talravik.membersystem.presenter.welcome;

public interface WelcomePresenter {
    void isLogin();

    void getCardLevel(String loalUType);
    void getShopDomain();
}
