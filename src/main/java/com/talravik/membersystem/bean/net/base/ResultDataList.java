/*
 * Response envelope whose data is a list, exposed through getResults and setResults.
 */
package com.talravik.membersystem.bean.net.base;

import java.util.List;

/**
 * 数据response基类封装
 */
public class ResultDataList <T>extends BaseBean{

    /*data包含的为列表*/
    private List<T> data;

    public List<T> getResults() {
        return data;
    }

    public void setResults(List<T> data) {
        this.data = data;
    }
}
