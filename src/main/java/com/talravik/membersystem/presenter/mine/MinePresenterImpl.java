package com.talravik.membersystem.presenter.mine;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.dao.home.HomeDao;
import com.talravik.membersystem.dao.mine.CallBackForPoints;
import com.talravik.membersystem.dao.mine.CallBackForProperty;
import com.talravik.membersystem.dao.mine.CallbackForCancel;
import com.talravik.membersystem.dao.mine.MineDao;
import com.talravik.membersystem.view.homepage.mine.MineView;

public class MinePresenterImpl implements MinePresenter {
    private MineView mineView;
    private MineDao mineDao;
    private HomeDao homeDao;

    public MinePresenterImpl(MineView mineView, MineDao mineDao, HomeDao homeDao) {
        this.mineView = mineView;
        this.mineDao = mineDao;
        this.homeDao = homeDao;
        mineView.setPresenter(this);
    }

    @Override
    public void logout() {
        // Both branches call showLogout, so the view logs out whether or not the cancel request
        // returned data.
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
                // Unlike the home requests, a failure here is reported: msg and code go to
                // showFaileProperty.
                if(propertyResultData!=null){
                    mineView.showProperty(propertyResultData);
                }else {
                    mineView.showFaileProperty(msg,code);
                }
            }
        },memberId);
    }

    @Override
    public void getPoionts() {
        mineDao.getPoionts(new CallBackForPoints() {
            @Override
            public void callBackForPoints(ResultData<ResultPoints> propertyResultData, String msg, String code) {
                // This follows the same pattern as property: a null result sends msg and code to
                // showFailePoionts.
                if(propertyResultData!=null){
                    mineView.showPoints(propertyResultData);
                }else {
                    mineView.showFailePoionts(msg,code);
                }
            }
        });
    }
}
