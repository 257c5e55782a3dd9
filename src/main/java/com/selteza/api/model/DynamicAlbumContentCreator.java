/*
 * Recreates a DynamicAlbumContent from a Parcel by assigning its package-private members.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DynamicAlbumContent in the order of DynamicAlbumContent.writeToParcel.
 */
class DynamicAlbumContentCreator implements Parcelable.Creator<DynamicAlbumContent> {

	@Override
	public DynamicAlbumContent createFromParcel(Parcel source) {
		DynamicAlbumContent content = new DynamicAlbumContent();
		// Order and types must match writeToParcel exactly: a long, then a string, an int, three
		// strings and an int.
		content.contentId = source.readLong();
		content.content = source.readString();
		content.auditStatus = source.readInt();
		content.source = source.readString();
		content.thumbnail = source.readString();
		content.identifiers = source.readString();
		content.photoType = source.readInt();
		return content;
	}

	@Override
	public DynamicAlbumContent[] newArray(int size) {
		return new DynamicAlbumContent[size];
	}
}
