/*
 * Generic response wrapper: BaseBean's fields plus one payload of type T, such as
 * ResultData<String> for the shop token.
 */
package com.talravik.membersystem.bean.net.base;

/**
 * 数据response基类封装（data为单个对象）
 */
public class ResultData<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
