/*
 * Declares one asynchronous QR code request answered through its callback.
 */
package com.talravik.membersystem.dao.qrcode;

public interface QrCodeDao
{
    void getQrCode(CallBackForGetQrCode callBackForGetQrCode);
}
