/*
 * Carries a mobile client's app version, market name, device id and password as a request object
 * extending BaseRequest, each held in a String field with a plain getter and setter pair.
 */
package com.selteza.app.api.model;

/**
 * 手机客户端信息
 */

public class ClientInfoRequest extends BaseRequest {
    private String appversion;
    private String marketname;
    private String deviceid;
    private String password;

    public String getPassword() {
        return password;
    }

    /**
     * Keeps the string exactly as passed, with no hashing, trimming or null check in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
