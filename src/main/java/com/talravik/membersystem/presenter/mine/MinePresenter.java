package com.talravik.membersystem.presenter.mine;

/**
 * Actions for the mine screen: property, points, card levels and logout.
 */
public interface MinePresenter {
    void getProperty(String memberId);
    void getCardLevel(String uType);
    void getPoionts();
    void logout();
}
