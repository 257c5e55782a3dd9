/*
 * Asks to change a VNI number, carrying the current vniNumber and the requested newVniNum on top
 * of BaseVniRequest; the pair mirrors the same two fields in ViceNumInfo.
 */
package com.selteza.app.api.model;

/**
 * 更改VNI数字请求
 */

public class VniChangeRequest extends BaseVniRequest {

    private String vniNumber;
    private String newVniNum;

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }

    public String getNewVniNum() {
        return newVniNum;
    }

    public void setNewVniNum(String newVniNum) {
        this.newVniNum = newVniNum;
    }
}
