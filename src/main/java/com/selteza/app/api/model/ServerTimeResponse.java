/*
 * Carries a server time reply extending BaseResponse: a String flag plus two long time values.
 * Unlike the single-object wrappers in this package, its toString starts with super.toString() and
 * appends the three fields.
 */
package com.selteza.app.api.model;

/**
 * ServerTime response
 */
public class ServerTimeResponse extends BaseResponse {

    /**
     * 是否超过一天
     */
    private String isOk;

    /**
     * 当前时间
     */
    private long currentTime;

    /**
     * 过去时间
     */
    private long fullTime;

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    /**
     * isOk is a String, not a boolean, so callers compare text, and it is null until set.
     */
    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public String toString() {
        return super.toString() + ",isOk:" + isOk + ",currentTime:" + currentTime
                + ",fullTime:" + fullTime;
    }
}
