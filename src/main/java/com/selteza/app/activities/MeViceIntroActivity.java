/*
 * Shows the secretary feature intro screen, whose only control is a back button wired to a touch
 * listener and a click listener.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;

/*
 * 我的 - "小D秘书"功能介绍页面
 */
public class MeViceIntroActivity extends BaseActivity {
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_vice_intro);

		try {
			// Any exception during setup is logged without a tag, and the screen stays open.
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载数据
			initData();
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}	

	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MeViceIntroTouchListener(this));
		backButton.setOnClickListener(new MeViceIntroBackListener(this));
	}
	
	/*
	 * 加载初始化数据
	 */
	private void initData() {

	}
}
