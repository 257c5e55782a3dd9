/*
 * Wraps one ViceNumInfo as a detail response extending BaseResponse.
 */
package com.selteza.app.api.model;

/**
 * vni数字详情Response
 */

public class ViceNumDetailResponse extends BaseResponse {

    private ViceNumInfo viceNumInfo;

    public ViceNumInfo getViceNumInfo() {
        return viceNumInfo;
    }

    public void setViceNumInfo(ViceNumInfo viceNumInfo) {
        this.viceNumInfo = viceNumInfo;
    }

    @Override
    public String toString() {
        // Prints only the wrapped record, or "null" when none is set; BaseResponse fields are not
        // shown.
        return "" + (viceNumInfo != null ? viceNumInfo.toString() : null);
    }

}
