/*
 * Loads config.properties from assets once and caches it in a static field; load, loadProperties
 * and getProperties all make the same call.
 */
package com.selteza.app.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets下的配置文件config.properties, 读取失败时返回空配置, 不返回null
 */
public class ConfigLoader {

	private static final String CONFIG_FILE = "config.properties";

	private static Properties properties;

	public static synchronized Properties load(Context context) {
		// Only a successful read is cached; after a failure the empty result is returned uncached,
		// so the next call tries the file again.
		if (properties == null) {
			Properties p = new Properties();
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				try {
					p.load(in);
				} finally {
					// Closed in finally so a parse error does not leak the asset stream.
					in.close();
				}
				properties = p;
			} catch (Exception e) {
				Logger.error("读取配置文件异常:");
				Logger.error(e.getMessage(), e);
				return p;
			}
		}
		return properties;
	}

	public static Properties loadProperties(Context context) {
		return load(context);
	}

	public static Properties getProperties(Context context) {
		return load(context);
	}
}
