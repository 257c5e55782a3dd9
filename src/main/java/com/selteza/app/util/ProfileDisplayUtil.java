/*
 * Converts profile fields between stored integer codes and localized strings, derives a zodiac
 * sign from a birthday, scores how complete a profile is, and renders or marks tags. The code
 * conversions share toText and fromText, which map code n to the n-th string resource. Tag marking
 * uses the static allTags list, which must be loaded before markSelected runs.
 */
package com.selteza.app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selteza.api.model.UserInfo2;
import com.selteza.api.model.UserTag;
import com.selteza.app.R;
import com.selteza.app.widget.LineTextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户资料的显示文字: 性别、感情状况、性取向与代码互转, 星座, 资料完善度, 标签.
 */
public class ProfileDisplayUtil {

	/** 全部标签, 首次选择标签时从服务端读取 */
	public static List<UserTag> allTags;

	/**
	 * Order matters: position plus one is the stored code, so male is 1 and female is 2.
	 */
	private static final int[] SEX_TEXTS = { R.string.user_sex_male, R.string.user_sex_female };
	private static final int[] AFFECTIVE_TEXTS = { R.string.user_affective_private,
			R.string.user_affective_single, R.string.user_affective_lovestruck };
	private static final int[] SEXUAL_TEXTS = { R.string.user_sexual_private, R.string.user_sexual_opposite,
			R.string.user_sexual_same, R.string.user_sexual_bisexual };

	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
	/** 每月中换星座的日子 */
	private static final int[] CONSTELLATION_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	// 代码从1开始, 对应文字数组的下标加1; 无对应时文字为空串, 代码为0
	private static String toText(Context context, int[] texts, int code) {
		return (code >= 1 && code <= texts.length) ? context.getString(texts[code - 1]) : "";
	}

	private static int fromText(Context context, int[] texts, String text) {
		for (int i = 0; i < texts.length; i++) {
			// The text must equal a resource string exactly, so the lookup depends on the strings
			// of the current locale.
			if (context.getString(texts[i]).equals(text)) {
				return i + 1;
			}
		}
		return 0;
	}

	public static String sexToText(Context context, int sex) {
		return toText(context, SEX_TEXTS, sex);
	}

	public static int sexFromText(Context context, String text) {
		return fromText(context, SEX_TEXTS, text);
	}

	public static String affectiveToText(Context context, int affective) {
		return toText(context, AFFECTIVE_TEXTS, affective);
	}

	public static int affectiveFromText(Context context, String text) {
		return fromText(context, AFFECTIVE_TEXTS, text);
	}

	public static String sexualToText(Context context, int sexual) {
		return toText(context, SEXUAL_TEXTS, sexual);
	}

	public static int sexualFromText(Context context, String text) {
		return fromText(context, SEXUAL_TEXTS, text);
	}

	/**
	 * 生日对应的星座, 生日为空时为"未知"
	 */
	public static String getConstellation(Date birthday) {
		if (birthday == null) {
			return "未知";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(birthday);
		int month = c.get(Calendar.MONTH);
		// For example, 10 January gives month 0, and 10 < 20 gives index 0. 25 January gives index
		// 1. 25 December gives (11 + 1) % 12 = 0, which wraps to the first sign.
		int index = c.get(Calendar.DAY_OF_MONTH) < CONSTELLATION_DAYS[month] ? month : (month + 1) % 12;
		return CONSTELLATIONS[index];
	}

	/**
	 * 资料完善度(0-100): 头像、昵称、性别、生日、城市、标签、自述、签名、感情状况、性取向各占10
	 */
	public static int getCompletionPercent(UserInfo2 user) {
		// The user must not be null. Sex counts only when it is 1 or 2, and the signature slot is
		// met by either signature text or a voice length above zero.
		boolean[] filled = { !StringUtils.isEmpty(user.getThumbnailUrl()), !StringUtils.isEmpty(user.getNickname()),
				user.getSex() == 1 || user.getSex() == 2, user.getBirthday() != null,
				!StringUtils.isEmpty(user.getCity()), user.getTags() != null && user.getTags().length > 0,
				!StringUtils.isEmpty(user.getSelfSay()),
				!StringUtils.isEmpty(user.getSignature()) || user.getVoiceTime() > 0,
				user.getAffective() > 0, user.getSexual() > 0 };
		int percent = 0;
		for (boolean f : filled) {
			percent += f ? 10 : 0;
		}
		return percent;
	}

	/**
	 * 显示标签文字(以两个空格分隔), 每个标签用主题色标出
	 */
	public static void setTagsValue(Context context, LineTextView view, String tags) {
		SpannableString text = new SpannableString(tags == null ? "" : tags);
		int start = 0;
		// Each tag is searched from the end of the previous match, so repeated names colour
		// successive occurrences: "A  B  A" colours offsets 0, 3 and 6. Empty pieces from longer
		// runs of spaces are skipped.
		for (String name : text.toString().split("  ")) {
			int index = text.toString().indexOf(name, start);
			if (name.length() > 0 && index >= 0) {
				text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_1)),
						index, index + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = index + name.length();
			}
		}
		view.setValueWithType(text, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 按标签文字标记allTags中已选的标签
	 */
	public static void markSelected(Context context, String tags) {
		// Splits on any whitespace, unlike setTagsValue, and compares names exactly. allTags must
		// already be set, or the loop throws.
		List<String> names = Arrays.asList((tags == null ? "" : tags.trim()).split("\\s+"));
		for (UserTag tag : allTags) {
			tag.setSelected(names.contains(tag.getName()));
		}
	}
}
