/*
 * Holds app-wide constants: a WeChat app ID, the image host base URL (read once when the class
 * loads) and two navigation-bar colors.
 */
package com.talravik.membersystem.utils;

public class Constant {
    //*微信APPID*
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //图片地址（系统属性 membersystem.imghost 可指向本机）
    public static String IMG_HOST = System.getProperty("membersystem.imghost", "https://images.example/");

    public static final String COLOR_NABTN = "#1a1a1a"; // 黑色导航栏
    public static final String COLOR_NABTN_HOMEPAGE = "#1f1f1f"; // 黑色导航栏

}
