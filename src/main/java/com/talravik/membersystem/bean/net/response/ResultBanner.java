/*
 * Home carousel item: an image address and a target link as strings, filled by setters and read
 * back unchanged.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 首页轮播图
 */
public class ResultBanner {
    private String imgUrl;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
