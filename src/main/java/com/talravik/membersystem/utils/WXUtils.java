/*
 * Two static helpers: one turns a bitmap into PNG bytes, the other builds a transaction id from a
 * prefix and the current time.
 */
package com.talravik.membersystem.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的小工具
 */
public class WXUtils {

    /**
     * 图片转 PNG 字节（缩略图等）；needRecycle 为 true 时转完回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The recycle comes after compress, which still needs the pixels.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 每次请求唯一的 transaction
     */
    public static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
