/*
 * User row item. Its profile fields are filled from a cached Online record or read from a Parcel,
 * and it also carries client-side flags for voice preparing/playing and a pending follow request.
 * Only the ten profile fields pass through the Parcel, so an unparcelled copy starts with all
 * three flags false.
 */
package com.selteza.app.act.hearts.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.selteza.app.orm.Online;

/**
 * 列表中的一个用户, 以及他的语音播放和关注请求状态(只在客户端使用, 不写入Parcel)
 */
public class LookUserInfo implements ListItem, Parcelable {

	private String uid;
	private String nickname;
	private String avatarUrl;
	private int sex;
	private String sign;
	private String voiceUrl;
	private int voiceTime;
	private int userType;
	private int attention;
	private int self;

	/**
	 * These flags are read by HeartbeatAdapter for the voice label, the follow button and the row
	 * spinner.
	 */
	private boolean preparing;
	private boolean playing;
	private boolean loading;

	@Override
	public int getItemType() {
		return 3;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Despite its name, this setter writes the uid field that getUid reads.
	 */
	public void setUserId(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	/**
	 * URL and length are set together. A time of 0 hides the voice button in HeartbeatAdapter.
	 */
	public void setVoice(String voiceUrl, int voiceTime) {
		this.voiceUrl = voiceUrl;
		this.voiceTime = voiceTime;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	/** 1:普通用户 2:主播 */
	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/** 1:已关注 */
	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	/** 1:本人 */
	public int isSelf() {
		return self;
	}

	public void setSelf(int self) {
		this.self = self;
	}

	public boolean isPreparing() {
		return preparing;
	}

	public void setPreparing(boolean preparing) {
		this.preparing = preparing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * 由本地缓存的在线用户生成
	 */
	public static LookUserInfo fromOnline(Online online) {
		LookUserInfo user = new LookUserInfo();
		user.uid = online.getUid();
		user.nickname = online.getNickname();
		user.avatarUrl = online.getAvatar();
		// Null Integer fields become 0 through intValue. A missing sex therefore shows the female
		// icon, and a missing attention counts as not followed.
		user.sex = intValue(online.getSex());
		user.sign = online.getSign();
		user.voiceUrl = online.getVoiceUrl();
		user.voiceTime = intValue(online.getVoiceTime());
		user.userType = intValue(online.getUserType());
		user.attention = intValue(online.getAttention());
		user.self = intValue(online.getSelf());
		return user;
	}

	private static int intValue(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	@Override
	public String toString() {
		return "uid:" + uid + ",nickname:" + nickname + ",playing:" + playing;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in CREATOR field by field; a new field has to
		// be added to both.
		dest.writeString(uid);
		dest.writeString(nickname);
		dest.writeString(avatarUrl);
		dest.writeInt(sex);
		dest.writeString(sign);
		dest.writeString(voiceUrl);
		dest.writeInt(voiceTime);
		dest.writeInt(userType);
		dest.writeInt(attention);
		dest.writeInt(self);
	}

	public static final Parcelable.Creator<LookUserInfo> CREATOR = new Parcelable.Creator<LookUserInfo>() {
		@Override
		public LookUserInfo createFromParcel(Parcel source) {
			LookUserInfo user = new LookUserInfo();
			user.uid = source.readString();
			user.nickname = source.readString();
			user.avatarUrl = source.readString();
			user.sex = source.readInt();
			user.sign = source.readString();
			user.voiceUrl = source.readString();
			user.voiceTime = source.readInt();
			user.userType = source.readInt();
			user.attention = source.readInt();
			user.self = source.readInt();
			return user;
		}

		@Override
		public LookUserInfo[] newArray(int size) {
			return new LookUserInfo[size];
		}
	};
}
