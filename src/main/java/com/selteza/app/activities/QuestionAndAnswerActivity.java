/*
 * Shows the FAQ page in a WebView. initViews configures the WebView and a cancelable loading
 * dialog, loadQa posts a task that loads the URL from UrlTools, and bindListeners wires the back
 * button. The chrome client, page client and dialog cancel listener each receive this activity,
 * and onDestroy hides and destroys the WebView.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UrlTools;
import com.selteza.app.widget.LoadingDialog;

/*
 * 我的 - 常见问题页面
 */
public class QuestionAndAnswerActivity extends BaseActivity {
	// WebView内容控件
	WebView webView;
	ImageButton backButton;
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_and_answer);

		try {
			// 初始化所有页面控件
			initViews();
			// 加载常见问题网页内容
			loadQa();
			// 绑定界面组件事件
			bindListeners();
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}	
	}

	@Override
	protected void onDestroy(){
		if(webView != null){
			try {
				webView.setVisibility(View.GONE);
				webView.destroy();
			} catch(Exception e){
				Logger.error(e.getMessage(), e);
			}			
		}
		super.onDestroy();
	}
	
	/*
	 * 初始化所有软件界面
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		loadingDialog = new LoadingDialog(this, R.string.dlg_load_tip);
		// The back key can cancel the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new QaCancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);
		
		webView = (WebView)findViewById(R.id.webView1);
		WebSettings settings = webView.getSettings();
		// JavaScript, DOM storage and database storage are turned on for the page's scripts.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// LOAD_NO_CACHE sends every load to the network and ignores cached copies.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadsImagesAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Both clients are set before loadQa posts the load, so they are in place for the first
		// page.
		webView.setWebChromeClient(new QaChromeClient(this));
		webView.setWebViewClient(new QaWebViewClient(this));
		webView.requestFocus();
	}
	
	/**加载页面*/
	private void loadQa(){
		final String url = UrlTools.getQa();
		Logger.info(url);
		// The load is posted, so it runs on this thread after onCreate returns.
		new Handler().post(new LoadUrlRunnable(this, url));
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new QaBackTouchListener(this));
		backButton.setOnClickListener(new QaFinishClickListener(this));
	}
	
}
