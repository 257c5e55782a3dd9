package com.selteza.app.util.config;

/**
 * 服务端功能开关的键
 */
public class FeatureKeys {

	/** 神秘连线 */
	public static final String FEATURE_MYSTERY_LINE = "mysteryline";

	/** 列表中的原生广告 */
	public static final String FEATURE_AD_REPLACE = "ad_replace";

	/** 彩铃 */
	public static final String FEATURE_COLOR_RING = "colorring";
}
