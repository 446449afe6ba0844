package com.talravik.membersystem.presenter.mine;

/**
 * Actions for the mine screen: property, points and logout.
 */
public interface MinePresenter {
    void getProperty(String memberId);
    void getPoionts();
    void logout();
}
