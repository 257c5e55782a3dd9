/*
 * Hands out the shared image loader and initialises it on first use with a default configuration
 * built from the application context. The method is synchronized, so concurrent first calls
 * initialise it only once.
 */
package com.selteza.app.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 提供初始化过的图片加载器
 */
public class ImageLoaderProvider {

	public static synchronized ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}
}
