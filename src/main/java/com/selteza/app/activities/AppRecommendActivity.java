/*
 * Shows a list of recommended apps, one AppItemView per app, and keeps each view's status in step
 * with package changes. onCreate binds the root layout, shows a cancellable loading dialog and
 * starts an AppListLoader on a DaemonThread, then registers the package receiver, which onDestroy
 * unregisters. renderApps builds or reuses views from the package-visible appListResponse field.
 * appViews is the registry that findAppView, containsApp and updateAppStatus search by package
 * name.
 */
package com.selteza.app.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.model.AppInfo;
import com.selteza.app.model.AppListResponse;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.AppDownloadChecker;
import com.selteza.app.util.AppInstallChecker;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.AppItemView;
import com.selteza.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/** 精品推荐activity **/
public class AppRecommendActivity extends BaseActivity2 {
	/** 根view **/
	private LinearLayout rootLayout;

	/** 精品 **/
	AppListResponse appListResponse;
	/** 应用item集合 **/
	private List<AppItemView> appViews = new ArrayList<AppItemView>();

	/** 下载监听 **/
	AppItemView.AppDownloadListener downloadListener = new AppRecommendDownloadListener(this);
	/** 安装监听 **/
	private final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	/**
	 * Static, so the list is shared by all instances and lives on after the activity is destroyed.
	 */
	public static List<Long> pendingIds = new ArrayList<Long>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_recommend);

		// bindViews has to run first, because renderApps adds item views to rootLayout.
		try {
			bindViews();
			loadData();
			registerReceivers();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "AppRecommend-精品推荐";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销包监听器
		unregisterReceiver(packageReceiver);
		rootLayout.removeAllViews();
	}

	/** 初始化页面布局 **/
	private void bindViews() {
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
	}

	/** 数据加载 **/
	private void loadData() {
		requestApps();
	}

	/** 注册包监听 **/
	private void registerReceivers() {
		registerPackageReceiver();
	}

	/** 加载应用列表 **/
	private void requestApps() {
		try {
			// Back cancels the dialog through AppRecommendCancelListener, while touches outside
			// are ignored. The same dialog object is handed to the loader.
			LoadingDialog loadingDlg = new LoadingDialog(this, R.string.comm_dlg_load_tip);
			loadingDlg.setCancelable(true);
			loadingDlg.setOnCancelListener(new AppRecommendCancelListener(this));
			loadingDlg.setCanceledOnTouchOutside(false);
			loadingDlg.show();

			AppListLoader appListLoader = new AppListLoader(this, loadingDlg);
			DaemonThread actionThread = new DaemonThread(appListLoader);
			actionThread.start();
		} catch (Exception e) {
			LogUtil.logException(this, "apps.js :" + e.getMessage(), e);
		}
	}

	/** 渲染应用列表 **/
	final void renderApps() {
		// Does nothing for a missing response, a null app array or an empty one. On a repeat call,
		// views already in appViews are matched by package name and reused, so items are updated
		// rather than duplicated.
		if (appListResponse != null && appListResponse.getApps() != null && appListResponse.getApps().length != 0) {
			try {
				AppItemView appItemView = null;

				for (int i = 0; i < appListResponse.getApps().length; i++) {
					AppInfo app = appListResponse.getApps()[i];

					if (app != null) {
						appItemView = findAppView(app);

						if (appItemView == null) {
							appItemView = new AppItemView(this);
							// 初始化状态
							if (AppInstallChecker.isInstalled(app.getPackageName(), this)) {
								// 已安装
								appItemView.setStatus(1);
							} else if (AppDownloadChecker.isDownloaded(app.getPackageName())) {
								appItemView.setStatus(2);
							} else {
								appItemView.setStatus(-1);
							}
						}
						appItemView.setApp(app);
						// Only views with no parent are attached, because adding a view that
						// already has a parent throws IllegalStateException.
						if (appItemView.getParent() == null) {
							rootLayout.addView(appItemView);
						}

						// For a reused view this check matches, so the registry does not grow; a
						// new view is added once.
						if (!containsApp(app)) {
							appViews.add(appItemView);
						}

						// The listener is set again on every render, including on reused views.
						appItemView.setOnAppDownloadListener(downloadListener);
					}
				}
			} catch (Exception e) {
				LogUtil.logException(this, e.getMessage(), e);
			}
		}
	}

	/** 更新应用状态 **/
	public void updateAppStatus(String packageName, int status) {
		// Updates every view whose app has this package name, not just the first; packageName must
		// be non-null.
		for (int i = 0; i < appViews.size(); i++) {
			AppItemView appItemView = appViews.get(i);
			if (packageName.equals(appItemView.getApp().getPackageName())) {
				appItemView.setStatus(status);
			}
		}
	}

	/** 注册包安装监听 **/
	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package add, remove and replace broadcasts carry a package: URI, which this data scheme
		// matches.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	/** 判断应用是否已添加 **/
	public boolean containsApp(AppInfo checkApp) {
		boolean isAppDownloaded = false;

		// Stops at the first view whose app has the same package name.
		for (AppItemView item : appViews) {
			if (item.getApp().getPackageName().equals(checkApp.getPackageName())) {
				isAppDownloaded = true;
				break;
			}
		}
		return isAppDownloaded;
	}

	/** 判断应用是否已存在 **/
	public AppItemView findAppView(AppInfo checkApp) {
		AppItemView appItemView = null;

		for (int i = 0; i < appViews.size(); i++) {
			if (appViews.get(i).getApp().getPackageName().equals(checkApp.getPackageName())) {
				appItemView = appViews.get(i);
				break;
			}
		}
		return appItemView;
	}
}
