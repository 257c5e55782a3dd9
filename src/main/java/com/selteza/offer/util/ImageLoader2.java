/*
 * Hands an image URL and its target view to the app's shared image loader for the given context.
 */
package com.selteza.offer.util;

import android.content.Context;
import android.widget.ImageView;

import com.selteza.app.util.ImageLoaderProvider;

/**
 * 积分墙的图片加载
 */
public class ImageLoader2 {

	public static void load(Context context, String url, ImageView view) {
		ImageLoaderProvider.getImageLoader(context).displayImage(url, view);
	}
}
