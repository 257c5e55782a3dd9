/*
 * Shows one web page in a WebView, using a title and URL passed as intent extras. initViews sets
 * up the loading dialog, the settings and the clients before loadPageFromIntent sets the title and
 * loads the URL. BrowserWebViewClient gets the loading dialog, the back key steps through page
 * history first, and onDestroy tears down the WebView.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.common.util.DeviceChecker;

public class WebBrowserActivity extends BaseActivity {

	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_URL = "extra_url";

	private WebView webView;
	private TextView titleView;
	LoadingDialog loadingDialog;

	private String title;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);
		try {
			initViews();
			loadPageFromIntent();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		// Prefers the title extra; falls back to the loaded title field, and then to an empty
		// string.
		String mTitle = getIntent().getExtras().getString(EXTRA_TITLE);
		if (mTitle == null && title == null) {
			mTitle = "";
		} else if (mTitle == null && title != null) {
			mTitle = title;
		}
		return "WebBrowser-" + mTitle;
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			try {
				// The view is hidden before it is destroyed; errors are caught so super.onDestroy
				// still runs.
				webView.setVisibility(View.GONE);
				webView.destroy();
			} catch (Exception e) {
				LogUtil.logException(this, e.getMessage(), e);
			}
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through WebView history while there is history; otherwise the activity
		// handles the key normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			LogUtil.debug("WebView.goBack();");
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initViews() {
		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);
		// Back can cancel the dialog, which then calls LoadingCancelListener, but touches outside
		// it cannot.
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);

		titleView = (TextView) findViewById(R.id.act_title);
		webView = (WebView) findViewById(R.id.webView1);

		// The searchBoxJavaBridge_ interface is removed only on devices that DeviceChecker flags.
		if (DeviceChecker.isSpecialDevice()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(false);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		if (DeviceChecker.isSpecialDevice()) {
			settings.setDisplayZoomControls(false);
		}
		// Pages always load from the network, with DOM storage and the database API enabled.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new BrowserWebViewClient(loadingDialog));
		webView.setDownloadListener(new BrowserDownloadListener(this));

		webView.requestFocus();
	}

	private void loadPageFromIntent() {
		title = getIntent().getExtras().getString(EXTRA_TITLE);
		url = getIntent().getExtras().getString(EXTRA_URL);
		LogUtil.debug("init WebBrowserActivity->title:" + title + ",url:" + url);

		// An empty title or URL returns before the title is set or anything is loaded.
		if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
			LogUtil.debug("title or url is null. closing activity.");
			return;
		}

		titleView.setText(title);
		webView.loadUrl(url);
	}
}
