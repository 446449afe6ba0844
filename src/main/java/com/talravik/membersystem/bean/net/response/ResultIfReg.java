/*
 * Wraps the server's answer on whether a user is registered, held as a string.
 */
package com.talravik.membersystem.bean.net.response;

public class ResultIfReg {
    private String isRegister;

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}
