/*
 * Wraps FormatTool for offline-file lines. Any exception is logged and the input is returned
 * unchanged.
 */
package com.belratix.mandroid.tools;

/**
 * 离线文件中每行数据的编码：FormatTool的字符替换，输出不含换行和逗号
 */
public class Enc {
	public static String encode(String s) {
		try {
			return FormatTool.format(s);
		} catch (Exception e) {
			TLog.log("Enc.encode failed", e);
			return s;
		}
	}

	public static String decode(String s) {
		try {
			String[] r = FormatTool.parse(s);
			// Only the first parsed element is kept; a null parse gives "".
			return r == null ? "" : r[0];
		} catch (Exception e) {
			TLog.log("Enc.decode failed", e);
			return s;
		}
	}
}
