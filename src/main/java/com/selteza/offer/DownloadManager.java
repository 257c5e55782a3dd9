/*
 * Keeps one download task per package name in a process-wide singleton and drives downloading and
 * installing offer apps. refresh() fetches the offer list on a daemon thread, creates a task for
 * each new package and moves a task to state 4 when its package is installed. download() attaches
 * a listener to the package's task and then either opens the installer for a valid file or runs
 * the task on a daemon thread. The task calls install() itself once its file is complete. Every
 * running task polls the shared shutdown flag between reads.
 */
package com.selteza.offer;

import android.content.Intent;
import android.net.Uri;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.model.AppTask;
import com.selteza.api.model.OfferListResponse;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.AppDownloadChecker;
import com.selteza.app.util.LogUtil;
import com.selteza.offer.core.DownloadInfo;
import com.selteza.offer.core.DownloadTask;
import com.selteza.offer.util.AppInstallHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 积分墙应用安装包的下载管理, 以包名区分
 */
public class DownloadManager {

	/**
	 * 下载状态监听
	 */
	public interface DownloadListener {
		/** state: 0未下载 1下载中(progress为百分比) 2已下载 4已安装 */
		public void onDownloadStateChanged(int state, int progress);

		/** 应用已安装, 可以查询追加任务 */
		public void onStatusRefresh();
	}

	private static DownloadManager instance;

	/**
	 * Keyed by package name; concurrent because the refresh thread and callers add, read and
	 * remove tasks at the same time.
	 */
	private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();
	/**
	 * Read by every running download thread; volatile so that a shutdown() made on another thread
	 * is seen there.
	 */
	private volatile boolean shutdown = false;

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public DownloadTask getTask(String packageName) {
		return packageName == null ? null : tasks.get(packageName);
	}

	public void removeTask(DownloadTask task) {
		if (task != null) {
			tasks.remove(task.getInfo().packageName);
		}
	}

	/**
	 * 在后台读取积分墙应用列表, 为每个应用建立下载任务; 已有任务的应用检查是否已安装
	 */
	public void refresh() {
		shutdown = false;
		new DaemonThread(new Runnable() {
			@Override
			public void run() {
				OfferListResponse response = new ApiClient().fetchOffers();
				// On a failed code or a missing list nothing changes, and tasks already in the map
				// keep their state.
				if (!ApiClient.CODE_SUCCESS.equals(response.getCode()) || response.apps == null) {
					LogUtil.logWarn("load offers failed: " + response.getCode());
					return;
				}
				String phone = LoginManager.getInstance().getPhoneNumber();
				for (AppTask app : response.apps) {
					if (app == null || app.category == null) {
						continue;
					}
					DownloadTask task = tasks.get(app.category);
					if (task == null) {
						DownloadInfo info = new DownloadInfo(app.category,
								ApiClient.getFileUrl("apk/" + app.category + "?msisdn=" + Uri.encode(phone)),
								AppDownloadChecker.getApkFile(app.category));
						// A file already on disk starts the task at state 2, so the page can offer
						// install without a download.
						info.state = AppInstallHelper.isApkDownloaded(info) ? 2 : 0;
						task = new DownloadTask(info);
						tasks.put(app.category, task);
					}
					// Skipped once a task is at state 4, so the installed callbacks fire only on
					// the first refresh that finds the package.
					if (task.getInfo().state != 4 && AppInstallHelper.isInstalled(app.category)) {
						task.updateState(4, -1);
						task.notifyStatusRefresh();
						if (AppContext.getInstance().getListener() != null) {
							AppContext.getInstance().getListener().onInstalled(app.category);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * 下载安装包; 已下载且能被系统解析的直接安装
	 */
	public void download(DownloadInfo info, DownloadListener listener) {
		shutdown = false;
		// An existing task is reused, so every page watching this package shares one download and
		// one set of listeners.
		DownloadTask task = tasks.get(info.packageName);
		if (task == null) {
			task = new DownloadTask(info);
			tasks.put(info.packageName, task);
		}
		task.addListener(listener);
		if (AppInstallHelper.isApkValid(info)) {
			task.updateState(2, 100);
			install(info);
		} else if (info.state != 1) {
			task.updateState(1, 0);
			new DaemonThread(task).start();
		}
	}

	/**
	 * 打开系统安装界面
	 */
	public void install(DownloadInfo info) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(info.file), "application/vnd.android.package-archive");
			// NEW_TASK is required when an activity is started from a context that is not itself
			// an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getInstance().getContext().startActivity(intent);
		} catch (Exception e) {
			LogUtil.logError("install " + info.file + " failed", e);
		}
	}

	public boolean isShutdown() {
		return shutdown;
	}

	/**
	 * 停止正在进行的下载
	 */
	public void shutdown() {
		// Takes effect at each running task's next read; the next refresh() or download() clears
		// it again.
		shutdown = true;
	}
}
