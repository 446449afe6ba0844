/*
 * Dictionary entry pairing a value with its display label; both stay strings, so any numeric use
 * of dicValue needs parsing by the caller first.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 会员卡等级字典；dicValue 为数字字符串
 */
public class ResultCardLevel {
    private String dicValue;
    private String dicLabel;

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public String getDicLabel() {
        return dicLabel;
    }

    public void setDicLabel(String dicLabel) {
        this.dicLabel = dicLabel;
    }
}
