/*
 * Receives hot-activity data on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultActivity;

public interface CallBackForActivityHot {
    void callBackForActivityHot(ResultData<ResultActivity> response, String message, String code);
}
