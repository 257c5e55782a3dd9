/*
 * Mutable holder for app configuration values: onoff, the refresh limit, an array of ViceNumber
 * entries and a default dial number. Setters store whatever they are given, with no checks or
 * defaults.
 */
package com.selteza.app.data;

public class AppConfig {
    private int onoff;
    //最大刷新次数
    private int maxrefresh;
    //副号信息
    private ViceNumber[] vices;
    //默认拨号号码
    private String default_call_phone;


    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getMaxrefresh() {
        return maxrefresh;
    }

    public void setMaxrefresh(int maxrefresh) {
        this.maxrefresh = maxrefresh;
    }

    public ViceNumber[] getVices() {
        return vices;
    }

    /**
     * Stores the array itself, not a copy, so later changes to the caller's array show through
     * getVices; null is accepted.
     */
    public void setVices(ViceNumber[] vices) {
        this.vices = vices;
    }

    public String getDefault_call_phone() {
        return default_call_phone;
    }

    public void setDefault_call_phone(String default_call_phone) {
        this.default_call_phone = default_call_phone;
    }
}
