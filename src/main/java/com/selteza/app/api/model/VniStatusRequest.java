/*
 * Carries a vniNumber and a new status string on top of BaseVniRequest.
 */
package com.selteza.app.api.model;

/**
 * vni修改状态请求
 */

public class VniStatusRequest extends BaseVniRequest {

    private String vniNumber;
    private String status;

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }

    //获取和修改状态
    public String getStatus() {
        return status;
    }

    /**
     * Stores the status as given; no check limits it to particular values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
