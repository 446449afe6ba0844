/*
 * Home page hot-activity entry: an id plus the large image address, both kept as strings, set and
 * read back unchanged with no checks.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 首页热门活动
 */
public class ResultActivity {
    private String id;
    private String bigImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }
}
