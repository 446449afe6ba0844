/*
 * Login request body of three strings. loginEncry holds whatever string the caller has prepared;
 * this class neither builds nor checks it. clientId and validateImg pass through unchanged, and
 * any field left unset stays null.
 */
package com.talravik.membersystem.bean.requestbean;

/**
 * 登录请求体
 */
public class LoginBean {
    private String loginEncry;
    private String clientId;
    private String validateImg;

    public String getLoginEncry() {
        return loginEncry;
    }

    public void setLoginEncry(String loginEncry) {
        this.loginEncry = loginEncry;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getValidateImg() {
        return validateImg;
    }

    public void setValidateImg(String validateImg) {
        this.validateImg = validateImg;
    }
}
