/*
 * Same shape as the new-message check: one write-only id beside phoneno.
 */
package com.selteza.app.api.model;

/**
 * 获取消息请求
 */
public class GetMessagesRequest extends BaseRequest {

    /**
     * 客户端已收到的最后一条消息ID, 无则为空串
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
