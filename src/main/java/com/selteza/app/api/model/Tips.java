/*
 * Read-only tip with creation time, title and content; nothing in this class sets the fields.
 */
package com.selteza.app.api.model;

import java.util.Date;

/**
 * 小提示
 */
public class Tips {

    private Date createTime;

    private String title;

    private String content;

    public Date getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Example: a tip with only a title prints createTime:null,title:T,content:null.
        return "createTime:" + createTime + ",title:" + title + ",content:" + content;
    }
}
