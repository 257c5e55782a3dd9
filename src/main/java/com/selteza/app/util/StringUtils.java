/*
 * Static string helpers for emptiness checks, joining, random digit strings, Chinese-unit number
 * formatting, ASCII letter and digit tests, lenient long parsing, and date handling in the China
 * locale. The helpers build on each other: isAlphabetic and isDigits reject blank input first, and
 * the long parsers call Long.valueOf only after isDigits passes.
 */
package com.selteza.app.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 字符操作通用类
 */
public final class StringUtils {
	
	private static final String DIGITS_PATTERN = "^\\d+$";
	/**
	 * Unit names are indexed by power of ten, so index 4 is the unit for 10^4.
	 */
	private static final String[] CHINESE_UNITS = new String[]{"个", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿"};
	
	/**
	 * 判断字符串是否为空
	 * 
	 * @param s 需要判断的字符串
	 * 
	 * @return true-字符串为空; false-字符串非空;
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 判断字符串是否为空或只含空白字符
	 * 
	 * @param s 需要判断的字符串
	 * 
	 * @return true-字符串为空; false-字符串非空;
	 */
	public static boolean isBlank(String s) {
		// Null, empty and whitespace-only strings all count as blank.
		return isEmpty(s) || (s.trim().length() == 0);
	}
	
	/**
	 * 把字符串数组拼接成指定分隔符的字符串
	 * 
	 * @param s 分隔符
	 * @param strs 字符串数组
	 */
	public static String join(String s, String[] strs) {
		// An empty array gives an empty string; the separator follows each element except the
		// last.
		StringBuffer sb = new StringBuffer();  
		for (int i = 0; i < strs.length; i++) {
			if (i == strs.length - 1) {  
				sb.append(strs[i]);  
			} else {  
				sb.append(strs[i]).append(s);  
			}  
		}
		return new String(sb);
	}
	
	/**
	 * 把字符串列表拼接成指定分隔符的字符串
	 * 
	 * @param s 分隔符
	 * @param strs 字符串列表
	 */
	public static String join(String s, List<String> strs) {
		StringBuffer sb = new StringBuffer();  
		for (int i = 0; i < strs.size(); i++) {
			if (i == strs.size() - 1) {  
				sb.append(strs.get(i));  
			} else {  
				sb.append(strs.get(i)).append(s);  
			}
		}
		return new String(sb);
	}
	
	/**
	 * 产生一个指定长度的随机数字
	 * 
	 * @param digit 位数
	 */
	public static String randomDigits(int digit) {
		// 10^digit times a value in [1, 2) lies in [10^digit, 2·10^digit). The dot is dropped and
		// the leading 1 is skipped, so for digit 3 a product of 1523.7… yields "523".
		String numberStr = new BigDecimal(
							   (Math.pow(10, digit) * (1 + new Random().nextDouble())))
				   		   .toString().replace(".", "")
						   .substring(1, digit + 1);
		return numberStr;
	}
	
	/**
	 * <pre>
	 * 把数字转为带单位的汉字表示形式
	 * 
	 * 例如 : 150000 -> 15万
	 * 
	 * </pre>
	 * 
	 * @param number 需要转化的数字
	 * @param digit  单位的位数
	 * 
	 * @return 带单位的汉字表示形式
	 */
	public static String formatWithUnit(int number, int digit) {
		String snumber = String.valueOf(number);
		if ((digit < CHINESE_UNITS.length) && (snumber.length() > digit)) {
			String unit = CHINESE_UNITS[digit];
			// Worked example: number 123456 with digit 4 gives unit 万, decimal 12.3456 and keep 4.
			// The text is cut to "12.3" and the result is "12.3万". Extra digits are truncated, not
			// rounded.
			double decimal = number / Math.pow(10, digit);
			String snew = new BigDecimal(decimal).toString();
			int keep = Math.max(digit, snumber.length() - digit);
			if (snew.length() > keep) {
				snew = snew.substring(0, keep);
			}
			// Removes a dot left at the end by the cut. For example, 1234567 with digit 4 cuts to
			// "123.", which becomes "123万".
			if (snew.endsWith(".")) {
				snew = snew.replace(".", "");
			}
			snumber = new StringBuilder(snew).append(unit).toString();
		}
		return snumber;
	}
	
	/**
	 * 判断字符串是否全部由英文字母组成
	 * 
	 * @param s 字符串
	 */
	public static boolean isAlphabetic(String s) {
		boolean ret = false;
		if (!isBlank(s)) {
			char[] c = s.toCharArray();
			for (char s2 : c) {
				if (!isLetter(s2)) {
					return ret;
				}
			}
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 判断字符是否为英文字符
	 */
	public static boolean isLetter(char ch) {
		// Only ASCII A–Z and a–z count; accented and other letters do not.
		return ((ch <= 'Z') && (ch >= 'A')) || (((ch <= 'z') && (ch >= 'a')));
	}
	
	/**
	 * 判断字符串是否是数字组成的
	 */
	public static boolean isDigits(String number) {
		if (!isBlank(number)) {
		   // \d matches only ASCII digits here, so signs, spaces or decimal points make this
		   // false.
		   return number.matches(DIGITS_PATTERN);
		}
		return false;
	}
	
	/**
	 * 把字符串转换为Long类型的数字，失败时返回0
	 */
	public static long toLongOrZero(String number) {
		return toLongOrDefault(number, 0);
	}
	
	/**
	 * 把字符串转换为Long类型的数字，如果字符串不是纯数字，默认返回default值
	 */
	public static long toLongOrDefault(String number, long defaultValue) {
		// Negative numbers fail isDigits, and values too large for a long make Long.valueOf throw;
		// both cases return the default.
		if (StringUtils.isDigits(number)) {
			try {
				return Long.valueOf(number);
			} catch (Exception e) {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}

	/**
	 * 按格式输出日期, 日期为空时返回空串
	 */
	public static String formatDate(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 按格式解析日期, 失败时返回null
	 */
	public static Date parseDate(String text, String pattern) {
		try {
			// Any failure, including null text, a bad pattern or an unparseable string, yields
			// null.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (Exception e) {
			return null;
		}
	}
}
