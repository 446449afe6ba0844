/*
 * One-field response; quota stays text, so sums need parsing, for example with BigDecimal.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 资产额度（小数字符串）
 */
public class ResultProperty {
    private String quota;

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
