/*
 * Contract for logging in with a LoginBean and fetching an image code as a Bitmap.
 */
package com.talravik.membersystem.dao.login;

import com.talravik.membersystem.bean.requestbean.LoginBean;

public interface InputpwdDao {
    void login(CallBackForLogin callBackForLogin, LoginBean loginBean);

    void sendImgCode(CallBackForImg callBackForImg);
}
