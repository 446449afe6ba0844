/*
 * Contract for requesting a password reset, answered through CallBackForReset.
 */
package com.talravik.membersystem.dao.forget;

import com.talravik.membersystem.bean.requestbean.MemberBean;

public interface ForgetPwdDao {
    void reset(CallBackForReset callBackForReset, MemberBean memberBean);
}
