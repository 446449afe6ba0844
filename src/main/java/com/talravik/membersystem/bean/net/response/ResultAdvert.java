/*
 * Launch advert response: the image to show and the link it opens, both plain strings, stored and
 * returned unchanged with no checks.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 启动广告
 */
public class ResultAdvert {
    private String photoUrl;
    private String linkUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
