/*
 * Resolves the app-specific external Downloads directory once, in the constructor, and later
 * builds the installer intent for FILE_NAME inside it. Nothing here writes the file; installAPk
 * expects it to exist already at filePath/FILE_NAME.
 */
package com.talravik.membersystem.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

/**
 * 更新包的下载位置与安装
 */
public class ApkManager {
    public static final String FILE_NAME = "update.apk";
    /** 下载目录：应用外部存储的 Download 目录（getExternalFilesDir 会建好它） */
    public String filePath;
    private Context context;

    public ApkManager(Context context) {
        this.context = context;
        filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * 打开系统安装界面安装下载好的包
     */
    public void installAPk() {
        // 没有 FileProvider：清掉 7.0+ 默认的 file:// Uri 检查，才能把文件交给安装器
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath, FILE_NAME)), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
