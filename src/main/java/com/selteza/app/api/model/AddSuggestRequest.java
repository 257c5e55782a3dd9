/*
 * Adds one write-only content field to BaseRequest.
 */
package com.selteza.app.api.model;

/**
 * 意见反馈请求, 用户手机号在 phoneno
 */
public class AddSuggestRequest extends BaseRequest {

    /**
     * 意见内容
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
