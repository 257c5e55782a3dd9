/*
 * Downloads the tapped app into the apk file for its package. Progress is reported onto the
 * activity's app list, keyed by package name.
 */
package com.selteza.app.activities;

import com.selteza.app.model.AppInfo;
import com.selteza.app.util.AppDownloadChecker;
import com.selteza.app.widget.AppItemView;
import com.selteza.offer.DownloadManager;
import com.selteza.offer.core.DownloadInfo;

/**
 * 下载推荐应用(已下载则安装), 下载状态显示在应用行上
 */
class AppRecommendDownloadListener implements AppItemView.AppDownloadListener {

	final AppRecommendActivity activity;

	AppRecommendDownloadListener(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAppDownload(AppItemView view, AppInfo app) {
		// The package name is captured as final, because the listener reports back later.
		final String packageName = app.getPackageName();
		DownloadInfo info = new DownloadInfo(packageName, app.getUrl(), AppDownloadChecker.getApkFile(packageName));
		DownloadManager.getInstance().download(info, new DownloadManager.DownloadListener() {
			@Override
			public void onDownloadStateChanged(int state, int progress) {
				// Download states map to list statuses: state 1 shows 3, state 2 shows 2, and any
				// other state shows -1. The progress value is not used.
				activity.updateAppStatus(packageName, state == 1 ? 3 : (state == 2 ? 2 : -1));
			}

			@Override
			public void onStatusRefresh() {
				// A status refresh always sets status 1.
				activity.updateAppStatus(packageName, 1);
			}
		});
	}
}
