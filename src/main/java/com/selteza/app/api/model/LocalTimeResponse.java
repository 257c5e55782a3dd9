/*
 * time stays a raw string; turning it into a date is left to the caller.
 */
package com.selteza.app.api.model;

/**
 * 服务器时间response, time 是 getlocaltime 的原始响应内容
 */
public class LocalTimeResponse extends BaseResponse {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
