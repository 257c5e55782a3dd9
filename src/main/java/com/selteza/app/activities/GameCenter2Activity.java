/*
 * Shows the game list page in a WebView set up like the banner screen, apart from the default
 * cache mode and the loading dialog being handed to BrowserWebViewClient. onCreate configures the
 * view, then loadHomeUrl posts GameCenter2LoadRunnable through a main-thread Handler so it runs
 * after onCreate returns. The back key steps through web history before leaving, and onDestroy
 * hides and destroys the WebView.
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
import com.selteza.app.widget.LoadingDialog;
import com.selteza.common.util.DeviceChecker;

/**
 * 游戏列表
 * 
 */
public class GameCenter2Activity extends BaseActivity {

	WebView webView;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_center2);
		try {

			initWebView();
			loadHomeUrl();
			initListeners();

		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "GameCenter2-游戏2";
	}

	@Override
	protected void onDestroy() {
		// Guards against a failed setup that left webView null; errors during destroy are logged
		// so super.onDestroy is still reached.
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
		// Consumes back only while the WebView has history; at the first page the activity handles
		// it normally.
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

		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);
		// Cancelling closes the screen, and outside touches are ignored.
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);

		webView = (WebView) findViewById(R.id.webView1);
		// The interface removal and the hidden zoom buttons apply only to devices DeviceChecker
		// flags.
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
		// LOAD_DEFAULT lets the WebView reuse cached responses that are still valid, unlike the
		// banner screen's LOAD_NO_CACHE.
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new BrowserWebViewClient(loadingDialog));
		webView.setDownloadListener(new BrowserDownloadListener(this));
		
		webView.requestFocus();
	}

	private void loadHomeUrl() {
		LogUtil.debug("http://www.voiceapp.example/app/games/index.html");

		// The runnable is queued behind the current message and receives this activity.
		new Handler().post(new GameCenter2LoadRunnable(this));
	}

	private void initListeners() {

	}

}
