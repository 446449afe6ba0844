/*
 * Backs the mine screen. Property and points come from MineDao, logout goes through
 * MineDao.cancel, and card levels come from WelcomeDao. Card levels are stored through
 * FXHApplication's Cky utils instance before the view is told. Each call hands its dao a callback,
 * and the view hears back only when the dao invokes it. Property and points report failure with
 * msg and code, while logout ends in showLogout on either outcome.
 */
package com.talravik.membersystem.presenter.mine;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.dao.home.HomeDao;
import com.talravik.membersystem.dao.mine.CallBackForPoints;
import com.talravik.membersystem.dao.mine.CallBackForProperty;
import com.talravik.membersystem.dao.mine.CallbackForCancel;
import com.talravik.membersystem.dao.mine.MineDao;
import com.talravik.membersystem.dao.welcome.CallBackForCardLevel;
import com.talravik.membersystem.dao.welcome.WelcomeDao;
import com.talravik.membersystem.view.homepage.mine.MineView;

public class MinePresenterImpl implements MinePresenter {
    private MineView mineView;
    private MineDao mineDao;
    private HomeDao homeDao;
    private WelcomeDao welcomeDao;

    /**
     * Four collaborators are taken; the view is registered with this presenter last, after every
     * field is stored.
     */
    public MinePresenterImpl(MineView mineView, MineDao mineDao, HomeDao homeDao, WelcomeDao welcomeDao) {
        this.mineView = mineView;
        this.mineDao = mineDao;
        this.homeDao = homeDao;
        this.welcomeDao = welcomeDao;
        mineView.setPresenter(this);
    }

    @Override
    public void logout() {
        // Both branches call showLogout, so the view is told to show logout whether cancel
        // returned data or null; msg and code are not read.
        mineDao.cancel(new CallbackForCancel() {
            @Override
            public void callBackForcancel(ResultData<String> stringResultData, String msg, String code) {
                if(stringResultData!=null){
                    mineView.showLogout();
                }else {
                    mineView.showLogout();
                }
            }
        });
    }

    @Override
    public void getProperty(String memberId) {
        mineDao.getProperty(new CallBackForProperty() {
            @Override
            public void callBackForProperty(ResultData<ResultProperty> propertyResultData, String msg, String code) {
                if(propertyResultData!=null){
                    mineView.showProperty(propertyResultData);
                }else {
                    // Failure passes both msg and code to the view, unlike the home presenters,
                    // which drop them.
                    mineView.showFaileProperty(msg,code);
                }
            }
        },memberId);
    }

    @Override
    public void getCardLevel(String uType) {
        // The start's card-level call, asked with the member's uType. The levels are saved as the
        // start saves them; showCardLevel asks nothing, so an answer with no levels ends here.
        welcomeDao.getCardLevel(new CallBackForCardLevel() {
            @Override
            public void callBackForCardlevel(ResultDataList<ResultCardLevel> resultDataList, String code, String msg) {
                // There is no null check here, unlike the other callbacks, so whatever list the
                // dao hands back goes straight to saveCardLevel.
                FXHApplication.getCkyUtilsInstance().saveCardLevel(resultDataList);
                mineView.showCardLevel();
            }
        }, uType);
    }

    @Override
    public void getPoionts() {
        // Takes no member id, unlike getProperty.
        mineDao.getPoionts(new CallBackForPoints() {
            @Override
            public void callBackForPoints(ResultData<ResultPoints> pointsResultData, String msg, String code) {
                if(pointsResultData!=null){
                    mineView.showPoints(pointsResultData);
                }else {
                    // Failure follows the property path: msg and code go to showFailePoionts.
                    mineView.showFailePoionts(msg,code);
                }
            }
        });
    }
}
