/*
 * Carries one vniNumber string on top of BaseVniRequest, with no further fields.
 */
package com.selteza.app.api.model;

/**
 * vni数字请求
 */

public class VniNumberRequest extends BaseVniRequest {

    private String vniNumber;

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }
}
