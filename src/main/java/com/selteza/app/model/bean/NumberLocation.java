/*
 * Plain data holder for a number's location record: the number, its province, city and carrier, a
 * remark, a cache id and an update time. Each field has a getter and setter, and none of them
 * checks its input.
 */
package com.selteza.app.model.bean;

public class NumberLocation {
    /**
     * cacheId and updateTime are 0 until set, and the String fields are null until set.
     */
    private long cacheId;
    private String number;
    private String province;
    private long updateTime;
    private String city;
    private String carrier;
    private String remark;

    public long getCacheId() {
        return this.cacheId;
    }

    public void setCacheId(long cacheId) {
        this.cacheId = cacheId;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
