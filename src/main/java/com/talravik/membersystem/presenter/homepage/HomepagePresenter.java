/*
 * Declares the single request for the message count.
 */
package com.talravik.membersystem.presenter.homepage;

public interface HomepagePresenter {
    void getMessageNum();
}
