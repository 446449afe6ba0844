/*
 * Reads device and app facts from Android: the telephony device ID, the app's version code and
 * name from the package manager, the API level, the status bar height, and the build brand, model
 * and release strings. Each static method is independent. Failures are logged through LogUtils or
 * printed, and a fallback value is returned.
 */
package com.talravik.membersystem.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

public class DeviceUtils {
    /**
     * 获得设备硬件标识
     *
     * @param context 上下文
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simNo = "";
        if (telephonyManager != null) {
            // simNo stays "" when there is no TelephonyManager; otherwise it holds whatever
            // getDeviceId returns.
            simNo = telephonyManager.getDeviceId();
        }
        return simNo;
    }

    /**
     * 获取本App VersionCode 注意，这边是读取AndroidManifest.xml中
     * android:versionCode="1" 的属性值 1
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            // On any failure the initial value 0 is returned.
            LogUtils.writeLogE("VersionInfo", "Exception" + ex);
        }
        return versionCode;
    }

    /**
     * 获取本App VersionName 注意，这边是读取AndroidManifest.xml中
     * android:versionName="5.3.3" 的属性值 5.3.3
     *
     * @param ctx
     * @return
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = null;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            // A null or empty name becomes "", and if getPackageInfo throws, null is returned.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtils.writeLogE("VersionInfo", "Exception" + e);
        }
        return versionName;
    }

    /**
     * 获取当前系统API
     * @return
     */
    public static int getSystemAPIVersion(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {

            // Reads the internal status_bar_height dimen id by reflection, then converts it to
            // pixels through the app's resources. Any failure returns 0.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }


    /**
     * 获取手机品牌
     *
     * @return
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取安卓版本
     *
     * @return
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
