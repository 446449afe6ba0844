/*
 * Receives the banner list on success; on failure HomeDaoImpl passes null and two empty strings.
 */
package com.talravik.membersystem.dao.home;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultBanner;

public interface CallBackForBanner {
    void callBackForBanner(ResultDataList<ResultBanner> response, String message, String code);
}
