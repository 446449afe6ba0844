/*
 * Fetches a QR code string through QrCodeDao and passes a non-null ResultData<String> to
 * QRView.showQrCode. The presenter registers itself with the view on construction. A null result
 * is dropped along with msg and code.
 */
package com.talravik.membersystem.presenter.qr;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.dao.qrcode.CallBackForGetQrCode;
import com.talravik.membersystem.dao.qrcode.QrCodeDao;
import com.talravik.membersystem.view.qrcode.QRView;

public class QRPresenterImpl implements QRPresenter {
    private QRView qrView;
    private QrCodeDao qrCodeDao;

    public QRPresenterImpl(QRView qrView, QrCodeDao qrCodeDao) {
        this.qrView = qrView;
        this.qrCodeDao = qrCodeDao;
        qrView.setPresenter(this);
    }

    @Override
    public void getQrCode() {
        qrCodeDao.getQrCode(new CallBackForGetQrCode() {
            @Override
            public void callBackForGetQrCode(ResultData<String> stringResultData, String msg, String code) {
                // The view receives the ResultData wrapper, not the bare string.
                if(stringResultData!=null){
                    qrView.showQrCode(stringResultData);
                }
            }
        });
    }
}
