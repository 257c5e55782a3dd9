/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 */
package com.selteza.app.util;

import android.content.Context;

/**
 * 应用是否已安装
 */
public class AppInstallChecker {

	public static boolean isInstalled(String packageName, Context context) {
		try {
			return packageName != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (Exception e) {
			// getPackageInfo throws NameNotFoundException for unknown packages, which ends here as
			// false.
			return false;
		}
	}
}
