/*
 * Shows the user agreement in a WebView. onCreate finds the views and installs the WebView client,
 * wires the back button, then reads the agreement URL from the app config and queues the page
 * load. onDestroy hides and destroys the WebView before the activity's own teardown.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.ConfigLoader;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

import java.util.Properties;

/**
 * 用户协议Activity
 */
public class UserAgreementActivity extends BaseActivity {

	/** 协议WebView */
	WebView webView;

	/** 返回按钮 */
	ImageButton backButton;

	/** 加载对话框 */
	LoadingDialog loadingDialog;

	/**
	 * 初始化变量
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		// A failure in any step is logged and skips the steps after it, while the screen stays
		// open.
		try {
			initViews();
			bindListeners();
			loadAgreementUrl();
		} catch (Exception e) {
			Logger.error("selteza", e.getMessage(), e);
		}
	}

	/**
	 * Activity资源回收
	 */
	@Override
	protected void onDestroy() {

		// The WebView is hidden and destroyed before super.onDestroy; errors there are logged so
		// teardown still goes on.
		if (webView != null) {
			try {
				webView.setVisibility(View.GONE);
				webView.destroy();
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		super.onDestroy();

	}

	/**
	 * 初始化
	 */
	private void initViews() {
		webView = (WebView) findViewById(R.id.webView1);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		loadingDialog = new LoadingDialog(this, R.string.dlg_load_tip);
		webView.setWebViewClient(new UserAgreementWebViewClient(this));
		webView.requestFocus();
	}

	/**
	 * 添加监听事件
	 */
	private void bindListeners() {
		// The back button gets both a touch listener and a separate close click listener.
		backButton.setOnTouchListener(new UserAgreementBackTouchListener(this));
		backButton.setOnClickListener(new UserAgreementCloseListener(this));
	}

	/**
	 * 加载用户用户协议Url，并在WebView中显示．
	 */
	private void loadAgreementUrl() {
		Properties props = ConfigLoader.load(getApplication());
		// A missing url.agreement property yields an empty string rather than null.
		String url = props.getProperty("url.agreement", "");
		// A Handler made on this thread queues the load, so it runs after onCreate has returned.
		new Handler().post(new LoadUrlRunnable2(this, url));
	}

}
