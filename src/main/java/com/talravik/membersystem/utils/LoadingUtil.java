/*
 * Keeps one static ProgressDialog: showProgress closes any existing one before showing a new one,
 * and dissProgress closes it and forgets it.
 */
package com.talravik.membersystem.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框
 */
public class LoadingUtil {
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context, String message) {
        // 只保留一个加载框，旧的先关掉，免得没人能关
        dissProgress();
        progressDialog = ProgressDialog.show(context, "", message);
    }

    public static void dissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so one dismissed some other way is not
        // held.
        progressDialog = null;
    }
}
