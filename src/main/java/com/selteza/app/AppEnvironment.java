/*
 * Lazily created, process-wide holder of a Context for helpers that receive none.
 */
package com.selteza.app;

import android.content.Context;

/**
 * 应用运行环境: 保存应用Context, 供没有Context参数的工具类使用.
 */
public class AppEnvironment {

	private static AppEnvironment instance;

	private Context context;

	public static synchronized AppEnvironment getInstance() {
		if (instance == null) {
			instance = new AppEnvironment();
		}
		return instance;
	}

	public void init(Context context) {
		// Stores the context as given, unlike ApiManager.init, which keeps the application
		// context; getContext returns null until this runs.
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
