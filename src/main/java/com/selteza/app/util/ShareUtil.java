/*
 * Prepares share content on a social service. Every shareTo method writes the same title, content,
 * target URL and image through setContent, so the chosen platform makes no difference here. The
 * caller posts the share afterwards, and initShareSdk only logs the activity name.
 */
package com.selteza.app.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享工具类：为各平台设置分享内容，随后由调用方 postShare
 */
public final class ShareUtil {

	/**
	 * 初始化分享SDK（各平台的SSO由友盟SDK注册，这里无需另外配置）
	 */
	public static void initShareSdk(Activity activity, UMSocialService service) {
		// Neither the service nor any platform setting is touched.
		Logger.verbose("初始化分享SDK:" + activity.getClass().getSimpleName());
	}

	/** 微信好友 */
	public static void shareToWeixin(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		setContent(service, title, content, targetUrl, image);
	}

	/** 微信朋友圈 */
	public static void shareToWeixinCircle(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		setContent(service, title, content, targetUrl, image);
	}

	/** QQ空间 */
	public static void shareToQzone(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		setContent(service, title, content, targetUrl, image);
	}

	/** 新浪微博 */
	public static void shareToSina(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		setContent(service, title, content, targetUrl, image);
	}

	/** QQ好友 */
	public static void shareToQq(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		setContent(service, title, content, targetUrl, image);
	}

	/**
	 * All four fields are overwritten on every call, so the service holds only the latest content
	 * until the caller posts it.
	 */
	private static void setContent(UMSocialService service, String title, String content, String targetUrl, UMImage image) {
		service.setShareTitle(title);
		service.setShareContent(content);
		service.setTargetUrl(targetUrl);
		service.setShareMedia(image);
	}
}
