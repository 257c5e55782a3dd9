/*
 * A list row for a recommended app whose button follows the value given to setStatus. Status 1
 * makes a click open the installed package. Any other status hands the click to the
 * AppDownloadListener, and status 3 disables the button. setApp fills the name and description and
 * loads the icon through the shared image loader.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.model.AppInfo;
import com.selteza.app.util.ImageLoaderProvider;

/**
 * 推荐应用的一行: 图标、名称、介绍和按钮. 状态1已安装(打开), 2已下载(安装), 3下载中, 其他未下载(下载).
 */
public class AppItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * 安装包的下载与安装
	 */
	public interface AppDownloadListener {
		/** 下载(已下载时为安装) */
		public void onAppDownload(AppItemView view, AppInfo app);
	}

	private AppInfo app;
	/**
	 * -1 falls into the default case, so clicks go to the listener until another status is set.
	 */
	private int status = -1;
	private AppDownloadListener listener;
	private final Button actionButton;

	public AppItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.widget_app_item, this);
		actionButton = (Button) findViewById(R.id.app_action_btn);
		actionButton.setOnClickListener(this);
	}

	public AppInfo getApp() {
		return app;
	}

	/**
	 * app must not be null, since it is read at once.
	 */
	public void setApp(AppInfo app) {
		this.app = app;
		((TextView) findViewById(R.id.app_name)).setText(app.getName());
		((TextView) findViewById(R.id.app_desc)).setText(app.getDescription());
		ImageLoaderProvider.getImageLoader(getContext()).displayImage(app.getIconUrl(),
				(ImageView) findViewById(R.id.app_icon));
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		actionButton.setEnabled(status != 3);
		switch (status) {
		case 1:
			actionButton.setText(R.string.app_status_open);
			break;
		case 2:
			actionButton.setText(R.string.app_status_install);
			break;
		case 3:
			actionButton.setText(R.string.app_status_downloading);
			break;
		default:
			actionButton.setText(R.string.app_status_download);
			break;
		}
	}

	public void setOnAppDownloadListener(AppDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks before setApp are ignored.
		if (app == null) {
			return;
		}
		if (status == 1) {
			Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// A null launch intent, for instance when the package is not installed, means nothing
			// happens.
			if (intent != null) {
				getContext().startActivity(intent);
			}
		} else if (listener != null) {
			listener.onAppDownload(this, app);
		}
	}
}
