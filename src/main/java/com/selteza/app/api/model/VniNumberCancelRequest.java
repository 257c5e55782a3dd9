/*
 * Carries one vniNumber string for a cancel request on top of BaseVniRequest.
 */
package com.selteza.app.api.model;

/**
 * vni数字请求
 */

public class VniNumberCancelRequest extends BaseVniRequest {

    private String vniNumber;

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }
}
