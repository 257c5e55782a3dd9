/*
 * Hosts a WebView whose loading, configuration and lifecycle are delegated to DiangeWebHelper.
 * onCreate inflates the layout by resource name, sets up logging and finds the WebView, then
 * builds the helper from the "appid" and "appkey" intent extras and starts loading. Back presses,
 * pause, destroy and activity results are each forwarded to the helper, so the helper must exist
 * before any of them run.
 */
package com.iflytek.zxdgweb.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.iflytek.zxdgweb.DiangeWebHelper;
import com.iflytek.zxdgweb.utils.CPResourceUtil;
import com.iflytek.zxdgweb.utils.Logger;

/**
 * 类作用描述 一个使用DiangeWebHelper的Activity样例
 */
public class ZxdgWebActivity extends Activity {

	/** 打点日志对象 **/
	private Logger logger;
	/** 用于管理的WebView的对象 **/
	private WebView webView;
	/** 用于负责WebView的加载，配置，生命周期处理的帮助类 **/
	private DiangeWebHelper webHelpter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId(this, "zxdg_weblayout"));
		initLog();
		initView();
		// initComponent must run after initView because the helper is built with the webView found
		// there.
		initComponent();
	}

	/** 初始化打点日志 **/
	private void initLog() {
		logger = Logger.logByTag("ZxdgWebActivity");
		logger.d("选择了OwnActivity,由H5 SDK提供的");
	}

	/** 初始化View对应组件 **/
	private void initView() {
		webView = (WebView) this
				.findViewById(CPResourceUtil.getId(this, "zxdg_weblayout_webview"));
	}

	/** 初始化数据和组件 **/
	private void initComponent() {
		// getExtras() is used without a null check, so the launching intent must carry extras; a
		// missing key yields a null string, which is passed on to the helper.
		String appid = this.getIntent().getExtras().getString("appid");
		String appkey = this.getIntent().getExtras().getString("appkey");
		webHelpter = new DiangeWebHelper(this, webView,
				new DiangeWebHelper.IWebLoad() {

					@Override
					public void onLoadingWeb() {

					}

					@Override
					public void onLoadWebSuccess() {

					}

					@Override
					public void onLoadWebFailure() {

					}
				}, appid, appkey);
		/** 加载对应的URL **/
		webHelpter.load();
	}

	@Override
	public void onBackPressed() {
		// When goBack returns false the default handling runs and the activity is closed.
		if (!webHelpter.goBack())
			super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webHelpter.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webHelpter.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		webHelpter.onActivityResult(requestCode, resultCode, data);
	}

}
