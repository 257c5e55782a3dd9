/*
 * Thin static wrappers over the base StringUtils checks; isNotBlank is simply the negation of
 * isBlank.
 */
package com.iflytek.zxdgweb.utils;

import com.selteza.app.util.StringUtils;

/**
 * 字符串工具, 同app的StringUtils
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		return StringUtils.isEmpty(s);
	}

	public static boolean isBlank(String s) {
		return StringUtils.isBlank(s);
	}

	public static boolean isNotBlank(String s) {
		return !StringUtils.isBlank(s);
	}
}
