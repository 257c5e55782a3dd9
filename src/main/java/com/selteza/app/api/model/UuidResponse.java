/*
 * Carries a single uuID string in a response extending BaseResponse; it is null until setUuID is
 * called.
 */
package com.selteza.app.api.model;

/**
 * UUID response
 */

public class UuidResponse extends BaseResponse {

    private String uuID;

    public String getUuID() {
        return uuID;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }
}
