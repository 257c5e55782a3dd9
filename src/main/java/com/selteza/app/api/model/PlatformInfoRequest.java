/*
 * Carries a platform type string and a uuid string as a request extending BaseRequest, with a
 * getter and setter for each; neither value is checked when set.
 */
package com.selteza.app.api.model;

/**
 * master平台信息
 */

public class PlatformInfoRequest extends BaseRequest {

    private String platType;
    private String uuid;

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
