/*
 * Lists the presenter actions for password reset: reset, image code, SMS code, error count and SMS
 * count.
 */
package com.talravik.membersystem.presenter.forget;

import com.talravik.membersystem.bean.requestbean.MemberBean;

public interface ForgetPwdPresenter {

    void resetPwd(MemberBean memberBean);

    void getImgCode();

    void sendCode(MemberBean memberBean);

    void getErrorCount(MemberBean memberBean);

    void getSmscount(MemberBean memberBean);
}
