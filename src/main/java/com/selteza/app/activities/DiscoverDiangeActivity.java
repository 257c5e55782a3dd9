/*
 * Hosts a web page driven by DiangeWebHelper, which is built with the WebView, this activity as
 * its load callback and fixed app credentials, and is then told to load. The activity forwards
 * activity results, pause and destroy to the helper, and sends back presses to it while the
 * WebView has history. The load callbacks show the loading dialog and then dismiss and drop it on
 * the first success or failure, so later loads show no dialog.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.common.util.DeviceChecker;
import com.iflytek.zxdgweb.DiangeWebHelper;

/** 发现点歌activity **/
public class DiscoverDiangeActivity extends BaseActivity implements DiangeWebHelper.IWebLoad {
	private WebView webView;
	private LoadingDialog loadingDialog;

	private static final String appId = "YOUR_APP_ID";
	private static final String appSecret = "YOUR_APP_SECRET";
	private DiangeWebHelper webHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_diange);
		try {
			bindViews();
			loadData();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "DiscoverSong-点歌";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		webHelper.onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onPause() {
		webHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		webHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The check uses the WebView's own history, but the step back goes through the helper.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			LogUtil.log("WebView.goBack();");
			webHelper.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({ "NewApi" })
	private void bindViews() {
		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);// 按返回键取消
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);// 触摸外部不取消

		webView = (WebView) findViewById(R.id.webView1);
		if (DeviceChecker.isSpecialDevice()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		// The helper is created after the bridge removal, and loadData and every lifecycle forward
		// depend on it already existing.
		webHelper = new DiangeWebHelper(this, webView, this, appId, appSecret);
	}

	private void loadData() {
		webHelper.load();
	}

	@Override
	public void onLoadWebFailure() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onLoadWebSuccess() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onLoadingWeb() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

}
