/*
 * Turns text into one token per char. A single output format, set up once in the private
 * constructor, makes pinyin4j return readings in upper case without tone marks; get walks the
 * input, asks pinyin4j for each char's readings and keeps the first. Tokens are created fresh on
 * every call, so callers may change them freely.
 */
package com.selteza.app.search;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * 把文字切分成单字的记号: 汉字的记号类型为 2(拼音), target 为其第一个读音(大写, 无声调);
 * 其他字符类型为 1, target 为原文.
 */
public class PinyinLookup {

    private static final PinyinLookup INSTANCE = new PinyinLookup();

    /**
     * Shared by all calls; it is configured only in the constructor and only read afterwards.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public int type;
        public String source;
        public String target;
    }

    private PinyinLookup() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as the letter V, e.g. 绿 gives LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinLookup getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // Null input gives an empty list, the same result as an empty string.
        if (input == null) {
            return tokens;
        }
        // Works per UTF-16 char, so a char outside the BMP yields two type-1 tokens, one per
        // surrogate half.
        for (char c : input.toCharArray()) {
            Token token = new Token();
            token.source = String.valueOf(c);
            token.type = 1;
            token.target = token.source;
            try {
                // pinyin4j returns null for chars that are not Chinese, which leaves the token as
                // type 1; e.g. "李a" yields {2, 李, LI} and {1, a, a}.
                String[] pys = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pys != null && pys.length > 0) {
                    token.type = 2;
                    token.target = pys[0];
                }
            } catch (Exception e) {
                // 无法转换时保留原文
            }
            tokens.add(token);
        }
        return tokens;
    }
}
