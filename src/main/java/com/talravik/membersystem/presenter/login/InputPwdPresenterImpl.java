/*
 * Drives the password screen. Login and the image code go through InputpwdDao, and the error count
 * goes through RegDao, with each result going back to InputPwdView. Login is the only request
 * whose failure reaches the view, as the msg from the callback. The error-count answer decides
 * whether showYanzheng is called, at three or more. The image code is fetched on its own through
 * sendImgCode.
 */
package com.talravik.membersystem.presenter.login;

import android.graphics.Bitmap;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultErroCount;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.CallBackForImg;
import com.talravik.membersystem.dao.login.CallBackForLogin;
import com.talravik.membersystem.dao.login.InputpwdDao;
import com.talravik.membersystem.dao.reg.CallBackForErrorCount;
import com.talravik.membersystem.dao.reg.RegDao;
import com.talravik.membersystem.view.login.InputPwdView;

public class InputPwdPresenterImpl implements InputPwdPresenter {
    private InputpwdDao inputpwdDao;
    private InputPwdView inputPwdView;
    /**
     * The error count is read through the registration dao, not InputpwdDao, so both daos must be
     * supplied.
     */
    private RegDao regDao;

    public InputPwdPresenterImpl(InputpwdDao inputpwdDao, InputPwdView inputPwdView, RegDao regDao) {
        this.inputpwdDao = inputpwdDao;
        this.inputPwdView = inputPwdView;
        this.regDao = regDao;
        // Registers with the view only after all three fields are set.
        inputPwdView.setPresenter(this);

    }

    @Override
    public void login(LoginBean loginBean) {
        inputpwdDao.login(new CallBackForLogin() {
                              @Override
                              public void callBackForLogin(ResultData<ResultLogin> resultLoginResultData, String msg, String code) {
                                  // On a null result the callback's msg is shown as the password
                                  // error; code is not checked, so every failure reaches the view
                                  // only as that message.
                                  if(resultLoginResultData!=null){
                                      inputPwdView.showSuccessLogin(resultLoginResultData);
                                  }else {
                                      inputPwdView.showErroPwdMsg(msg);
                                  }
                              }
                          }
                , loginBean);
    }

    @Override
    public void getErroCount(MemberBean memberBean) {
        regDao.getErrorCount(new CallBackForErrorCount() {
            @Override
            public void callBackForErrorCount(ResultData<ResultErroCount> resultErroCountResultData, String msg, String code) {
                // The count arrives as a string and is parsed here. For example, "3" gives 3,
                // which meets the threshold and calls showYanzheng, while "2" does nothing. A null
                // result also does nothing. A non-numeric string makes Integer.parseInt throw
                // inside the callback.
                if(resultErroCountResultData!=null && Integer.parseInt(resultErroCountResultData.getData().getErroCount())>=3){
                    inputPwdView.showYanzheng();
                }
            }
        },memberBean);
    }

    @Override
    public void sendImgCode() {
        inputpwdDao.sendImgCode(new CallBackForImg() {
            @Override
            public void callBackForImg(Bitmap bitmap) {
                // A null bitmap is dropped without telling the view.
                if(bitmap!=null){
                    inputPwdView.showCodeFromNet(bitmap);
                }
            }
        });
    }


}
