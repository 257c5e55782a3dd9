/*
 * Adds the VNI login number beside the inherited phoneno, so these requests carry two numbers.
 */
package com.selteza.app.api.model;

/**
 * vni请求基类
 */
public class BaseVniRequest extends BaseRequest {

    /**
     * VNI登录用户手机号
     */
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
