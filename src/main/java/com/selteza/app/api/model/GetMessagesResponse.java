/*
 * Read-only result of a message fetch: lastId and the messages array, neither of which has a
 * setter.
 */
package com.selteza.app.api.model;

/**
 * 获取消息response
 */
public class GetMessagesResponse extends BaseResponse {

    /**
     * 最后一条消息ID
     */
    private String lastId;

    /**
     * 消息, 新的在前
     */
    private PushMessage[] messages;

    public String getLastId() {
        return lastId;
    }

    public PushMessage[] getMessages() {
        return messages;
    }
}
