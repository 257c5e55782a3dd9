/*
 * Read-only per-platform share items. A getter returns null for a platform the server left out,
 * and nothing in this class fills in a default.
 */
package com.selteza.app.data.vo.share;

/**
 * 服务端下发的各平台分享内容, 缺少的平台使用默认内容
 */
public class ShareInfo {

	private ShareItem qq;
	private ShareItem qzone;
	private ShareItem weixin;
	private ShareItem weixinCircle;

	public ShareItem getQqItem() {
		return qq;
	}

	public ShareItem getQzoneItem() {
		return qzone;
	}

	public ShareItem getWeixinItem() {
		return weixin;
	}

	public ShareItem getWeixinCircleItem() {
		return weixinCircle;
	}
}
