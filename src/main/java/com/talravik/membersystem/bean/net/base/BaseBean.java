/*
 * Holds the error code, error message and success flag shared by response beans.
 */
package com.talravik.membersystem.bean.net.base;

public class BaseBean<T> {
    /**错误码**/
    public String errorCode;
    /**错误信息**/
    public String errorMessage;
    /**** 是否成功 ****/
    public boolean success;
}
