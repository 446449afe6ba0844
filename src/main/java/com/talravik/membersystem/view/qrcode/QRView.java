/*
 * Callbacks through which the QR presenter injects itself and hands the screen the image path.
 */
package com.talravik.membersystem.view.qrcode;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.presenter.qr.QRPresenter;

public interface QRView {
    void setPresenter(QRPresenter qrPresenter);

    void showQrCode(ResultData<String> resultData);
}
