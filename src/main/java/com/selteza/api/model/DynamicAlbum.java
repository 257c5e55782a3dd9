/*
 * Gson-mapped album picture entry with a source, a thumbnail, an audit status, identifiers and a
 * photo type, exposed through plain getters and setters. It is Parcelable: writeToParcel writes
 * the five fields in declaration order, and the DynamicAlbumCreator referenced by CREATOR must
 * read them back in that order.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicAlbum implements Parcelable {

	/**
	 * Fields are package-private, so other classes in this package can read and set them without
	 * the accessors.
	 */
	@Expose
	@SerializedName("source")
	String source;
	@Expose
	@SerializedName("thumbnail")
	String thumbnail;
	@Expose
	@SerializedName("auditStatus")
	int auditStatus;
	@Expose
	@SerializedName("identifiers")
	String identifiers;
	@Expose
	@SerializedName("photoType")
	int photoType;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getIdentifiers() {
		return identifiers;
	}

	public void setIdentifiers(String identifiers) {
		this.identifiers = identifiers;
	}

	public int getPhotoType() {
		return photoType;
	}

	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints identifiers first, which differs from both the field order and the parcel order.
		sb.append("identifiers:").append(identifiers);
		sb.append(",photoType:").append(photoType);
		sb.append(",auditStatus:").append(auditStatus);
		sb.append(",source:").append(source);
		sb.append(",thumbnail:").append(thumbnail);
		return sb.toString();
	}

	public DynamicAlbum() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sequence is string, string, int, string, int; any reorder here must be mirrored in the
		// creator.
		dest.writeString(source);
		dest.writeString(thumbnail);
		dest.writeInt(auditStatus);
		dest.writeString(identifiers);
		dest.writeInt(photoType);
	}

	public static final Parcelable.Creator<DynamicAlbum> CREATOR = new DynamicAlbumCreator();
}
