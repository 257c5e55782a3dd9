/*
 * Adds a write-only device id to the base request.
 */
package com.selteza.app.api.model;

/**
 * 获取验证码请求
 */
public class VerCodeRequest extends BaseRequest {

    private String deviceid;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
