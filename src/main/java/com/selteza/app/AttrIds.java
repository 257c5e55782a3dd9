/*
 * Re-exports the R.styleable arrays of two custom views under one class.
 */
package com.selteza.app;

/**
 * 自定义控件的属性数组, 下标顺序见各控件的initAttributes
 */
public final class AttrIds {

	public static final class Styleables {
		public static final int[] LineTextView = R.styleable.LineTextView;
		public static final int[] VoiceView = R.styleable.VoiceView;
	}
}
