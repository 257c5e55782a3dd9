/*
 * Holds one user record with identity, profile, status, time and VNI setting fields, each exposed
 * through a plain getter and setter with no checks. The int fields read 0 and the object fields
 * read null until set. On a fresh instance, uiviceonoff is therefore 0, which matches neither
 * documented value, and uivicerefresh is 0, which means no update. toString joins all seventeen
 * fields.
 */
package com.selteza.app.api.model;

import java.util.Date;

/**
 * 数据库userinfo实例
 */

public class UserInfo {

    /**
     * 会话层唯一ID
     */
    private String u_id;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * VNI登录用户手机号
     */
    private String msisdn;

    /**
     * 用户密码
     */
    private String pwd;

    /**
     * 用户电波号
     */
    private String radioNumber;

    /**
     * 用户头像
     */
    private String headPhoto;

    /**
     * 签名(预留)
     */
    private String signature;

    /**
     * 身份证号(预留)
     */
    private String idCardNo;

    /**
     * 性别(预留)
     */
    private String sex;

    /**
     * 生日(预留)
     */
    private String dateofboth;

    /**
     * 状态,如:是否VNI用户
     */
    private boolean status;

    /**
     * 注册时间
     */
    private Date create_Time;

    /**
     * 修改时间
     */
    private Date update_Dime;

    /**
     * 对方是否可以添加VNI为好友<br/>
     * 1：默认，谁都可以通过VNI添加为好友。<br/>
     * 2：禁止对方通过VNI添加为好友
     */
    private int uiviceonoff;

    /**
     * 更新VNI操作<br/>
     * 0 - 不更新<br/>
     * 1 - 更新VNI系统消息数量<br/>
     * 2 - 设置uiviceonoff？<br/>
     * 3 - 设置uivicerefresh？
     */
    private int uivicerefresh;

    /**
     * VNI等级
     */
    private int level_l;

    /**
     * 更新VNI名称计数
     */
    private int viceRefreshTotalNum;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Returns the pwd string as stored; nothing in this class hashes or masks it.
     */
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRadioNumber() {
        return radioNumber;
    }

    public void setRadioNumber(String radioNumber) {
        this.radioNumber = radioNumber;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * dateofboth is held as a String, so its date format is left to whoever sets it.
     */
    public String getDateofboth() {
        return dateofboth;
    }

    public void setDateofboth(String dateofboth) {
        this.dateofboth = dateofboth;
    }

    /**
     * The boolean accessor is named getStatus, not isStatus, and reports false on a new instance.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored Date reference itself, so a caller that changes that Date also changes
     * this record's creation time.
     */
    public Date getCreate_Time() {
        return create_Time;
    }

    public void setCreate_Time(Date create_Time) {
        this.create_Time = create_Time;
    }

    /**
     * Same reference behaviour as getCreate_Time, for the field spelled update_Dime.
     */
    public Date getUpdate_Dime() {
        return update_Dime;
    }

    public void setUpdate_Dime(Date update_Dime) {
        this.update_Dime = update_Dime;
    }

    public int getUiviceonoff() {
        return uiviceonoff;
    }

    /**
     * Stores any int; the documented values are 1 (anyone may add via VNI) and 2 (blocked), and
     * nothing here rejects other values.
     */
    public void setUiviceonoff(int uiviceonoff) {
        this.uiviceonoff = uiviceonoff;
    }

    public int getUivicerefresh() {
        return uivicerefresh;
    }

    /**
     * Accepts any int; per the field comment, 0 leaves things unchanged and 1 to 3 select an
     * update action.
     */
    public void setUivicerefresh(int uivicerefresh) {
        this.uivicerefresh = uivicerefresh;
    }

    public int getLevel_l() {
        return level_l;
    }

    public void setLevel_l(int level_l) {
        this.level_l = level_l;
    }

    public int getViceRefreshTotalNum() {
        return viceRefreshTotalNum;
    }

    /**
     * The counter is only stored here; no method in this class increments it.
     */
    public void setViceRefreshTotalNum(int viceRefreshTotalNum) {
        this.viceRefreshTotalNum = viceRefreshTotalNum;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order, pwd and idCardNo included, with Dates printed
        // through Date.toString() and nulls as "null".
        return "u_id:" + u_id + ", nickName:" + nickName + ", msisdn:"
                + msisdn + ", pwd:" + pwd + ", radioNumber:" + radioNumber
                + ", headPhoto:" + headPhoto + ", signature:" + signature
                + ", idCardNo:" + idCardNo + ", sex:" + sex + ", dateofboth:"
                + dateofboth + ", status:" + status + ", create_Time:"
                + create_Time + ", update_Dime:" + update_Dime + ", uiviceonoff:"
                + uiviceonoff + ", uivicerefresh:" + uivicerefresh + ", level_l:"
                + level_l + ", viceRefreshTotalNum:" + viceRefreshTotalNum;
    }
}
