/*
 * Start screen that wires a presenter to a new welcome DAO and to itself. It asks the presenter to
 * check the login, fetch the card levels for the saved login's user type and fetch the shop
 * domain. It then opens the advert screen and finishes straight away. Nothing in onCreate waits
 * for those answers, so they arrive after this activity has already handed over.
 */
package com.talravik.membersystem.view.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.dao.welcome.WelcomeDaoImpl;
import com.talravik.membersystem.presenter.welcome.WelcomePresenter;
import com.talravik.membersystem.presenter.welcome.WelcomePresenterImpl;
import com.talravik.membersystem.view.advert.AdvertActivity;
import com.talravik.membersystem.view.base.BaseActivity;

/**
 * 启动页：校验登录状态、获取卡等级和商城域名，然后进入广告页
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView {
    private WelcomePresenter welcomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        welcomePresenter = new WelcomePresenterImpl(new WelcomeDaoImpl(), this);
        welcomePresenter.isLogin();
        welcomePresenter.getCardLevel(FXHApplication.getCkyUtilsInstance().getRequestLogin().getuType());
        welcomePresenter.getShopDomain();
        startActivity(new Intent(this, AdvertActivity.class));
        finish();
    }

    @Override
    public void setPresenter(WelcomePresenter presenter) {
        this.welcomePresenter = presenter;
    }
}
