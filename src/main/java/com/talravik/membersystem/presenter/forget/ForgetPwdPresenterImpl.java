/*
 * Drives the forgot-password screen by passing each request to one of three DAOs and sending the
 * callback outcome to ForgetPwdView. The reset goes through ForgetPwdDao and the image code
 * through InputpwdDao. The SMS code, error count and SMS count go through RegDao. Only resetPwd
 * and sendCode report failures to the view. The other methods drop null results without a view
 * call.
 */
package com.talravik.membersystem.presenter.forget;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultSendCode;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.forget.CallBackForReset;
import com.talravik.membersystem.dao.forget.ForgetPwdDao;
import com.talravik.membersystem.dao.login.CallBackForImg;
import com.talravik.membersystem.dao.login.InputpwdDao;
import com.talravik.membersystem.dao.reg.CallBackForErrorCount;
import com.talravik.membersystem.dao.reg.CallBackForGetCode;
import com.talravik.membersystem.dao.reg.CallBackForGetSmscount;
import com.talravik.membersystem.dao.reg.RegDao;
import com.talravik.membersystem.view.forgetpwd.ForgetPwdView;

public class ForgetPwdPresenterImpl implements ForgetPwdPresenter {
    private ForgetPwdView forgetPwdView;
    private ForgetPwdDao forgetPwdDao;
    private InputpwdDao inputpwdDao;
    private RegDao regDao;

    public ForgetPwdPresenterImpl(ForgetPwdView forgetPwdView, ForgetPwdDao forgetPwdDao, RegDao regDao, InputpwdDao inputpwdDao) {
        this.forgetPwdView = forgetPwdView;
        this.forgetPwdDao = forgetPwdDao;
        this.regDao = regDao;
        this.inputpwdDao = inputpwdDao;
        // The view receives this presenter only after all DAO fields are assigned.
        forgetPwdView.setPresenter(this);
    }


    @Override
    public void resetPwd(MemberBean memberBean) {
        forgetPwdDao.reset(new CallBackForReset() {

            @Override
            public void callBackForReset(ResultData<String> result, String errorMsg, String errorCode) {
                // A null result means failure, and the DAO's errorMsg and errorCode go unchanged
                // to showFailReset.
                if (result != null) {
                    forgetPwdView.showSuccessReset(result);
                } else {
                    forgetPwdView.showFailReset(errorMsg,errorCode);
                }

            }
        },memberBean);

    }

    @Override
    public void getImgCode() {
        // The image code comes from the login DAO rather than ForgetPwdDao, and no member data is
        // sent.
        inputpwdDao.sendImgCode(new CallBackForImg() {
            @Override
            public void callBackForImg(Bitmap bitmap) {
                // A null bitmap is dropped, and no failure reaches the view.
                if (bitmap != null) {
                    forgetPwdView.showImgCode(bitmap);
                }
            }
        });
    }

    @Override
    public void sendCode(MemberBean memberBean) {
        // Sending the SMS code reuses the registration DAO with the caller's MemberBean.
        regDao.getCode(new CallBackForGetCode() {
            @Override
            public void callBackForGetCode(ResultData<ResultSendCode> result, String errorMsg, String errorCode) {
                // Like resetPwd, this method reports both success and failure to the view.
                if (result != null) {
                    forgetPwdView.showSuccessSend(result);
                } else {
                    forgetPwdView.showFailSend(errorMsg,errorCode);
                }

            }
        },memberBean);
    }

    @Override
    public void getErrorCount(MemberBean memberBean) {
        regDao.getErrorCount(new CallBackForErrorCount() {
            @Override
            public void callBackForErrorCount(ResultData<ResultErroCount> result, String errorMsg, String errorCode) {
                // Only a non-null count reaches the view, and errorMsg and errorCode are
                // discarded.
                if (result != null) {
                    forgetPwdView.showErrorCount(result);
                }
            }
        },memberBean);
    }

    @Override
    public void getSmscount(MemberBean memberBean) {
        regDao.getSmscount(new CallBackForGetSmscount() {
            @Override
            public void callBackForGetSmscount(ResultData<String> result, String errorMsg, String errorCode) {
                // As in getErrorCount, a null SMS count produces no view call.
                if (result != null) {
                    forgetPwdView.showSmsCount(result);
                }
            }
        },memberBean);
    }
}
