/*
 * Read-only push message. Only content has a setter, so callers can rewrite the text while every
 * other field keeps the value it was built with.
 */
package com.selteza.app.api.model;

import java.util.Date;

/**
 * 推送消息
 */
public class PushMessage {

    /**
     * 消息ID (数字)
     */
    private String id;

    /**
     * 类型
     */
    private String type;

    /**
     * 级别 (数字)
     */
    private String level;

    private String title;

    private String content;

    /**
     * 图片地址
     */
    private String img;

    /**
     * 链接地址
     */
    private String url;

    /**
     * Unlike the numeric id and level, which are strings, this is a real Date.
     */
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the raw string; parse it before comparing levels as numbers.
     */
    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
