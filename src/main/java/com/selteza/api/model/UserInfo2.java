/*
 * Profile record used in both directions: Gson fills it from profile replies and serializes it
 * when submitUserInfo sends it. Dates use the yyyy-MM-dd HH:mm:ss pattern of ApiClient.GSON. Every
 * field is part of the JSON, including the ones without a getter. The int codes default to zero
 * when absent, so a missing sex reads as unset.
 */
package com.selteza.api.model;

import java.util.Date;

/**
 * 用户资料
 */
public class UserInfo2 {

	private String uid;
	private String msisdn;
	private String nickname;
	/** 1:男 2:女 其他:未设置 */
	private int sex;
	private Date birthday;
	private String province;
	private String city;
	private String selfSay;
	private String signature;
	/**
	 * Has only a setter, yet it still reaches the server, because Gson serializes fields rather
	 * than getters.
	 */
	private String auditSignature;
	private int signatureStatus;
	private String voiceUrl;
	private int voiceTime;
	/**
	 * Serialized as a JSON array; UserTag.selected is transient, so only id and name are sent.
	 */
	private UserTag[] tags;
	/**
	 * thumbnailUrl and sourceUrl have no setters, so only Gson fills them from replies.
	 */
	private String thumbnailUrl;
	private String sourceUrl;
	/** 感情状况 1:保密 2:单身 3:恋爱中 */
	private int affective;
	/** 性取向 1:保密 2:异性 3:同性 4:双性 */
	private int sexual;

	public String getUid() {
		return uid;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSelfSay() {
		return selfSay;
	}

	public void setSelfSay(String selfSay) {
		this.selfSay = selfSay;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setAuditSignature(String auditSignature) {
		this.auditSignature = auditSignature;
	}

	public void setSignatureStatus(int signatureStatus) {
		this.signatureStatus = signatureStatus;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	public UserTag[] getTags() {
		return tags;
	}

	public void setTags(UserTag[] tags) {
		this.tags = tags;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public int getAffective() {
		return affective;
	}

	public void setAffective(int affective) {
		this.affective = affective;
	}

	public int getSexual() {
		return sexual;
	}

	public void setSexual(int sexual) {
		this.sexual = sexual;
	}
}
