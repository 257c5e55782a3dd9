package com.selteza.app.api.model;

/**
 * 是否有新消息response, 只看返回码
 */
public class ExistNewMessageResponse extends BaseResponse {
}
