/*
 * Home page news item with five string fields. Because publishTime is text, showing it as a date
 * needs Long.parseLong first, which throws on null or empty input. imgurl and bigImgurl are
 * independent fields; neither is derived from the other.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 首页资讯；publishTime 为毫秒时间戳字符串
 */
public class ResultNews {
    private String id;
    private String title;
    private String imgurl;
    private String bigImgurl;
    private String publishTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getBigImgurl() {
        return bigImgurl;
    }

    public void setBigImgurl(String bigImgurl) {
        this.bigImgurl = bigImgurl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
