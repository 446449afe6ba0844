/*
 * Holds app update information for both iOS and Android. For each platform it keeps a version
 * number, a version name, a download URL and a remark, all stored as strings. It is a plain data
 * holder with one getter and one setter per field and no logic. Fields stay null when the response
 * leaves them out.
 */
package com.talravik.membersystem.bean.net.response;

public class ResultAppUpdateBean {

    /**
     * iosVersionNo : string
     * iosVersionName : string
     * iosDownloadURL : string
     * iosVersionRemark : string

     * androidVersionNo : string
     * androidVersionName : string
     * androidDownloadURL : string
     * androidVersionRemark : string

     */

    private String iosVersionNo;
    /**
     * Display name of the version, separate from the version number above it.
     */
    private String iosVersionName;
    /**
     * Download address kept as raw text; nothing here checks its form.
     */
    private String iosDownloadURL;
    private String iosVersionRemark;
    /**
     * The four Android fields mirror the four iOS fields one to one.
     */
    private String androidVersionNo;
    /**
     * Version number is text, so any newer-or-older comparison must parse it first.
     */
    private String androidVersionName;
    private String androidDownloadURL;
    /**
     * Remark text, passed through exactly as received.
     */
    private String androidVersionRemark;

    public String getIosVersionNo() {
        return iosVersionNo;
    }

    public void setIosVersionNo(String iosVersionNo) {
        this.iosVersionNo = iosVersionNo;
    }

    public String getIosVersionName() {
        return iosVersionName;
    }

    public void setIosVersionName(String iosVersionName) {
        this.iosVersionName = iosVersionName;
    }

    public String getIosDownloadURL() {
        return iosDownloadURL;
    }

    public void setIosDownloadURL(String iosDownloadURL) {
        this.iosDownloadURL = iosDownloadURL;
    }

    public String getIosVersionRemark() {
        return iosVersionRemark;
    }

    public void setIosVersionRemark(String iosVersionRemark) {
        this.iosVersionRemark = iosVersionRemark;
    }

    public String getAndroidVersionNo() {
        return androidVersionNo;
    }

    public void setAndroidVersionNo(String androidVersionNo) {
        this.androidVersionNo = androidVersionNo;
    }

    public String getAndroidVersionName() {
        return androidVersionName;
    }

    public void setAndroidVersionName(String androidVersionName) {
        this.androidVersionName = androidVersionName;
    }

    public String getAndroidDownloadURL() {
        return androidDownloadURL;
    }

    public void setAndroidDownloadURL(String androidDownloadURL) {
        this.androidDownloadURL = androidDownloadURL;
    }

    public String getAndroidVersionRemark() {
        return androidVersionRemark;
    }

    public void setAndroidVersionRemark(String androidVersionRemark) {
        this.androidVersionRemark = androidVersionRemark;
    }
}
