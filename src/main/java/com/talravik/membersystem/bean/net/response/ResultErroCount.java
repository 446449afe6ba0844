/*
 * Carries one error count from the server, stored as a string.
 */
package com.talravik.membersystem.bean.net.response;

public class ResultErroCount {
    private String errorCount;

    public String getErroCount() {
        return errorCount;
    }

    public void setErroCount(String erroCount) {
        this.errorCount = erroCount;
    }
}
