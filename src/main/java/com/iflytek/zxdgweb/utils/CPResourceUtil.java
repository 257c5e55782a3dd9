/*
 * Resolves resource ids by name and type at runtime in the calling context's package, so code can
 * reach layouts, ids, colors, drawables and styles without compile-time R fields.
 */
package com.iflytek.zxdgweb.utils;

import android.content.Context;

/**
 * 按名称查找宿主应用的资源id, 找不到时为0
 */
public class CPResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getColorId(Context context, String name) {
		return getIdentifier(context, name, "color");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource matches, and 0 is never a valid id, so callers
		// must check the result before using it.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
