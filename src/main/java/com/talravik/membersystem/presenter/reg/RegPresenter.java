/*
 * Declares the registration actions a view can trigger: sending a code, registering, fetching
 * counters, an image code and member info.
 */
package com.talravik.membersystem.presenter.reg;

import com.talravik.membersystem.bean.requestbean.MemberBean;

public interface RegPresenter {
    void getCode(MemberBean memberBean);

    void reg(MemberBean memberBean);

    void getErrorCount(MemberBean memberBean);

    void getSmscount(MemberBean memberBean);

    void getImgCode();

    void getMemberInfo();
}
