/*
 * Receives the card level list envelope; unlike the shop token callback, its parameter order is
 * code then msg.
 */
package com.talravik.membersystem.dao.welcome;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;

public interface CallBackForCardLevel {
    void callBackForCardlevel(ResultDataList<ResultCardLevel> resultDataList,String code,String msg);
}
