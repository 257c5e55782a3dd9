/*
 * Receives package add, replace and remove broadcasts and passes the new status for that package
 * to AppRecommendActivity.
 */
package com.selteza.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selteza.app.util.AppDownloadChecker;

/**
 * 应用安装、替换或卸载时更新推荐应用的状态
 */
class PackageChangeReceiver extends BroadcastReceiver {

	final AppRecommendActivity activity;

	PackageChangeReceiver(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Package broadcasts carry the name in the data URI; without data there is nothing to
		// update.
		if (intent.getData() == null) {
			return;
		}
		// For a data URI of the form package:name, the scheme-specific part is the package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			// When a package is removed, the status becomes 2 if AppDownloadChecker still reports
			// a download, otherwise -1.
			activity.updateAppStatus(packageName, AppDownloadChecker.isDownloaded(packageName) ? 2 : -1);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
				|| Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			// Add and replace both map to status 1. Other actions are ignored.
			activity.updateAppStatus(packageName, 1);
		}
	}
}
