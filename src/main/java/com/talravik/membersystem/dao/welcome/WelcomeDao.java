/*
 * Declares three asynchronous requests: a login check, card levels for a dickey, and the shop
 * domain.
 */
package com.talravik.membersystem.dao.welcome;

public interface WelcomeDao {
    void isLogin(CallBackForIsLogin callBackForIsLogin);
    void getCardLevel(CallBackForCardLevel callBackForCardLevel,String dickey);
    void getShopDomain();
}
