/*
 * Start-screen view contract; it only takes the presenter to use.
 */
package com.talravik.membersystem.view.welcome;

import com.talravik.membersystem.presenter.welcome.WelcomePresenter;

/**
 * 启动页
 */
public interface WelcomeView {
    void setPresenter(WelcomePresenter presenter);
}
