/*
 * One entry of ApiResponse's records. time is parsed with the yyyy-MM-dd HH:mm:ss pattern of
 * ApiClient.GSON, and no field can be changed after Gson fills it.
 */
package com.selteza.api.model;

import java.util.Date;

/**
 * 一条鲜花记录: 谁在何时送了几朵花
 */
public class FlowerRecordData {

	private String uid;
	private String nickname;
	private String avatar;
	private int flowers;
	private Date time;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getFlowers() {
		return flowers;
	}

	public Date getTime() {
		return time;
	}
}
