/*
 * Checks the mobile-number format and converts text to pinyin one character at a time.
 */
package com.iflytek.zxdgweb.utils;

import com.selteza.app.search.PinyinConverter;

import java.util.Locale;

/**
 * 号码与拼音格式化
 */
public class FormatUtil {

	/**
	 * 11位以1开头的手机号码
	 */
	public static boolean isMobileNumber(String number) {
		// matches needs the whole string to fit, so spaces, a "+" prefix or a twelfth digit all
		// fail.
		return number != null && number.matches("1\\d{10}");
	}

	/**
	 * 汉字转小写拼音, 每个字之间用separator分隔; null得到空串
	 */
	public static String getPingYin(String src, String separator) {
		StringBuilder sb = new StringBuilder();
		if (src != null) {
			for (int i = 0; i < src.length(); i++) {
				if (i > 0) {
					sb.append(separator);
				}
				// Each character goes through PinyinConverter separately, with separator only
				// between characters, so n characters give n-1 separators.
				sb.append(PinyinConverter.toPinyin(src.substring(i, i + 1)));
			}
		}
		// Locale.US keeps the lowercasing independent of the device locale.
		return sb.toString().toLowerCase(Locale.US);
	}
}
