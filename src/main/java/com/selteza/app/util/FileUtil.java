/*
 * Resolves the app's storage directory and names files inside it for bitmap snapshots and
 * recordings. getStorageDir prefers external app storage, falls back to internal storage and
 * creates the directory if needed. saveBitmap returns null when no directory is available, while
 * createRecordFile throws.
 */
package com.selteza.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.selteza.app.AppEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 照片、录音等本地文件
 */
public class FileUtil {

	/**
	 * 应用的存储目录(外部存储优先), 不可用时为null
	 */
	public static File getStorageDir() {
		File dir = AppEnvironment.getInstance().getContext().getExternalFilesDir(null);
		if (dir == null) {
			dir = AppEnvironment.getInstance().getContext().getFilesDir();
		}
		// Null only when the directory is absent and mkdirs fails; an existing directory is
		// returned as is.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			return null;
		}
		return dir;
	}

	public static void deleteFile(File file) {
		if (file != null && file.exists() && !file.delete()) {
			LogUtil.logWarn("delete failed: " + file);
		}
	}

	public static File saveBitmap(Context context, Bitmap bitmap) {
		return saveBitmap(context, bitmap, 90);
	}

	/**
	 * 把图片以JPEG格式保存到存储目录, 失败时返回null
	 */
	public static File saveBitmap(Context context, Bitmap bitmap, int quality) {
		File dir = getStorageDir();
		if (dir == null || bitmap == null) {
			return null;
		}
		File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
			return file;
		} catch (Exception e) {
			LogUtil.logException(context, e.getMessage(), e);
			// Removes any partly written file so a failed save leaves no stray JPEG behind.
			deleteFile(file);
			return null;
		}
	}

	/**
	 * 新的录音文件
	 */
	public static File createRecordFile() {
		File dir = getStorageDir();
		if (dir == null) {
			throw new IllegalStateException("no storage for recording");
		}
		// Only a path is built; the file itself is not created here.
		return new File(dir, "record_" + System.currentTimeMillis() + ".mp3");
	}
}
