/*
 * Receives the Bitmap decoded from the image-code response, possibly null.
 */
package com.talravik.membersystem.dao.login;

import android.graphics.Bitmap;

public interface CallBackForImg {
    void callBackForImg(Bitmap bitmap);
}
