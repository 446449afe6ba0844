/*
 * Receives the advert result: the list on success, or null with an error message and code.
 */
package com.talravik.membersystem.dao.advert;

import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultAdvert;

public interface CallBackForGetAdvert {

    void callBackForGetAdvert(ResultDataList<ResultAdvert> resultAdvert, String errorMsg, String errorCode);

}
