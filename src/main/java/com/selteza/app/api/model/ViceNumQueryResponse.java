/*
 * Wraps one ViceNumInfo as the result of a VNI number query, extending BaseResponse.
 */
package com.selteza.app.api.model;

/**
 * 查询VNI数字Response
 */

public class ViceNumQueryResponse extends BaseResponse {

    private ViceNumInfo viceNumInfo;

    public ViceNumInfo getViceNumInfo() {
        return viceNumInfo;
    }

    public void setViceNumInfo(ViceNumInfo viceNumInfo) {
        this.viceNumInfo = viceNumInfo;
    }

    @Override
    public String toString() {
        // Prints only the record, or "null" when absent, without super.toString().
        return "" + (viceNumInfo != null ? viceNumInfo.toString() : null);
    }

}
