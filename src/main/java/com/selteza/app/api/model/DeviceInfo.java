/*
 * Device details with setters only. Nothing in this class reads the fields back, so they leave the
 * object only through reflection, as a JSON serializer does. Every field is a string, so a caller
 * must turn any number into text first.
 */
package com.selteza.app.api.model;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * Stored as given; nothing here checks its format.
     */
    private String deviceId;
    private String appVer;
    private String msisdn;
    private String manufacturer;
    private String brand;
    private String model;
    private String displayVer;
    private String releaseVer;
    private String fingerprint;
    private String hardware;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDisplayVer(String displayVer) {
        this.displayVer = displayVer;
    }

    public void setReleaseVer(String releaseVer) {
        this.releaseVer = releaseVer;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }
}
