/*
 * Wraps a single DeviceInfo object as a request extending BaseRequest.
 */
package com.selteza.app.api.model;

/**
 * 推送设备信息
 */

public class DeviceInfoRequest extends BaseRequest {

    private DeviceInfo deviceInfo;

    /**
     * deviceInfo stays null after construction until setDeviceInfo is called.
     */
    public DeviceInfoRequest(){

    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
