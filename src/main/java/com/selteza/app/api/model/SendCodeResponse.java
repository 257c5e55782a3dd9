/*
 * Adds the read-only verification code to the base response.
 */
package com.selteza.app.api.model;

/**
 * 获取验证码response
 */
public class SendCodeResponse extends BaseResponse {

    /**
     * 验证码
     */
    private String code;

    public String getCode() {
        return code;
    }
}
