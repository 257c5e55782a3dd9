/*
 * Normalises phone strings and classifies them. normalizePhone strips separators and one known
 * prefix, and judgeCarrierByPrefix maps the first three digits of an 11-digit number to CMCC,
 * CUCC, CTCC or UNKNOWN. judgeCarrier chains the two. Separate helpers take trailing digits and
 * build display names for numbers starting with SERVICE_NUMBER.
 */
package com.selteza.app.util;

import android.content.Context;

import com.selteza.app.R;
import com.selteza.app.data.GatedValue;

/**
 * 手机号码工具类: 号码规范化、运营商判断、未知号码名称
 * 运营商结果为常量字符串, 调用方用==比较
 */
public class MobileUtil {

	public static final String CMCC = "CMCC";
	public static final String CUCC = "CUCC";
	public static final String CTCC = "CTCC";
	public static final String UNKNOWN = "UNKNOWN";

	private static final String[] PREFIXES = {"+86", "0086", "17951", "12593"};

	private static final String[] CMCC_SEGMENTS = {"134", "135", "136", "137", "138", "139", "147", "150",
			"151", "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198"};
	private static final String[] CUCC_SEGMENTS = {"130", "131", "132", "145", "155", "156", "166", "167",
			"171", "175", "176", "185", "186", "196"};
	private static final String[] CTCC_SEGMENTS = {"133", "149", "153", "173", "174", "177", "180", "181",
			"189", "190", "191", "193", "199"};

	// 移动业务号码
	private static final String SERVICE_NUMBER = "12530";
	private static final String SERVICE_NUMBER_FULL = "12530800000";
	private static final String SERVICE_PREFIX = "125308";

	/**
	 * 去掉国家码、IP拨号前缀和非数字字符
	 */
	public static String normalizePhone(String phone) {
		if (phone == null) {
			return null;
		}
		// Only whitespace, hyphens and parentheses are removed; other characters stay. For example
		// " +86 139-1234-5678" becomes "+8613912345678" and then loses its prefix, giving
		// "13912345678".
		String result = phone.trim().replaceAll("[\\s\\-()]", "");
		for (String prefix : PREFIXES) {
			// Only the first matching prefix is stripped, and a string that consists of nothing
			// but a prefix is kept unchanged.
			if (result.startsWith(prefix) && result.length() > prefix.length()) {
				result = result.substring(prefix.length());
				break;
			}
		}
		// Covers a country code written without + or 00: "8613912345678", which is 13 characters,
		// becomes "13912345678".
		if (result.length() == 13 && result.startsWith("86")) {
			result = result.substring(2);
		}
		return result;
	}

	/**
	 * 按号段判断运营商, 返回CMCC、CUCC、CTCC或UNKNOWN
	 */
	public static String judgeCarrierByPrefix(String phone) {
		// Requires exactly 11 digits starting with 1, so input that still holds separators or a
		// prefix returns UNKNOWN.
		if (phone == null || phone.length() != 11 || !phone.matches("1\\d{10}")) {
			return UNKNOWN;
		}
		String segment = phone.substring(0, 3);
		if (contains(CMCC_SEGMENTS, segment)) {
			return CMCC;
		}
		if (contains(CUCC_SEGMENTS, segment)) {
			return CUCC;
		}
		if (contains(CTCC_SEGMENTS, segment)) {
			return CTCC;
		}
		return UNKNOWN;
	}

	public static String judgeCarrier(String phone) {
		return judgeCarrierByPrefix(normalizePhone(phone));
	}

	public static boolean isCmcc(String phone) {
		return judgeCarrier(phone) == CMCC;
	}

	/**
	 * 12530开头的业务号码, 不是标准的11位手机号
	 */
	public static boolean isNonStandardServiceNumber(String phone) {
		String number = normalizePhone(phone);
		return number != null && number.startsWith(SERVICE_NUMBER);
	}

	public static String getTail11(String phone) {
		return getTail(phone, 11);
	}

	public static String getTail7(String phone) {
		return getTail(phone, 7);
	}

	private static String getTail(String phone, int length) {
		if (phone == null) {
			return null;
		}
		String digits = phone.replaceAll("\\D", "");
		// All non-digits are dropped first, and shorter strings are returned whole. For example
		// "+86 139-1234-5678" gives "13912345678" for 11 and "2345678" for 7.
		return digits.length() <= length ? digits : digits.substring(digits.length() - length);
	}

	/**
	 * 业务号码的显示名称; 不是业务号码时返回不可用的值
	 */
	public static GatedValue<String> buildUnknownName(Context context, String phone) {
		GatedValue<String> result = new GatedValue<String>();
		// Unlike the carrier checks, this input is not normalised, so a number that still carries
		// a prefix is not recognised.
		if (phone == null || !phone.startsWith(SERVICE_NUMBER)) {
			return result;
		}
		int resId;
		// Exact matches are tested before prefix matches, because SERVICE_NUMBER_FULL also starts
		// with SERVICE_PREFIX. Among prefix matches, a length over 11 characters is tested first.
		if (phone.equals(SERVICE_NUMBER)) {
			resId = R.string.history_unkown_name_12530;
		} else if (phone.equals(SERVICE_NUMBER_FULL)) {
			resId = R.string.history_unkown_name_12530800000;
		} else if (phone.startsWith(SERVICE_PREFIX) && phone.length() > 11) {
			resId = R.string.history_unkown_name_125308_prefix_gt11;
		} else if (phone.startsWith(SERVICE_PREFIX)) {
			resId = R.string.history_unkown_name_125308;
		} else {
			return result;
		}
		result.setEnabled(true);
		result.setValue(context.getString(resId));
		return result;
	}

	private static boolean contains(String[] array, String value) {
		for (String s : array) {
			if (s.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
