/*
 * Declares the registration requests: sending a code, registering, and the error and SMS counts,
 * each taking a MemberBean. It also declares member info, which reuses the login callback.
 */
package com.talravik.membersystem.dao.reg;

import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.dao.login.CallBackForLogin;

public interface RegDao
{
    void getCode(CallBackForGetCode callBackForGetCode, MemberBean memberBean);
    void reg(CallBackForReg callBackForReg, MemberBean memberBean);
    void getErrorCount(CallBackForErrorCount callBackForErrorCount, MemberBean memberBean);
    void getMemberInfo(CallBackForLogin callBackForLogin);
    void getSmscount(CallBackForGetSmscount callBackForGetSmscount, MemberBean memberBean);
}
