/*
 * Turns strings of dialpad digits into regular expressions over uppercase letters, which
 * ContactSearcher uses to search name initials and pinyin. Digits index the letter groups of a
 * phone keypad. toSyllablePattern combines three patterns, and it falls back to the plain keypad
 * pattern when it has no syllable split or the build fails.
 */
package com.selteza.app.search;

import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

public class T9Mapper {
    /**
     * The index is the digit itself, so 2 maps to [ABC]. Digits 0 and 1 carry no letters and map
     * to whitespace.
     */
    private static final String[] keypadGroups = {"\\s", "\\s", "[ABC]", "[DEF]",
            "[GHI]", "[JKL]", "[MNO]", "[PQRS]", "[TUV]", "[WXYZ]",};

    /**
     * A blank input returns null. A non-digit such as '+' throws inside the loop, and the
     * exception is logged, so the pattern built up to that character is returned. For example, 25+
     * yields [ABC][JKL].
     */
    public static String toKeypadPattern(String str) {
        if (StringUtils.isBlank(str)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(str.length());
        try {
            char[] cs = str.toCharArray();
            for (char c : cs) {
                int i = Integer.valueOf(c + "");
                if (i >= 0 && i < keypadGroups.length) {
                    sb.append(keypadGroups[i]);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return sb.toString();
    }

    /**
     * The three alternatives are: one word per key, all keys together at the start of one word,
     * and one word per syllable group. For the input 26 with syllables {1,1}, the result is
     * (\b[ABC]\w*?\s[MNO]\w*?)|(\b[ABC][MNO]\w*?)|(\b[ABC]\w*?\s[MNO]\w*?).
     */
    public static String toSyllablePattern(String str, int[] syllables) {
        if (StringUtils.isBlank(str)) {
            return null;
        }

        if (syllables == null || syllables.length == 0) {
            Logger.info("分析搜索条件错误，syllables为空（或null），使用普通模式分析");
            return toKeypadPattern(str);
        }

        StringBuilder sb = new StringBuilder(str.length());
        try {
            // 每个按键对应一个单词的首字母
            sb.append("(\\b");
            for (int i = 0; i < str.length(); i++) {
                if (i > 0) {
                    sb.append("\\s");
                }
                int value = Integer.valueOf(str.charAt(i) + "");
                sb.append(keypadGroups[value]).append("\\w*?");
            }
            sb.append(")");

            // 所有按键连续匹配
            sb.append("|(\\b");
            for (int i = 0; i < str.length(); i++) {
                int value = Integer.valueOf(str.charAt(i) + "");
                sb.append(keypadGroups[value]);
            }
            sb.append("\\w*?)");

            // 按音节分组匹配
            sb.append("|(\\b");
            int start = 0;
            for (int i = 0; i < syllables.length; i++) {
                if (i > 0) {
                    sb.append("\\s");
                }
                int syllable = syllables[i];
                // If the syllable lengths add up to less than the input length, the digits left
                // over are never used. If they add up to more, the loop stops at the end of the
                // input.
                for (int j = start; j < str.length() && j < start + syllable; j++) {
                    int value = Integer.valueOf(str.charAt(j) + "");
                    sb.append(keypadGroups[value]);
                }
                sb.append("\\w*?");

                start += syllable;
            }
            sb.append(")");
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
            // Any failure here, such as a non-digit character, discards the partly built pattern
            // and returns the plain keypad pattern.
            return toKeypadPattern(str);
        }

        return sb.toString();
    }
}
