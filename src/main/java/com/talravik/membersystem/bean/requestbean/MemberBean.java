/*
 * Request body shared by registration, password recovery and code sending, with six string fields
 * that are all optional at this level. It declares no serialVersionUID, so the JVM computes one
 * from the class shape; adding or removing a field changes that value, and a copy serialized under
 * the old shape then fails to deserialize.
 */
package com.talravik.membersystem.bean.requestbean;

import java.io.Serializable;

/**
 * 注册/找回密码/验证码请求体；作为 Intent extra 传递，所以可序列化
 */
public class MemberBean implements Serializable {
    /**
     * funcType is free text; this class does not restrict which values are sent.
     */
    private String mobileNo;
    private String funcType;
    private String validateImg;
    private String validateCode;
    private String password;
    private String clientId;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getValidateImg() {
        return validateImg;
    }

    public void setValidateImg(String validateImg) {
        this.validateImg = validateImg;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
