/*
 * Recreates a UserDynamic from a Parcel, including its nested voice and album lists.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Reads a UserDynamic in the order of UserDynamic.writeToParcel; a time of -1 is read back as
 * null.
 */
class UserDynamicCreator implements Parcelable.Creator<UserDynamic> {

	@Override
	public UserDynamic createFromParcel(Parcel source) {
		UserDynamic dynamic = new UserDynamic();
		dynamic.dynamicId = source.readLong();
		dynamic.phoneNumber = source.readString();
		dynamic.content = source.readString();
		dynamic.auditStatus = source.readInt();
		dynamic.contentType = source.readInt();
		// -1 marks a missing date: a stored -1 becomes null, while 0 becomes the epoch date.
		long updateTime = source.readLong();
		dynamic.updateTime = updateTime == -1 ? null : new Date(updateTime);
		long createTime = source.readLong();
		dynamic.createTime = createTime == -1 ? null : new Date(createTime);
		// The lists are read with their element creators right after the two dates, so their
		// position in writeToParcel must stay the same.
		dynamic.voices = source.createTypedArrayList(DynamicVoice.CREATOR);
		dynamic.albums = source.createTypedArrayList(DynamicAlbum.CREATOR);
		dynamic.head = source.readString();
		dynamic.headThumbnail = source.readString();
		dynamic.nickName = source.readString();
		return dynamic;
	}

	@Override
	public UserDynamic[] newArray(int size) {
		return new UserDynamic[size];
	}
}
