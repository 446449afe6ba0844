/*
 * One-field response; since isSuccess is text, compare it with "true".equals(...), which also
 * treats null as failure.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 发送短信验证码结果，isSuccess 为 "true"/"false"
 */
public class ResultSendCode {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
