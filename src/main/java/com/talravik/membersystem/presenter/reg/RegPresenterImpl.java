/*
 * Connects the registration screen to its data layer. Each method hands a DAO an anonymous
 * callback, and when that callback fires it forwards a non-null result to the matching RegView
 * method. Only getCode and reg report failures, passing the DAO's message and code to the view.
 * The other lookups drop a null result without telling the view. The image code comes from the
 * password-input DAO rather than the registration DAO.
 */
package com.talravik.membersystem.presenter.reg;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.CallBackForImg;
import com.talravik.membersystem.dao.login.CallBackForLogin;
import com.talravik.membersystem.dao.login.InputpwdDao;
import com.talravik.membersystem.dao.reg.CallBackForErrorCount;
import com.talravik.membersystem.dao.reg.CallBackForGetCode;
import com.talravik.membersystem.dao.reg.CallBackForGetSmscount;
import com.talravik.membersystem.dao.reg.CallBackForReg;
import com.talravik.membersystem.dao.reg.RegDao;
import com.talravik.membersystem.view.reg.RegView;

public class RegPresenterImpl implements RegPresenter {
    private RegView regView;
    private RegDao regDao;
    private InputpwdDao inputpwdDao;

    /**
     * Registers itself with the view during construction, so the view can route user actions here
     * as soon as this object exists.
     */
    public RegPresenterImpl(RegView regView, RegDao regDao, InputpwdDao inputpwdDao) {
        this.regView = regView;
        this.regDao = regDao;
        this.inputpwdDao = inputpwdDao;
        regView.setPresenter(this);
    }

    @Override
    public void getCode(MemberBean memberBean) {
        regDao.getCode(new CallBackForGetCode() {
            @Override
            public void callBackForGetCode(ResultData<ResultSendCode> resultSendCodeResultData, String message, String code) {
                // A null result is the failure signal, and message and code then describe it. A
                // non-null result is passed on whole for the view to read.
                if (resultSendCodeResultData == null)
                    regView.showFaileSend(message, code);
                else
                    regView.showSendResult(resultSendCodeResultData);
            }
        }, memberBean);
    }

    @Override
    public void reg(MemberBean memberBean) {
        regDao.reg(new CallBackForReg() {
            @Override
            public void callBackForReg(ResultData<String> resultData, String message, String code) {
                // Same null-means-failure rule as getCode: the view gets either the failure text
                // and code or the full result, never both.
                if (resultData == null)
                    regView.showRegFaile(message, code);
                else
                    regView.showRegSuccess(resultData);

            }
        }, memberBean);
    }

    @Override
    public void getImgCode() {
        inputpwdDao.sendImgCode(new CallBackForImg() {
            @Override
            public void callBackForImg(Bitmap bitmap) {
                // A null bitmap leaves the current image as it is and shows no error.
                if (bitmap != null)
                    regView.showImgCode(bitmap);
            }
        });
    }

    @Override
    public void getErrorCount(MemberBean memberBean) {
        regDao.getErrorCount(new CallBackForErrorCount() {
            @Override
            public void callBackForErrorCount(ResultData<ResultErroCount> resultErroCountResultData, String message, String code) {
                // On null, message and code are discarded, so the view gets no sign that the count
                // request failed.
                if (resultErroCountResultData != null)
                    regView.showErrorCount(resultErroCountResultData);
            }
        }, memberBean);
    }

    @Override
    public void getMemberInfo() {
        // Takes no MemberBean, so the DAO is asked for member info without any request fields from
        // this screen.
        regDao.getMemberInfo(new CallBackForLogin() {
            @Override
            public void callBackForLogin(ResultData<ResultLogin> resultLoginResultData, String message, String code) {
                if (resultLoginResultData != null)
                    regView.showMemberInfo(resultLoginResultData);
            }
        });
    }

    @Override
    public void getSmscount(MemberBean memberBean) {
        regDao.getSmscount(new CallBackForGetSmscount() {
            @Override
            public void callBackForGetSmscount(ResultData<String> resultData, String message, String code) {
                // As with the error count, a null result is ignored and the view keeps whatever it
                // showed before.
                if (resultData != null) {
                    regView.showSmscount(resultData);
                }
            }
        }, memberBean);
    }
}
