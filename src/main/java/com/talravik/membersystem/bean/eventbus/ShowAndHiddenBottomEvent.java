/*
 * Event whose code GiftFragment sets to "1" to show the footer and "0" to hide it.
 */
package com.talravik.membersystem.bean.eventbus;

public class ShowAndHiddenBottomEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
