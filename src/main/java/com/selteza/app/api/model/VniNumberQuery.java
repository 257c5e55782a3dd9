/*
 * Carries one vniNumber string for a query on top of BaseVniRequest.
 */
package com.selteza.app.api.model;

/**
 * 查询VNI数字请求
 */

public class VniNumberQuery extends BaseVniRequest {


    private String vniNumber;

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }
}
