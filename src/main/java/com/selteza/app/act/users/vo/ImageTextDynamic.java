/*
 * Holds one image-and-text item (an ID, its text, an image address and a link address) and
 * flattens it into an Android Parcel. The CREATOR field supplies the reverse path, which has to
 * read the fields back in the order writeToParcel writes them.
 */
package com.selteza.app.act.users.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageTextDynamic implements Parcelable {
	/**图片ID**/
	long imageId;
	/**内容**/
	String text;
	/**图片地址**/
	String imageUrl;
	/**链接地址**/
	String linkUrl;
	
	public long getImageId() {
		return imageId;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(imageId);
		dest.writeString(text);
		dest.writeString(imageUrl);
		dest.writeString(linkUrl);
	}
	/**
	 * A separate creator class rebuilds instances from a Parcel, reading long, string, string,
	 * string.
	 */
	public static final Parcelable.Creator<ImageTextDynamic> CREATOR = new ImageTextDynamicCreator();
}
