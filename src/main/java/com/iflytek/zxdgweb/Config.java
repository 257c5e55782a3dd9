package com.iflytek.zxdgweb;

import com.iflytek.zxdgweb.utils.Logger;

public class Config {
	public static final String mProtocolversioon = "1.0";
	/** The setting zxdg.url (a Java system property) points the page elsewhere, e.g. at this machine. */
	public static String BaseUrl = System.getProperty("zxdg.url", "https://m2.songweb.example/diange-mweb2/newweb/index");
	public static String TestUrl = "http://203.0.113.10:2091/diange-mweb2/newweb/index";
	public static String mAppid = "YOUR_APP_ID";
	public static String mAppkey = "YOUR_APP_KEY";

	/**
	 * Logging is turned on whatever the argument is. Passing true points BaseUrl at TestUrl for
	 * the rest of the process, so call this before load().
	 */
	public static void DebugMode(final boolean test) {
		Logger.logFlag = true;
		if (test) {
			BaseUrl = TestUrl;
		}
	}

	public static String BaseUrl() {
		return BaseUrl;
	}
}
