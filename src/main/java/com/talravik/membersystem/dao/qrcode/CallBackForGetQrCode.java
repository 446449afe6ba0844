/*
 * Receives the QR code string result, or null with the error message and code.
 */
package com.talravik.membersystem.dao.qrcode;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForGetQrCode
{
    void callBackForGetQrCode(ResultData<String> result,String errorMessage,String errorCode);
}
