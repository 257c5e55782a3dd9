/*
 * Built with either an Activity or a Fragment, plus the WebView it serves; exactly one host field
 * is non-null, and handleUrl uses it to start the contact picker. Results go back to the page by
 * running JavaScript in the same WebView through callPage.
 */
package com.iflytek.zxdgweb.component;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.iflytek.zxdgweb.app.ActivityJumper;

/**
 * H5页面与应用之间的桥:
 * 页面调用应用时跳转 zxdg://动作?参数 (如 zxdg://selectcontacts?max=5), 由handleUrl处理;
 * 应用把结果交给页面时调用页面的 zxdgActionEnd(动作, 结果JSON), 暂停时调用 zxdgOnPause().
 */
public class ZxdgWebComponent {

	public static final String SCHEME = "zxdg";

	private static final int DEFAULT_MAX_SELECT = 5;

	private Activity activity;

	private Fragment fragment;

	private final WebView webView;

	public ZxdgWebComponent(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public ZxdgWebComponent(Fragment fragment, WebView webView) {
		this.fragment = fragment;
		this.webView = webView;
	}

	/**
	 * 处理页面发起的应用调用, 返回true表示已处理; 其他地址(http、https等)返回false, 由WebView自己加载
	 */
	public boolean handleUrl(Uri uri) {
		// A null uri or a non-zxdg scheme falls through to the WebView.
		if (uri == null || !SCHEME.equals(uri.getScheme())) {
			return false;
		}
		if ("selectcontacts".equals(uri.getHost())) {
			int max = DEFAULT_MAX_SELECT;
			try {
				// A missing max makes getQueryParameter return null, and Integer.parseInt(null)
				// also throws NumberFormatException, so both cases keep 5.
				max = Integer.parseInt(uri.getQueryParameter("max"));
			} catch (NumberFormatException e) {
				// 没有或非法的max用默认值
			}
			if (activity != null) {
				ActivityJumper.startContactChoose(activity, max, null);
			} else {
				ActivityJumper.startContactChoose(fragment, max, null);
			}
		}
		// Every zxdg uri is reported as handled, so unknown actions are consumed and do nothing.
		return true;
	}

	/**
	 * 把动作结果交给页面
	 */
	public void loadUrlActionEnd(String action, String json) {
		// The action is wrapped in single quotes and json is inserted as a raw script literal,
		// e.g. action "selectcontacts" with {"result":"0"} runs
		// zxdgActionEnd('selectcontacts',{"result":"0"}).
		callPage("zxdgActionEnd", "'" + action + "'," + json);
	}

	/**
	 * 通知页面应用已暂停
	 */
	public void loadUrlOnPause() {
		callPage("zxdgOnPause", "");
	}

	/**
	 * 本桥不注册短信监听, 没有要取消的
	 */
	public void unRegisterSmsListener() {
	}

	private void callPage(String function, String args) {
		// The window check means a page that does not define the function ignores the call instead
		// of raising a script error.
		webView.loadUrl("javascript:if(window." + function + "){" + function + "(" + args + ");}");
	}
}
