/*
 * Rebuilds an ImageTextDynamic from a parcel.
 */
package com.selteza.app.act.users.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an ImageTextDynamic in the order of ImageTextDynamic.writeToParcel.
 */
class ImageTextDynamicCreator implements Parcelable.Creator<ImageTextDynamic> {

	@Override
	public ImageTextDynamic createFromParcel(Parcel source) {
		ImageTextDynamic dynamic = new ImageTextDynamic();
		// The order is id, text, image URL, then link URL. Any change to the writer must be
		// mirrored here, or the values land in the wrong fields.
		dynamic.imageId = source.readLong();
		dynamic.text = source.readString();
		dynamic.imageUrl = source.readString();
		dynamic.linkUrl = source.readString();
		return dynamic;
	}

	@Override
	public ImageTextDynamic[] newArray(int size) {
		return new ImageTextDynamic[size];
	}
}
