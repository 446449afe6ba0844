/*
 * Declares the ifReg check for a phone number.
 */
package com.talravik.membersystem.presenter.login;

public interface LoginPresenter {
    void ifRegAndShow(String phoneNum);
}
