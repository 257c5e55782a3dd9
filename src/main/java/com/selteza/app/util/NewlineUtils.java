/*
 * Turns the two-character sequence backslash-n into a real newline; null or blank text is returned
 * unchanged.
 */
package com.selteza.app.util;

/**
 * 换行符工具类
 */
public final class NewlineUtils {
	
	/**
	 * 将转义的换行符还原为换行符
	 * 
	 * @return 将转义换行符转换为换行符的字符串
	 */
	public static String unescapeNewlines(String text) {
		if (!StringUtils.isBlank(text)) {
			text = text.replaceAll("\\\\n", "\n");
		}
		return text;
	}
}
