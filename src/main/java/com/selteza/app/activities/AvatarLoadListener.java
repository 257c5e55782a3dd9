/*
 * When an avatar thumbnail fails to load, this retries the same view with the user's source image.
 */
package com.selteza.app.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.StringUtils;

/**
 * 头像小图加载失败时改为加载大图
 */
class AvatarLoadListener extends SimpleImageLoadingListener {

	final Context context;
	private final UserInfo2 user;

	AvatarLoadListener(Context context, UserInfo2 user) {
		this.context = context;
		this.user = user;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String source = user.getSourceUrl();
		// A retry needs a non-empty source that differs from the URL that just failed, so a
		// failing source is never retried over and over. Views that aren't ImageViews are skipped.
		if (!StringUtils.isEmpty(source) && !source.equals(imageUri) && view instanceof ImageView) {
			ImageLoaderProvider.getImageLoader(context).displayImage(source, (ImageView) view);
		}
	}
}
