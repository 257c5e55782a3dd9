/*
 * Recreates a DynamicAlbum from a Parcel by assigning its package-private fields.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DynamicAlbum in the order of DynamicAlbum.writeToParcel.
 */
class DynamicAlbumCreator implements Parcelable.Creator<DynamicAlbum> {

	@Override
	public DynamicAlbum createFromParcel(Parcel source) {
		DynamicAlbum album = new DynamicAlbum();
		// The read order is two strings, an int, a string and an int, and any change must be
		// mirrored in writeToParcel.
		album.source = source.readString();
		album.thumbnail = source.readString();
		album.auditStatus = source.readInt();
		album.identifiers = source.readString();
		album.photoType = source.readInt();
		return album;
	}

	@Override
	public DynamicAlbum[] newArray(int size) {
		return new DynamicAlbum[size];
	}
}
