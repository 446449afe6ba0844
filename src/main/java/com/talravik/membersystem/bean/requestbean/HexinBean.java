/*
 * Paging request body with two ints, page and row, which stay 0 unless set; nothing here checks
 * their range.
 */
package com.talravik.membersystem.bean.requestbean;

/**
 * 核心权益分页请求体
 */
public class HexinBean {
    private int page;
    private int row;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
