/*
 * Contract for the ifReg check of a user id via CallBackForIsReg.
 */
package com.talravik.membersystem.dao.login;

public interface LoginDao {
    void ifReg(CallBackForIsReg callBackForIsReg, String userId);
}
