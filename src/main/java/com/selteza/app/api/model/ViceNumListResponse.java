/*
 * Carries an array of ViceNumInfo records as a list response extending BaseResponse, with a
 * toString that renders the array.
 */
package com.selteza.app.api.model;

/**
 * vni数字列表Response
 */

public class ViceNumListResponse extends BaseResponse {

    private ViceNumInfo[] viceNumList;

    public ViceNumInfo[] getViceNumList() {
        return viceNumList;
    }

    public void setViceNumList(ViceNumInfo[] viceNumList) {
        this.viceNumList = viceNumList;
    }


    @Override
    public String toString() {
        // With two entries the result is "[{a},{b}]", where a and b are each entry's toString; a
        // null or empty array gives "[]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (viceNumList != null) {
            for (int i = 0; i < viceNumList.length; ++i) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append("{");
                // A null element in the array throws NullPointerException here.
                sb.append(viceNumList[i].toString());
                sb.append("}");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
