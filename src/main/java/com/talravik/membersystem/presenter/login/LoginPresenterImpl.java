/*
 * Asks LoginDao whether the given phone number is registered and hands a non-null ResultIfReg
 * answer to LoginView.showResult. The presenter registers itself with the view on construction. A
 * null answer is dropped together with its msg and code, so the view gets no call on failure.
 */
package com.talravik.membersystem.presenter.login;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultIfReg;
import com.talravik.membersystem.dao.login.CallBackForIsReg;
import com.talravik.membersystem.dao.login.LoginDao;
import com.talravik.membersystem.view.login.LoginView;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView loginView;
    private LoginDao loginDao;

    public LoginPresenterImpl(LoginView loginView, LoginDao loginDao) {
        this.loginView = loginView;
        this.loginDao = loginDao;
        loginView.setPresenter(this);
    }

    @Override
    public void ifRegAndShow(String phoneNum) {
        // The phone number goes to the dao as given, after the callback; no format or emptiness
        // check is made here.
        loginDao.ifReg(new CallBackForIsReg() {
                           @Override
                           public void callBackForIsReg(ResultData<ResultIfReg> resultIfRegResultData, String msg, String code) {
                               if(resultIfRegResultData!=null){
                                   loginView.showResult(resultIfRegResultData);
                               }
                           }
                       }
                , phoneNum
        );
    }
}
