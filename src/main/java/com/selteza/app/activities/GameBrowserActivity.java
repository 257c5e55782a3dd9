/*
 * Opens a page given by the launching intent's "title" and "url" extras in a WebView, with the
 * title shown above it. initViews builds the loading dialog and configures the WebView with
 * JavaScript and DOM storage on, zoom off and the default cache mode, handing the dialog to
 * BrowserWebViewClient. loadIntentData then reads the extras into gameTitle and gameUrl, shows the
 * title and posts GameBrowserLoadRunnable with this activity. The back key steps back through web
 * history first, and onDestroy hides and destroys the WebView.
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
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.common.util.DeviceChecker;

/**
 * 游戏浏览
 * 
 */
public class GameBrowserActivity extends BaseActivity {

	private TextView titleView;

	/**
	 * Package-private and assigned in loadIntentData just before the load runnable is posted, so
	 * it is set by the time that runnable runs.
	 */
	String gameUrl;

	private String gameTitle;

	WebView webView;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_browser);
		try {
			initViews();
			loadIntentData();
			initListeners();

		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "GameBrowser-游戏浏览";
	}

	@Override
	protected void onDestroy() {
		// Null when setup failed before findViewById; destroy errors are only logged so
		// super.onDestroy still runs.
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
		// Returns true only when the WebView had history to go back to; otherwise the base class
		// handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			LogUtil.debug("WebView.goBack();");

			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initViews() {
		titleView = (TextView) findViewById(R.id.activity_title);

		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);
		// Cancelling closes the screen, and a touch outside never cancels.
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);

		webView = (WebView) findViewById(R.id.webView1);
		if (DeviceChecker.isSpecialDevice()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		// Zoom is fully off here, unlike the banner and game-list screens, which allow it.
		webSetting.setSupportZoom(false);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		// This client is given the loading dialog itself rather than the activity.
		webView.setWebViewClient(new BrowserWebViewClient(loadingDialog));
		webView.setDownloadListener(new BrowserDownloadListener(this));

		webView.requestFocus();
	}

	private void loadIntentData() {
		// Without extras getExtras() returns null, the exception is caught in onCreate, and no
		// title is shown and nothing is posted.
		Bundle bundle = this.getIntent().getExtras();
		gameTitle = bundle.getString("title");
		gameUrl = bundle.getString("url");

		LogUtil.debug("title:" + gameTitle + "," + "url:" + gameUrl);

		titleView.setText(gameTitle);

		// Posted on the main thread, so the runnable runs after onCreate returns, when gameUrl and
		// the title are already set.
		new Handler().post(new GameBrowserLoadRunnable(this));
	}

	private void initListeners() {
	}

}
