/*
 * Mutable holder for a full-size image url and its thumbnail url; both start null until set.
 */
package com.selteza.api.model;

/**
 * 图片的大图与缩略图地址
 */
public class ImageInfo {

	private String imageUrl;
	private String thumbUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
