/*
 * Holds the title, description, link and image address shared to one platform; there are no
 * setters in this class, so the fields stay null until filled from outside it.
 */
package com.selteza.app.data.vo.share;

/**
 * 一个平台的分享内容
 */
public class ShareItem {

	private String title;
	private String description;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so partial items still log readably.
		return "title:" + title + ",description:" + description + ",url:" + url + ",imageUrl:" + imageUrl;
	}
}
