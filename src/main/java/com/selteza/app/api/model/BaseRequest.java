/*
 * Root of all request bodies: subclasses add their own fields beside the phoneno kept here.
 */
package com.selteza.app.api.model;

/**
 * 请求基类, 所有请求都由 ApiClient.buildRequest 转成 JSON
 */
public class BaseRequest {

    /**
     * 用户手机号
     */
    private String phoneno;

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }
}
