/*
 * Gson-mapped album content entry that adds a numeric id and a text body to the album fields:
 * source, thumbnail, audit status, identifiers and photo type. Accessors are plain. It is
 * Parcelable, and writeToParcel's order, a long followed by mixed strings and ints, fixes the
 * order in which the DynamicAlbumContentCreator referenced by CREATOR must read it back.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicAlbumContent implements Parcelable {

	/**
	 * The JSON key "did" maps to contentId; toString prints it under "did" as well.
	 */
	@Expose
	@SerializedName("did")
	long contentId;
	@Expose
	@SerializedName("content")
	String content;
	@Expose
	@SerializedName("auditStatus")
	int auditStatus;
	@Expose
	@SerializedName("source")
	String source;
	@Expose
	@SerializedName("thumbnail")
	String thumbnail;
	@Expose
	@SerializedName("identifiers")
	String identifiers;
	@Expose
	@SerializedName("photoType")
	int photoType;

	public long getContentId() {
		return contentId;
	}

	/**
	 * The parameter keeps the JSON key name did and is stored into contentId.
	 */
	public void setContentId(long did) {
		this.contentId = did;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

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
		// Labels use the JSON keys, and the order differs from the parcel order.
		sb.append("did:").append(contentId);
		sb.append(",identifiers:").append(identifiers);
		sb.append(",photoType:").append(photoType);
		sb.append(",auditStatus:").append(auditStatus);
		sb.append(",content:").append(content);
		sb.append(",source:").append(source);
		sb.append(",thumbnail:").append(thumbnail);
		return sb.toString();
	}

	public DynamicAlbumContent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is long, string, int, string, string, string, int; contentId is written with
		// writeLong, so the creator has to read it with readLong.
		dest.writeLong(contentId);
		dest.writeString(content);
		dest.writeInt(auditStatus);
		dest.writeString(source);
		dest.writeString(thumbnail);
		dest.writeString(identifiers);
		dest.writeInt(photoType);
	}

	public static final Parcelable.Creator<DynamicAlbumContent> CREATOR = new DynamicAlbumContentCreator();
}
