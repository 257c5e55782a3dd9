/*
 * Restores a UserDynamicInfo from a parcel one field at a time. Each read must match the writer's
 * order and type, or every later field is read from the wrong slot.
 */
package com.selteza.app.act.users.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.selteza.api.model.DynamicAlbum;
import com.selteza.api.model.DynamicVoice;

import java.util.Date;

/**
 * Reads a UserDynamicInfo in the order of UserDynamicInfo.writeToParcel; a time of -1 is read back
 * as null.
 */
class UserDynamicInfoCreator implements Parcelable.Creator<UserDynamicInfo> {

	@Override
	public UserDynamicInfo createFromParcel(Parcel source) {
		UserDynamicInfo info = new UserDynamicInfo();
		info.dynamicId = source.readLong();
		info.msisdn = source.readString();
		info.content = source.readString();
		info.auditStatus = source.readInt();
		info.contentType = source.readInt();
		long updateTime = source.readLong();
		// Because -1 marks a missing date, a real time of -1 ms would also come back as null.
		info.updateTime = updateTime == -1L ? null : new Date(updateTime);
		long createTime = source.readLong();
		info.createTime = createTime == -1L ? null : new Date(createTime);
		// Voices and albums are read as typed lists through their own creators. They sit after the
		// two times and before the three user strings.
		info.voices = source.createTypedArrayList(DynamicVoice.CREATOR);
		info.albums = source.createTypedArrayList(DynamicAlbum.CREATOR);
		info.headUrl = source.readString();
		info.headThumbnailUrl = source.readString();
		info.nickName = source.readString();
		return info;
	}

	@Override
	public UserDynamicInfo[] newArray(int size) {
		return new UserDynamicInfo[size];
	}
}
