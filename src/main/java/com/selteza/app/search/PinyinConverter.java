/*
 * Turns Chinese text into pinyin strings used for searching. segmentToPinyin relies on the
 * PinyinLookup tokenizer and returns lowercase text. The other converters go through pinyin4j one
 * character at a time and return uppercase text without tones, and toInitials keeps just the first
 * letter of each character's result. The Contact mode only changes how 曾 is read.
 */
package com.selteza.app.search;

import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 拼音转换器
 */
public class PinyinConverter {
    
    public enum PinyinMode {
        None, Contact
    }
    
    /**
     * Returns an empty string when no tokens come back. Tokens of type 2 add their pinyin target,
     * and all other tokens add their source text. The whole result is then lowercased with
     * Locale.US, so the output does not depend on the device locale.
     */
    public static String segmentToPinyin(String str) {
        ArrayList<PinyinLookup.Token> tokens = PinyinLookup.getInstance().get(str);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (PinyinLookup.Token token : tokens) {
                // 类型为拼音时取拼音，否则取原文
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        String pinyin = sb.toString().toLowerCase(Locale.US);
        return pinyin;
    }

    public static String toPinyin(String str) {
        return toPinyinWithMode(str, PinyinMode.None);
    }
    
    /**
     * A blank input gives an empty string. Each character is converted on its own, and only the
     * first reading of a character with several readings is used. For example, 张三 becomes
     * ZHANGSAN, and ü is written as V.
     */
    public static String toPinyinWithMode(String str, PinyinMode mode) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        char[] cs = str.toCharArray();
        for (char c : cs) {
            try {
                // In Contact mode, 曾 always becomes ZENG, even though it has another reading as
                // well.
                if (c == '曾' && PinyinMode.Contact == mode) {
                    sb.append("ZENG");
                    continue;
                }
                String[] pys = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pys != null && pys.length > 0) {
                    sb.append(pys[0]);
                } else {
                    // 如果是非汉字就使用该字符本身
                    sb.append(c);
                }
            } catch (Exception e) {
                // If conversion fails for a character, the character is kept as it is, so one bad
                // character does not stop the rest of the string.
                Logger.error("汉字[" + str + "]中的[" + c + "]转拼音异常," + e.getMessage(), e);
                sb.append(c);
            }
        }
        String pinyin = sb.toString();
        return pinyin;
    }

    public static String toInitials(String str) {
        return toInitialsWithMode(str, PinyinMode.None);
    }
    
    /**
     * Each character goes through toPinyinWithMode separately, and the first letter of each result
     * is kept. For example, 张三 gives ZS, and a Latin letter or digit keeps itself. Characters
     * whose conversion comes back blank add nothing.
     */
    public static String toInitialsWithMode(String str, PinyinMode mode) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        char[] cs = str.toCharArray();
        for (char c : cs) {
            String pinyin = toPinyinWithMode(c + "", mode);
            if (!StringUtils.isBlank(pinyin)) {
                // 取每个字拼音的首字母
                sb.append(pinyin.charAt(0));
            }
        }
        String ins = sb.toString();
        return ins;
    }
}
