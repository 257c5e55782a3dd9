/*
 * Shows a web page in an embedded WebView, built from UrlTools' address plus query parameters for
 * the logged-in user's phone, the app version and the device MAC address. onCreate configures the
 * WebView and loading dialog, builds the URL and posts the load, then attaches back-button
 * listeners. onDestroy hides and destroys the WebView before the base class tears down.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UrlTools;
import com.selteza.app.util.UserStateManager;

/**
 * 灵动集思Activity
 */
public class IdeaActivity extends BaseActivity {

	WebView webView;// WebView容器
	ImageButton backButton;// 后退
	com.selteza.app.widget.LoadingDialog progressDialog;// 加载提示框
	boolean needReload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea);

		try {
			initWebView();
			loadIdeaUrl();
			bindListeners();
		} catch (Exception ex) {
			Logger.error(ex.getMessage(), ex);
		}
	}

	@Override
	protected void onDestroy() {
		// webView is null if onCreate threw before findViewById, so destruction is skipped then.
		if (webView != null) {
			try {
				webView.setVisibility(View.GONE);
				webView.destroy();
			} catch (Exception ex) {
				Logger.error(ex.getMessage(), ex);
			}
		}

		super.onDestroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		backButton = (ImageButton) findViewById(R.id.ib_back);

		progressDialog = new com.selteza.app.widget.LoadingDialog(this, R.string.dlg_load_tip);
		// The dialog can be dismissed with Back, handled by IdeaCancelListener, but not by tapping
		// outside it.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new IdeaCancelListener(this));
		progressDialog.setCanceledOnTouchOutside(false);

		webView = (WebView) findViewById(R.id.webView1);

		// 设置WebView属性，能够执行JavaScript脚本
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 启用js
		settings.setJavaScriptCanOpenWindowsAutomatically(true);// 打开新窗口
		settings.setAllowFileAccess(true);// 允许访问文件
		settings.setSupportZoom(true);// 支持缩放
		settings.setBuiltInZoomControls(true);
		// LOAD_NO_CACHE makes every load go to the network, so the page always reflects current
		// server content.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		settings.setLoadsImagesAutomatically(true);// 加载图片
		settings.setDomStorageEnabled(true);// 启用DOM存储
		settings.setDatabaseEnabled(true);// 启用数据库存储

		webView.setWebChromeClient(new IdeaWebChromeClient(this));
		webView.setWebViewClient(new IdeaWebViewClient(this));

		webView.requestFocus();
	}

	/**
	 * 加载灵动集思Url
	 */
	private void loadIdeaUrl() {
		String ideaUrl = UrlTools.getIdea();

		// Stays empty when no user is logged in, giving "phone=" with no value in the URL.
		String phone = "";
		UserStateManager stateManage = UserStateManager.getInstance();
		if (stateManage.isLoggedIn()) {
			phone = stateManage.getPhoneNumber();
		}

		// 拼接Url参数
		ideaUrl += String.format("?phone=%1$s&version=%2$s&mac=%3$s", phone, AppTools.getVersionName(this), AppTools.getMacAddress(this));

		Logger.info(ideaUrl);

		// Posting to a Handler made on the main thread defers the load until after onCreate
		// returns, so bindListeners runs first.
		Handler mHandler = new Handler();
		mHandler.post(new IdeaLoadUrlRunnable(this, ideaUrl));
	}

	private void bindListeners() {
		backButton.setOnTouchListener(new IdeaBackButtonTouchListener(this));
		backButton.setOnClickListener(new IdeaCloseClickListener(this));
	}
}
