/*
 * Declares the one request for a QR code.
 */
package com.talravik.membersystem.presenter.qr;

public interface QRPresenter {
    void getQrCode();
}
