/*
 * Shows an event page in a WebView with JavaScript, DOM storage, database storage and zoom enabled
 * and caching turned off. onCreate builds a cancelable loading dialog, configures the view and its
 * helper clients, and then posts EventBannerLoadRunnable through a Handler on the main thread, so
 * that runnable runs only after onCreate returns. The back key steps back through the WebView's
 * history before falling through to the normal back behaviour, and onDestroy hides and destroys
 * the WebView.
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

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.common.util.DeviceChecker;
import com.selteza.app.widget.LoadingDialog;

/**
 * 活动页面
 * 
 */
public class EventBannerActivity extends BaseActivity {

	WebView webView;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_banner);
		try {

			initWebView();
			loadBannerUrl();

		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "Banner-百度活动";
	}

	@Override
	protected void onDestroy() {
		// webView is still null if setup threw before findViewById; destroy errors are only logged
		// so super.onDestroy always runs.
		if (webView != null)
			try {
				webView.setVisibility(View.GONE);
				webView.destroy();
			} catch (Exception e) {
				LogUtil.error(this, e.getMessage(), e);
			}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// canGoBack lets back consume web history entries first; returning true keeps the activity
		// open until no history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			LogUtil.debug("WebView.goBack();");

			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		// The dialog can be cancelled with back but not by touching outside it, and its cancel
		// listener is given this activity.
		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new EventBannerCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);

		webView = (WebView) findViewById(R.id.webView1);
		// On devices DeviceChecker flags, the named JavaScript interface is removed and, further
		// down, the on-screen zoom buttons are hidden while pinch zoom stays on.
		if (DeviceChecker.isSpecialDevice()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		if (DeviceChecker.isSpecialDevice()) {
			webSetting.setDisplayZoomControls(false);
		}
		// LOAD_NO_CACHE makes each load go to the network, unlike the game screens, which use
		// LOAD_DEFAULT.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new EventBannerWebViewClient(this));
		webView.setDownloadListener(new EventBannerDownloadListener(this));
		
		webView.requestFocus();
	}

	private void loadBannerUrl() {
		LogUtil.debug("http://www.voiceapp.example/app/events/20150605/baidu.html");

		// A Handler created on the main thread queues the runnable behind the current message, so
		// it runs after onCreate finishes.
		new Handler().post(new EventBannerLoadRunnable(this));
	}

}
