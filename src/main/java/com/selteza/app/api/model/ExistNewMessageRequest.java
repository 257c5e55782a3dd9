/*
 * Write-only request asking whether messages after the given id exist.
 */
package com.selteza.app.api.model;

/**
 * 是否有新消息请求
 */
public class ExistNewMessageRequest extends BaseRequest {

    /**
     * 客户端已收到的最后一条消息ID, 无则为空串
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
