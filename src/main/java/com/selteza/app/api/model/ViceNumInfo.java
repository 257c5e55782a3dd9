/*
 * Holds one VNI record: a numeric id, an owner id, a phone number, the current and pending number,
 * an on/off flag and a status. Every field is an object type, so each can be null, and toString
 * then prints "null" for it.
 */
package com.selteza.app.api.model;

/**
 * VNI数据库表entity
 */

public class ViceNumInfo {

    /**
     * VNIid
     */
    private Long vniId;

    /**
     * VNI创建者id
     */
    private String userID;

    /**
     * VNI登录用户手机号
     */
    private String msisdn;

    /**
     * VNI号码
     */
    private String vniNumber;

    /**
     * 预变更VNI数字
     */
    private String newVniNum;

    /**
     * 对方是否可以添加VNI为好友<br/>
     * 0：默认，谁都可以通过VNI添加为好友。<br/>
     * 1：允许对方通过VNI添加为好友。
     */
    private String vniOnoff;

    /**
     * VNI状态
     */
    private String status;

    /**
     * vniId is a boxed Long, so an unset id is null rather than 0, unlike ScoreInfo's primitive
     * score_Id.
     */
    public Long getVniId() {
        return vniId;
    }

    public void setVniId(Long vniId) {
        this.vniId = vniId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getVniNumber() {
        return vniNumber;
    }

    public void setVniNumber(String vniNumber) {
        this.vniNumber = vniNumber;
    }

    public String getNewVniNum() {
        return newVniNum;
    }

    public void setNewVniNum(String newVniNum) {
        this.newVniNum = newVniNum;
    }

    /**
     * vniOnoff is a String whose documented values are "0" and "1", while UserInfo.uiviceonoff is
     * an int documented as 1 and 2, so the two are not interchangeable.
     */
    public String getVniOnoff() {
        return vniOnoff;
    }

    public void setVniOnoff(String vniOnoff) {
        this.vniOnoff = vniOnoff;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Joins all seven fields in declaration order.
        return "vniId:" + vniId + ", userID:" + userID + ", msisdn:"
                + msisdn + ", vniNumber:" + vniNumber + ", newVniNum:" + newVniNum
                + ", vniOnoff:" + vniOnoff + ", status:" + status;
    }
}
