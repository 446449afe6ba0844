/*
 * Runs start-up checks for the welcome screen. It asks the DAO whether the session is still logged
 * in and, if not, wipes the local login state. It also fetches card levels into a shared store and
 * triggers the shop-domain lookup. Results go to application-wide helpers rather than back to the
 * view.
 */
package com.talravik.membersystem.presenter.welcome;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.dao.welcome.CallBackForCardLevel;
import com.talravik.membersystem.dao.welcome.CallBackForIsLogin;
import com.talravik.membersystem.dao.welcome.WelcomeDao;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.view.welcome.WelcomeView;

public class WelcomePresenterImpl implements WelcomePresenter {
    private WelcomeDao welcomeDao;
    private WelcomeView welcomeView;

    public WelcomePresenterImpl(WelcomeDao welcomeDao, WelcomeView welcomeView) {
        this.welcomeDao = welcomeDao;
        this.welcomeView = welcomeView;
        welcomeView.setPresenter(this);
    }

    @Override
    public void isLogin() {
        welcomeDao.isLogin(new CallBackForIsLogin() {
            @Override
            public void callBackForIsLogin(ResultData<Boolean> resultData) {
                // Only a false answer acts, and a true answer leaves everything as it is. The
                // three steps reset the saved login flag, erase every key in the FILE_NAME
                // preferences file and drop the HTTP cookies.
                if (!resultData.getData()) {
                    FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
                    AppSpUtil.clear(AppSpUtil.FILE_NAME, FXHApplication.application);
                    HttpManger.getInstance().cleanCookie();
                }

            }
        });
    }

    @Override
    public void getCardLevel(String loalUType) {
        welcomeDao.getCardLevel(new CallBackForCardLevel() {
            @Override
            public void callBackForCardlevel(ResultDataList<ResultCardLevel> resultCardLevelResultDataList, String code, String message) {
                // This callback receives code before message, the reverse of the registration
                // callbacks. The list is saved without checking either value.
                FXHApplication.getCkyUtilsInstance().saveCardLevel(resultCardLevelResultDataList);
            }
        }, loalUType);
    }

    @Override
    public void getShopDomain() {
        // No callback is passed, so no result comes back through this presenter.
        welcomeDao.getShopDomain();
    }
}
