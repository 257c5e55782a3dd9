/*
 * Entry screen offering registration and login. onCreate finds the two buttons and attaches
 * StartMeRegisterClickListener and StartMeLoginClickListener, each given this activity. initData
 * is empty, so no data is loaded here.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.Button;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;

public class StartMeActivity extends BaseActivity {

	// 注册按钮、登录按钮
	private Button registerButton,loginButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_me);
		// Views must be found before listeners are bound. Any exception in either step is only
		// logged.
		try{
			initViews();
			bindListeners();
			initData();
		}catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
	}
	
	/*
	 * ----------------------------------------------------------------------
	 * 内部函数
	 * ----------------------------------------------------------------------
	 */
	/** 初始化视图 */
	private void initViews(){
		registerButton = (Button) findViewById(R.id.btn_register);
		loginButton = (Button) findViewById(R.id.btn_login);
	}
	
	/** 绑定监听器 */
	private void bindListeners(){
		registerButton.setOnClickListener(new StartMeRegisterClickListener(this));
		loginButton.setOnClickListener(new StartMeLoginClickListener(this));
	}
	
	private void initData(){}
}
