/*
 * Drives a WebView that shows a remote H5 page. It configures the view, loads Config.BaseUrl with
 * the app id and sends link navigation to ZxdgWebComponent. Load progress goes back to the host
 * through IWebLoad. The host activity or fragment must forward back presses, onPause, onDestroy
 * and onActivityResult. A picked contact list is packed into a ResultParamContact and returned to
 * the page under the action selectcontacts.
 */
package com.iflytek.zxdgweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.zxdgweb.Contact.ContactEntity;
import com.iflytek.zxdgweb.app.ActivityJumper;
import com.iflytek.zxdgweb.app.ZxdgWebActivity;
import com.iflytek.zxdgweb.component.ZxdgWebComponent;
import com.iflytek.zxdgweb.component.entity.ResultParamInfo;
import com.iflytek.zxdgweb.utils.Logger;
import com.iflytek.zxdgweb.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiangeWebHelper {

	protected final WebView webView;

	protected IWebLoad callBack;

	Logger logger;

	ZxdgWebComponent webComponent;
	
	/**
	 * Set by onReceivedError and read by onPageFinished to report failure instead of success.
	 * Each load or reload clears it.
	 */
	boolean loadingFail = false;
	private Activity activity;
	private Fragment fragment;

	/**
	 * Throws RuntimeException when either credential is empty or appkey has fewer than five
	 * characters. Config is assigned before these checks, so the static values change even when
	 * the constructor throws. webView must be non-null or initWebView throws.
	 */
	public DiangeWebHelper(final Activity activity, final WebView webView, final IWebLoad callBack, final String appid, final String appkey) {
		this.activity = activity;
		this.webView = webView;
		this.callBack = callBack;
		Config.mAppid = appid;
		Config.mAppkey = appkey;
		if (StringUtil.isEmpty(appid) || StringUtil.isEmpty(appkey)) {
			throw new RuntimeException("appid以及appkey不能为空");
		}
		if (appkey.length() < 5) {
			throw new RuntimeException("appkey传入非法");
		}
		webComponent = new ZxdgWebComponent(activity, webView);
		initWebView();
		initLog(activity);
	}

	public DiangeWebHelper(final android.support.v4.app.Fragment fragment, final WebView webView, final IWebLoad callBack, final String appid, final String appkey) {
		this.fragment = fragment;
		this.webView = webView;
		this.callBack = callBack;
		Config.mAppid = appid;
		Config.mAppkey = appkey;
		if (StringUtil.isEmpty(appid) || StringUtil.isEmpty(appkey)) {
			throw new RuntimeException("appid以及appkey不能为空");
		}
		if (appkey.length() < 5) {
			throw new RuntimeException("appkey传入非法");
		}
		webComponent = new ZxdgWebComponent(fragment, webView);
		initWebView();
		// Logging is set up with the fragment's current host from getActivity().
		initLog(fragment.getActivity());
	}

	private void initLog(Context con) {
		logger = Logger.log2File(con, DiangeWebHelper.class.getSimpleName());
		logger.d("appid:" + Config.mAppid);
	}

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			final Uri uri = Uri.parse(url);
			// Returning true tells WebView that the URL was handled and that it should not load
			// it; false lets WebView load it itself.
			boolean rtn = webComponent.handleUrl(uri);
			return rtn;
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// onLoadingWeb fires twice per reload: once from reload itself and again here when the
			// page starts.
			if (callBack != null) {
				callBack.onLoadingWeb();
				logger.d("正在加载H5页面加载地址："+url);
			}
		}
		
		@Override
		public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
			if (callBack != null) {
				// loadingFail is reset only in reload, so after one error, later page finishes
				// such as back navigation also report failure until the next reload.
				if (loadingFail) {
					callBack.onLoadWebFailure();
					logger.d("加载H5界面失败加载地址："+url);
				}else {
					callBack.onLoadWebSuccess();
					logger.d("加载H5界面成功加载地址："+url);
				}
			}
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling aborts loading of any page with a certificate error instead of
			// proceeding.
			handler.cancel();
		};
		
		@Override
		public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Failure is reported here at once and again in onPageFinished, so a host can get
			// onLoadWebFailure twice for one load.
			loadingFail = true;
			if (callBack != null) {
				callBack.onLoadWebFailure();
			}
		}

	};

	/**
	 * Stores the credentials in Config and passes them to ZxdgWebActivity as the appid and appkey
	 * extras.
	 */
	public static void startDiangWebActivity(final Context activity, final String appid, final String appkey) {
		Config.mAppid = appid;
		Config.mAppkey = appkey;
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("appid", appid);
		b.putString("appkey", appkey);
		intent.putExtras(b);
		intent.setClass(activity, ZxdgWebActivity.class);
		activity.startActivity(intent);
	}

	private void initWebView() {
		if (webView == null) {
			throw new RuntimeException("assert getWebView() == null");
		}
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		// LOAD_NO_CACHE fetches every resource from the network; DOM storage gives the page
		// localStorage.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("utf-8");

		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(webViewClient);
	}

	public final void load() {
		// load and reload do the same thing: each starts a fresh load.
		reload();
	}

	public final void reload() {
		loadingFail = false;
		if (callBack != null) {
			logger.d("开始加载H5页面，加载URL地址是:");
			callBack.onLoadingWeb();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ablity", "1");
		String url = Config.BaseUrl + "?appid=" + Config.mAppid;

		webView.loadUrl(url, params);
	}

	public boolean canGoBack() {
		return webView != null && webView.canGoBack();
	}

	public boolean goBack() {
		boolean ret = false;
		// The return value tells the host whether history had a page to go back to, so on false it
		// can handle the back press itself.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		}
		return ret;
	}

	public void onPause() {
		if (webComponent != null) {
			webComponent.loadUrlOnPause();
		}
	}

	public void onDestroy() {
		if (webView != null) {
			// Destroys the WebView and then stops the web component's SMS listener; the helper
			// cannot load again after this.
			webView.destroy();
		}
		if (webComponent != null) {
			webComponent.unRegisterSmsListener();
		}
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 1001: result of the system contact picker
		if (resultCode == Activity.RESULT_OK && (requestCode == 1001)) {
			ArrayList<ContactEntity> list = new ArrayList<ContactEntity>();
			ActivityJumper.onContactChooseResult(data, list);
			ResultParamInfo.ResultParamContact info = new ResultParamInfo.ResultParamContact();
			if (list.size() <= 0) {
				info.result = "0";
			} else {
				info.result = "1";
				for (int i = 0; i < list.size(); i++) {
					ContactEntity entity = list.get(i);
					info.addressbook.add(new ResultParamInfo.ResultParamContact.ContactInfo(String.valueOf(i), entity.mPhoneNumber, entity.mName));
				}
			}
			if (webComponent != null) {
				webComponent.loadUrlActionEnd("selectcontacts", info.getString());
			}
		}
	}

	/**
	 * H5界面下载的回调 
	 */
	public static interface IWebLoad {
		void onLoadingWeb();

		void onLoadWebSuccess();

		void onLoadWebFailure();
	}

}
