/*
 * Shows the points mall web page. onCreate finds the back button and the WebView, wires the back
 * button, then reads the page address from configuration and posts a task that loads it. onDestroy
 * hides and destroys the WebView.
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

/*
 * 我的 - 积分商城页面
 */
public class MeScoreActivity extends BaseActivity {
	ImageButton backButton;
	// WebView内容控件
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_score);

		try {
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载"积分商城"数据
			loadScorePage();
		} catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}	
	}

	@Override
	protected void onDestroy(){
		if(webView != null){
			try {
				// Errors from hiding or destroying are caught and logged, so super.onDestroy still
				// runs.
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
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		webView = (WebView)findViewById(R.id.webView1);
		webView.requestFocus();
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MeScoreTouchListener(this));
		backButton.setOnClickListener(new MeScoreBackListener(this));
	}

	/*
	 * 加载积分商城网页
	 */
	private void loadScorePage(){
		// A missing url.jifen key yields an empty string, which is still posted. The Handler
		// belongs to the thread running onCreate, so the load runs on that thread after setup
		// returns.
		final String url = ConfigLoader.load(getApplication()).getProperty("url.jifen", "");
		new Handler().post(new MeScoreLoadUrlTask(this, url));
	}
}
