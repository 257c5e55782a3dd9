/*
 * Process-wide singleton holding the offer module's context, root path and OfferListener. init
 * must run first, or getContext and getListener return null. setAdIds records the ad ids
 * separately.
 */
package com.selteza.offer;

import android.content.Context;

import com.selteza.app.common.OfferListener;

/**
 * 积分墙组件的运行环境: 应用Context、文件根目录、事件监听器和广告位.
 */
public class AppContext {

	/**
	 * Static and mutable, so it applies to the whole process.
	 */
	public static boolean debug = false;

	private static AppContext instance;

	private Context context;
	private String rootPath;
	private OfferListener listener;
	private String appId;
	private String posId;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public void init(Context context, String rootPath, OfferListener listener) {
		this.context = context;
		this.rootPath = rootPath;
		this.listener = listener;
	}

	public void setAdIds(String appId, String posId) {
		this.appId = appId;
		this.posId = posId;
	}

	public Context getContext() {
		return context;
	}

	public OfferListener getListener() {
		return listener;
	}
}
