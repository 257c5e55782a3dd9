/*
 * Downloads one package file from info.url into info.file on whatever thread runs it, keeping
 * state and progress in the shared DownloadInfo. Each state change is written to the info at once
 * and then posted to the main looper, where every registered listener is called. A complete file
 * is handed on to DownloadManager.install(). A failure or a shutdown deletes the file and returns
 * the state to 0.
 */
package com.selteza.offer.core;

import android.os.Handler;
import android.os.Looper;

import com.selteza.app.util.LogUtil;
import com.selteza.offer.DownloadManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载一个安装包; 状态变化在主线程上通知监听器
 */
public class DownloadTask implements Runnable {

	private final DownloadInfo info;
	/**
	 * Copy-on-write so the main-thread loops can iterate while pages add or remove listeners.
	 */
	private final List<DownloadManager.DownloadListener> listeners = new CopyOnWriteArrayList<DownloadManager.DownloadListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadTask(DownloadInfo info) {
		this.info = info;
	}

	public DownloadInfo getInfo() {
		return info;
	}

	public void addListener(DownloadManager.DownloadListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DownloadManager.DownloadListener listener) {
		listeners.remove(listener);
	}

	public void updateState(final int state, final int progress) {
		info.state = state;
		info.progress = progress;
		// Listeners get the values captured here, even if info has changed again before the post
		// runs.
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (DownloadManager.DownloadListener listener : listeners) {
					listener.onDownloadStateChanged(state, progress);
				}
			}
		});
	}

	/** 安装状态变化(应用已安装) */
	public void notifyStatusRefresh() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (DownloadManager.DownloadListener listener : listeners) {
					listener.onStatusRefresh();
				}
			}
		});
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(info.file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				long done = 0;
				int lastPercent = 0;
				while ((read = in.read(buffer)) > 0 && !DownloadManager.getInstance().isShutdown()) {
					out.write(buffer, 0, read);
					done += read;
					// An unknown length of -1 keeps the percent at 0; for example, 8192 of 200000
					// bytes gives 4.
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					// Only a change of whole percent is posted, so one download queues at most
					// about a hundred progress posts.
					if (percent != lastPercent) {
						lastPercent = percent;
						updateState(1, percent);
					}
				}
				// A positive count means the loop stopped on shutdown and not at the end of the
				// stream.
				if (read > 0) {
					throw new java.io.IOException("download cancelled");
				}
			} finally {
				out.close();
				in.close();
			}
			updateState(2, 100);
			DownloadManager.getInstance().install(info);
		} catch (Exception e) {
			LogUtil.logError("download " + info.url + " failed", e);
			// Removes the partial file, so a later download or refresh does not take it for a
			// finished one.
			info.file.delete();
			updateState(0, 0);
		}
	}
}
