/*
 * Static converters from API user and flower-record data into list items and local cache rows.
 * Each copies fields one to one and keeps no state. Every method dereferences its argument, so
 * none accepts null.
 */
package com.selteza.app.data;

import com.selteza.api.model.FlowerRecordData;
import com.selteza.api.model.OnlineUser;
import com.selteza.app.act.hearts.vo.FlowerRecordInfo;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.orm.Online;
import com.selteza.app.orm.Publish;

/**
 * 接口数据与列表项、本地缓存之间的转换
 */
public class FlowerRecordMapper {

	public static ListItem map(FlowerRecordData data) {
		return new FlowerRecordInfo(data.getUid(), data.getNickname(), data.getAvatar(), data.getFlowers(),
				data.getTime());
	}

	public static LookUserInfo toLookUserInfo(OnlineUser user) {
		LookUserInfo info = new LookUserInfo();
		info.setUserId(user.getUid());
		info.setNickname(user.getNickname());
		info.setAvatarUrl(user.getAvatar());
		info.setSex(user.getSex());
		info.setSign(user.getSign());
		// The voice URL and its duration go in through one setter.
		info.setVoice(user.getVoiceUrl(), user.getVoiceTime());
		info.setUserType(user.getUserType());
		info.setAttention(user.getAttention());
		info.setSelf(user.getSelf());
		return info;
	}

	/**
	 * The first constructor argument is passed as null, and condition is stored with the row as
	 * given.
	 */
	public static Online toOnline(OnlineUser user, int condition) {
		return new Online(null, user.getUid(), user.getNickname(), user.getAvatar(), user.getSex(),
				user.getSign(), user.getVoiceUrl(), user.getVoiceTime(), user.getUserType(), user.getAttention(),
				user.getSelf(), condition);
	}

	/**
	 * Builds the same fields in the same order as toOnline, into a Publish row.
	 */
	public static Publish toPublish(OnlineUser user, int condition) {
		return new Publish(null, user.getUid(), user.getNickname(), user.getAvatar(), user.getSex(),
				user.getSign(), user.getVoiceUrl(), user.getVoiceTime(), user.getUserType(), user.getAttention(),
				user.getSelf(), condition);
	}
}
