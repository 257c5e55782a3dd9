/*
 * Row filled by Gson from the list replies and never changed afterwards. Flags such as attention
 * and self are ints, where 1 marks the case named in their comments.
 */
package com.selteza.api.model;

/**
 * 在线或最新发布列表中的一个用户
 */
public class OnlineUser {

	private String uid;
	private String nickname;
	private String avatar;
	private int sex;
	private String sign;
	private String voiceUrl;
	/**
	 * Like sex, this defaults to zero when the reply omits it.
	 */
	private int voiceTime;
	/** 1:普通用户 2:主播 */
	private int userType;
	/** 1:已关注 */
	private int attention;
	/** 1:本人 */
	private int self;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getSex() {
		return sex;
	}

	public String getSign() {
		return sign;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public int getUserType() {
		return userType;
	}

	public int getAttention() {
		return attention;
	}

	public int getSelf() {
		return self;
	}
}
