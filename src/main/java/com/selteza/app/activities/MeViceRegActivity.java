/*
 * Shows the secretary registration or edit screen. It finds the back and submit buttons and gives
 * each one a listener that holds this activity; the submit handling is done by
 * MeViceRegSubmitListener.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;

/*
 * 我的 - "小D秘书"注册/修改页面
 */
public class MeViceRegActivity extends BaseActivity {
	ImageButton backButton;
	private Button regButton;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_vice_reg);

		// If a view is missing, the next setOnClickListener throws, the error is logged, and the
		// remaining setup steps are skipped.
		try {
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载初始化数据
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
		regButton = (Button)findViewById(R.id.vice_reg_btn);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MeViceRegTouchListener(this));
		backButton.setOnClickListener(new MeViceRegBackListener(this));
		// “提交”按钮事件监听
		regButton.setOnClickListener(new MeViceRegSubmitListener(this));
	}

	/*
	 * 加载初始化数据
	 */
	private void initData(){

	}
}
