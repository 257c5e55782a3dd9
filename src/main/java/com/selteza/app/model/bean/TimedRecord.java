/*
 * Data holder for one timed call record: number, type, status, duration, start time, location
 * parts, and create and last dates. Records order by start time: compareTo casts its argument to
 * TimedRecord and delegates to compareStartTime, so Collections.sort puts them in ascending start
 * time. Passing any other type to compareTo throws ClassCastException.
 */
package com.selteza.app.model.bean;

import java.util.Date;

public class TimedRecord implements Comparable {
    private long rowId;
    private long startTime;
    private int type;
    private int duration;
    private String number;
    private int status;
    private String location;
    private String province;
    private String city;
    private String carrier;
    /**
     * Both Date fields store the object passed to the setter and return that same object, so
     * changing it afterwards changes the record.
     */
    private Date createDate;
    private Date lastDate;

    @Override
    public int compareTo(Object obj) {
        TimedRecord tr2 = (TimedRecord) obj;
        int ret = this.compareStartTime(tr2);
        return ret;
    }

    public long getRowId() {
        return this.rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getLastDate() {
        return this.lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    /**
     * Returns 1, 0 or -1 by comparing start times directly, so the result cannot overflow the way
     * a subtraction of two large longs could. A null argument gives -1, which orders this record
     * first. Start times of 500 against 300 give 1, 300 against 300 give 0, and 300 against 500
     * give -1.
     */
    public int compareStartTime(TimedRecord tr2) {
        if (tr2 != null && this.getStartTime() >= tr2.getStartTime()) {
            return this.getStartTime() == tr2.getStartTime() ? 0 : 1;
        }
        return -1;
    }
}
