/*
 * Shows the event page in a WebView with JavaScript, DOM storage and database storage enabled and
 * caching turned off. The loading dialog can be cancelled through ZxdgCancelListener, and the page
 * client and download listener also get this activity. The page load is posted to a Handler, so it
 * starts after onCreate has finished. The back key first moves back through the WebView history
 * and only leaves the screen when there is no earlier page.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

public class EventsZxdgActivity extends BaseActivity {

	WebView webView;
	ImageButton backButton;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_events_zxdg);
		try {
			initViews();
			loadPage();
			bindListeners();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			try {
				webView.setVisibility(View.GONE);
				// The WebView is hidden before it is destroyed. Any exception is logged so that
				// super.onDestroy still runs.
				webView.destroy();
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		super.onDestroy();
	}

	/**
	 * 按返回键时，WebView能后退则先后退到上一页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If onCreate failed before initViews set webView, this check would reach a null field.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			Logger.info("WebView.goBack();");

			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 初始化界面对象
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.ib_back);

		loadingDialog = new LoadingDialog(this, R.string.dlg_load_tip);
		loadingDialog.setCancelable(true);
		// The listener gets this activity, and setCanceledOnTouchOutside(false) means only the
		// back key can cancel the dialog.
		loadingDialog.setOnCancelListener(new ZxdgCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);

		webView = (WebView) this.findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);// 关闭缩放控件

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new ZxdgWebViewClient(this));
		webView.setDownloadListener(new ZxdgDownloadListener(this));
		webView.requestFocus();
	}

	/**
	 * 加载活动页面
	 */
	private void loadPage() {
		Logger.info("http://www.voiceapp.example/app/events/zxdg.html");

		// The Handler is created on the thread that runs onCreate, so LoadZxdgUrlTask runs on that
		// thread's message queue after onCreate returns.
		Handler h = new Handler();
		h.post(new LoadZxdgUrlTask(this));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// back button:
		backButton.setOnTouchListener(new EventsZxdgBackTouchListener(this));
		backButton.setOnClickListener(new EventsZxdgCloseClickListener(this));
	}
}
