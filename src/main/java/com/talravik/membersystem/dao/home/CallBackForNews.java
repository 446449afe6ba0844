/*
 * Receives the news list on success, or null with the server's error message and code.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultNews;

public interface CallBackForNews {
    void callBackForNews(ResultDataList<ResultNews> response, String message, String code);
}
