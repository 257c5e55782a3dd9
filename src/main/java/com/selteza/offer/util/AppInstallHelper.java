/*
 * Checks a package against the installed apps, and a downloaded APK against the file system and
 * the package manager, using the application context from AppContext.
 */
package com.selteza.offer.util;

import com.selteza.app.util.AppInstallChecker;
import com.selteza.offer.AppContext;
import com.selteza.offer.core.DownloadInfo;

/**
 * 积分墙应用的安装与安装包检查
 */
public class AppInstallHelper {

	public static boolean isInstalled(String packageName) {
		return AppInstallChecker.isInstalled(packageName, AppContext.getInstance().getContext());
	}

	public static boolean isApkDownloaded(DownloadInfo info) {
		// A file of zero length counts as not downloaded.
		return info.file != null && info.file.isFile() && info.file.length() > 0;
	}

	/**
	 * 安装包能被系统解析
	 */
	public static boolean isApkValid(DownloadInfo info) {
		// getPackageArchiveInfo returns null for a file it cannot parse, such as a partial
		// download.
		return isApkDownloaded(info) && AppContext.getInstance().getContext().getPackageManager()
				.getPackageArchiveInfo(info.file.getAbsolutePath(), 0) != null;
	}
}
