/*
 * Caches bitmaps for Volley's ImageLoader in three tiers: an in-memory LruCache limited to an
 * eighth of the maximum heap, a map of soft references that receives bitmaps the LRU evicts, and
 * JPEG files on disk under folders derived from the MD5 hex of the URL. getBitmap checks the LRU
 * first, then the soft map, moving a live soft hit back into the LRU, and finally the disk file; a
 * bitmap read from disk is returned but not put into memory. putBitmap stores into the LRU and
 * writes the disk file. All callers share one instance from getImageCache, and the static Context
 * it holds is used for every disk path.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class ThreeLevelImageCache implements ImageLoader.ImageCache {

	private static final String TAG = "selteza";
	/**
	 * Used as the key for an empty or null URL, and by getCacheFile when md5 returns null; its 32
	 * characters match the length of an MD5 hex string.
	 */
	private static final String BLANK = "00000000000000000000000000000000";
	private static final String ROOT_PATH = "youliao";
	private static final String DIR_CACHE = "cache";
	private static final String SUFFIX = ".cache";

	private LruCache<String, Bitmap> mLruCache;
	/**
	 * Second tier, filled only by capacity evictions from mLruCache; entries are never removed,
	 * and the garbage collector may clear their bitmaps at any time.
	 */
	HashMap<String, SoftReference<Bitmap>> mSoftMap;
	private static Context mContext;
	private static ThreeLevelImageCache mImageCache;
	private static final Object lockObj = new Object();

	/**
	 * Lazy double-checked singleton: only the first call's context is kept, and the context passed
	 * on any later call is ignored.
	 */
	public static ThreeLevelImageCache getImageCache(Context context) {
		if (mImageCache == null) {
			synchronized (lockObj) {
				if (mImageCache == null) {
					mImageCache = new ThreeLevelImageCache(context);
				}
			}
		}
		return mImageCache;
	}

	private ThreeLevelImageCache(Context context) {
		ThreeLevelImageCache.mContext = context;
		mSoftMap = new HashMap<String, SoftReference<Bitmap>>();
		long maxMemory = Runtime.getRuntime().maxMemory();
		// Capacity is in bytes, for example a 64 MB heap gives 8,388,608.
		final int cacheSize = (int) (maxMemory / 8);
		mLruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Returns bytes so the units match the byte capacity; a 100 by 100 ARGB_8888
				// bitmap has 400 row bytes times 100 rows, which is 40,000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
				// evicted is true only when an entry is dropped to make room; explicit removal or
				// replacing a key gives false, so only those bitmaps move to the soft map.
				if (evicted) {
					SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(
							oldValue);
					mSoftMap.put(key, softRef);
				}
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = mLruCache.get(url);
		if (bitmap == null) {
			SoftReference<Bitmap> softRef = mSoftMap.get(url);
			if (softRef != null) {
				bitmap = softRef.get();
				if (bitmap != null) {
					// Promotes the bitmap back to the LRU; the soft map entry stays as well.
					mLruCache.put(url, bitmap);
					return bitmap;
				}
			}
			// getCacheFile returns the directory, and readCache appends the hashed file name to
			// it.
			File cacheFile = getCacheFile(mContext, url);
			bitmap = readCache(url, cacheFile);
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mLruCache.put(url, bitmap);
		File cacheFile = getCacheFile(mContext, url);
		writeCache(bitmap, cacheFile, url);
	}

	/**
	 * Writes to dir/<md5>.cache as a full-quality JPEG, replacing any existing file; JPEG keeps no
	 * alpha channel. A null directory skips the write, and IO errors are only logged.
	 */
	private void writeCache(Bitmap bitmap, File cacheFile, String key) {
		if (cacheFile != null) {
			try {
				String md5 = md5(mContext, key);
				String fileName = md5 + SUFFIX;
				File file = new File(cacheFile.getAbsolutePath()
						+ File.separator + fileName);
				if (file.exists()) {
					file.delete();
				}
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.close();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Returns null when the directory is null, when a directory sits at the file path, or when the
	 * file is missing or empty; otherwise it returns whatever BitmapFactory decodes, which can
	 * itself be null.
	 */
	private Bitmap readCache(String url, File cacheFile) {
		if (cacheFile != null) {
			FileInputStream fileInputStream = null;
			try {
				String md5 = md5(mContext, url);
				String fileName = md5 + SUFFIX;
				File file = new File(cacheFile.getAbsolutePath()
						+ File.separator + fileName);
				if (file.isDirectory() && file.exists()) {
					return null;
				}

				if (file.exists() && file.length() > 0) {
					fileInputStream = new FileInputStream(file);
					return BitmapFactory.decodeStream(fileInputStream);
				}
			} catch (FileNotFoundException e) {
				Log.e(TAG, e.getMessage(), e);
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
		}

		return null;
	}

	/**
	 * On mounted external storage this builds public folder youliao/cache/<hex 1-2>/<hex 3-4>, so
	 * a hash beginning "ab12" gives youliao/cache/ab/12; otherwise it falls back to the app's
	 * internal cache dir with no subfolders. Any exception is logged and null is returned.
	 */
	private File getCacheFile(Context context, String url) {
		Log.d(TAG, "cache url:" + url);
		String cacheDirName = ROOT_PATH + File.separator + DIR_CACHE;
		try {
			String md5 = md5(context, url);
			if (md5 == null) {
				md5 = BLANK;
			}
			md5 = md5.trim();
			// The hashCode fallback in md5 can be shorter than four characters: "7" becomes
			// "70000", giving folders 70 and 00.
			if (md5.length() < 4) {
				md5 += "0000";
			}
			cacheDirName += File.separator + md5.substring(0, 2)
					+ File.separator + md5.substring(2, 4);
			Log.d(TAG, "builder cache dir:" + cacheDirName);

			File externalCacheDir = null;
			if (hasSdCard()) {
				externalCacheDir = Environment
						.getExternalStoragePublicDirectory(cacheDirName);
				if (!externalCacheDir.exists()) {
					externalCacheDir.mkdirs();
				}
				Log.d(TAG, "cache dir:" + externalCacheDir.getAbsolutePath());
			} else {
				externalCacheDir = context.getCacheDir();
				Log.d(TAG,
						"redirect cache dir:"
								+ (externalCacheDir != null ? externalCacheDir
										.getAbsolutePath() : null));
			}
			return externalCacheDir;
		} catch (Exception e) {
			String msg = "create '" + cacheDirName + "' error. "
					+ e.getMessage();
			Log.e(TAG, msg, e);
		}
		return null;
	}

	/**
	 * 检查扩展存储卡是否已经装载
	 */
	public static boolean hasSdCard() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns the lower-case hex MD5 of the UTF-8 URL; if the digest or encoding is unavailable it
	 * falls back to the absolute hashCode in decimal.
	 */
	private static String md5(Context context, String url) {
		String cacheKey;

		if (!TextUtils.isEmpty(url)) {
			final MessageDigest digester;
			try {
				digester = MessageDigest.getInstance("MD5");
				byte[] bytes = digester.digest(url.getBytes("UTF-8"));

				// 讲byte转换为16进制
				StringBuilder builder = new StringBuilder(bytes.length * 2);
				for (byte b : bytes) {
					// Masks the signed byte to 0..255, and the check below pads single digits, so
					// 0x0a is written as "0a", not "a".
					final int current = b & 0xFF;
					if (current < 16) {
						builder.append("0");
					}
					builder.append(Integer.toHexString(current & 0xFF));
				}
				cacheKey = builder.toString();
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, e.getMessage(), e);
				cacheKey = String.valueOf(Math.abs(url.hashCode()));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.getMessage(), e);
				cacheKey = String.valueOf(Math.abs(url.hashCode()));
			}

		} else {
			cacheKey = BLANK;
		}
		return cacheKey;

	}

}
