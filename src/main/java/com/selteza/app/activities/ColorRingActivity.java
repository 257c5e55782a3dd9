/*
 * Opens a web page in a WebView. The start address is built in, but a valid stored function
 * configuration can replace it along with the page title, and the address is signed with the
 * user's number when logged in. onCreate sets up the title bar, loading dialog and WebView before
 * loadPage, because loadPage writes the title and loads into the WebView. The back key steps
 * through the page history before leaving, and onDestroy hides and destroys the WebView before the
 * base class teardown.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.orm.FunctionConfigTb;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.util.config.FeatureKeys;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.common.util.DeviceChecker;
import com.selteza.common.util.UrlUtils;
import com.viewfinder.TitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 彩铃activity **/
public class ColorRingActivity extends BaseActivity2 {
	private TitleBar titleBar;
	private WebView webView;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_ring);
		try {
			bindViews();
			loadPage();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "ColorRing-彩铃";
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			try {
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
		// Back moves through the page history while there is any; only after that does the
		// activity handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			LogUtil.log("WebView.goBack();");
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void bindViews() {
		titleBar = new TitleBar(this);
		loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);// 按返回键取消
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);// 触摸外部不取消

		webView = (WebView) findViewById(R.id.webView1);
		// On devices that DeviceChecker flags, this built-in JavaScript bridge object is removed
		// before any page loads.
		if (DeviceChecker.isSpecialDevice()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		WebSettings webSettings = webView.getSettings();
		// Pages may run JavaScript and open windows, but local file access is turned off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		// 设置可以支持缩放
		webSettings.setSupportZoom(true);
		// 设置内置的缩放控件
		webSettings.setBuiltInZoomControls(true);
		if (DeviceChecker.isSpecialDevice()) {
			// 缩放控件不显示
			webSettings.setDisplayZoomControls(false);
		}
		// 设置网页在加载的时候不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		// The page client receives the loading dialog, and downloads started by the page go to
		// BrowserDownloadListener.
		webView.setWebViewClient(new BrowserWebViewClient(loadingDialog));
		webView.setDownloadListener(new BrowserDownloadListener(this));
		webView.requestFocus();
	}

	private void loadPage() {
		final String defaultUrl = "http://m.diyring.cc/friend/YOUR_PARTNER_ID";
		String startUrl = defaultUrl;
		LogUtil.log(defaultUrl);
		FunctionConfigTb ctb = loadFunctionConfig(FeatureKeys.FEATURE_COLOR_RING);
		// The title text and start address are replaced only when the stored config is valid;
		// otherwise the default address loads under the layout's own title.
		if (isValid(ctb)) {
			titleBar.find(R.id.txt_title).setText(ctb.getTitle());
			startUrl = ctb.getUrl();
			LogUtil.log("func -> title:" + ctb.getTitle() + ", url:" + startUrl);
		}
		// Signing happens after the address is chosen, so configured addresses are signed as well.
		startUrl = signUrl(startUrl);
		LogUtil.log(startUrl);
		webView.loadUrl(startUrl);
	}

	/** 已登录时在url后追加时间戳和签名参数 **/
	private String signUrl(String url) {
		// When the user is logged in, appends ts and pnum through UrlUtils.appendParams. ts is the
		// last six digits of the current millisecond time, and pnum is CryptoUtils.encryptDes of
		// the phone number, '#' and that ts under a fixed key. For example, a time of 987654321
		// gives ts 654321. A logged-out user gets the address unchanged, and any exception is
		// logged and leaves the address unsigned.
		try {
			UserStateManager lm = UserStateManager.getInstance();
			if (lm.isLoggedIn()) {
				String time = "" + new Date().getTime();
				if (time.length() > 6) {
					time = time.substring(time.length() - 6);
				} else if (time.length() < 6) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < 6 - time.length(); i++) {
						sb.append("0");
					}
					time = sb.append(time).toString();
				}
				String s = lm.getPhoneNumber() + "#" + time;
				String sign = CryptoUtils.encryptDes(s, "YOUR_SIGN_KEY");
				Map<String, String> extParams = new HashMap<String, String>();
				extParams.put("ts", time);
				extParams.put("pnum", sign);
				url = UrlUtils.appendParams(url, extParams);
			}
		} catch (Exception e) {
			LogUtil.logException(getApplication(), e.getMessage(), e);
		}
		return url;
	}

}
