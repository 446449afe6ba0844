/*
 * Receives the Integer message number, or null with error message and code.
 */
package com.talravik.membersystem.dao.homepage;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForMessageNum {
    void callBackForMessageNum(ResultData<Integer> response, String message, String code);
}
