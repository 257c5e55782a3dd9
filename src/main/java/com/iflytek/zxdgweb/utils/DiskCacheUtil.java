/*
 * Picks a cache directory and turns arbitrary keys into fixed-length file names.
 */
package com.iflytek.zxdgweb.utils;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 磁盘缓存目录与缓存文件名
 */
public class DiskCacheUtil {

	/**
	 * 外部缓存目录可用时用它, 否则用内部缓存目录
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File cacheDir = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is not available. The returned
		// directory itself is not created here.
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir, uniqueName);
	}

	/**
	 * key的MD5十六进制串, 用作文件名
	 */
	public static String hashKeyForDisk(String key) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes negative bytes print as two digits, e.g. byte -1 becomes
				// "ff", giving 32 characters in total.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback is the decimal hashCode, which may start with "-".
			return String.valueOf(key.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
