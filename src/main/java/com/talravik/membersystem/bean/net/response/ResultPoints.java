/*
 * One-field response; the points stay text, so arithmetic needs Integer.parseInt, which throws on
 * null or empty.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 当前积分（整数字符串）
 */
public class ResultPoints {
    private String currentPoints;

    public String getCurrentPoints() {
        return currentPoints;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }
}
