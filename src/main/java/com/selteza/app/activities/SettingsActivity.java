/*
 * Settings screen. It binds handlers for back, logout, about, user agreement, update check and
 * FAQ, plus a checked-change handler for the auto-answer switch. It then sets the initial state
 * from the login state, the app version, the stored user settings and the release flag. Listeners
 * are bound before initState calls setChecked. So if the stored value differs from the layout's
 * default, SettingsCallSwitchListener fires once during setup.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LineButton;

public class SettingsActivity extends BaseActivity {

	// 后退键
	ImageButton backButton;
	
	// 退出登录布局（含退出按钮、下端分隔条）
	private RelativeLayout exitLoginLayout;
	// 关于按钮、用户协议按钮
	private LineButton aboutButton, agreementButton;
	// 检查更新按钮、常见问题按钮
	private LineButton updateButton, qaButton;
	// 退出按钮
	private Button exitLoginButton;
	
	// 开启或关闭自动接听
	private CheckBox autoAnswerSwitch;
	
	// DEBUG模式标记
	private TextView debugFlagText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.activity_settings);
		
		// Views, then listeners, then state. initState relies on the fields that initViews filled.
		// Any exception is only logged.
		try{
			initViews();
			
			bindListeners();
			
			initState();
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
		backButton = (ImageButton) findViewById(R.id.ib_back);
		exitLoginButton = (Button)findViewById(R.id.exit_login_btn);
		debugFlagText = (TextView)findViewById(R.id.app_debug_flag_txt);
		exitLoginLayout = (RelativeLayout) findViewById(R.id.exit_login_layout);
		aboutButton = (LineButton) findViewById(R.id.product_about_lbtn);
		agreementButton = (LineButton) findViewById(R.id.product_agreement_lbtn);
		updateButton = (LineButton) findViewById(R.id.check_update_lbtn);
		qaButton = (LineButton) findViewById(R.id.product_qa_lbtn);
		autoAnswerSwitch = (CheckBox) findViewById(R.id.settings_autoanswer_on_off);
	}
	
	/** 绑定监听器 */
	private void bindListeners(){
		backButton.setOnTouchListener(new SettingsBackTouchListener(this));
		backButton.setOnClickListener(new SettingsBackClickListener(this));
		
		// 退出登录、关于我们、用户协议、检查更新、常见问题
		exitLoginButton.setOnClickListener(new LogoutClickListener(this));
		aboutButton.setOnClickListener(new AboutClickListener(this));
		agreementButton.setOnClickListener(new UserAgreementClickListener(this));
		updateButton.setOnClickListener(new CheckUpdateClickListener(this));
		qaButton.setOnClickListener(new SettingsQaClickListener(this));
		
		// 开启或关闭自动接听
		autoAnswerSwitch.setOnCheckedChangeListener(new SettingsCallSwitchListener(this));
	}
	
	/** 初始化状态 */
	private void initState(){
		// 用户未登录时，不显示退出登录布局
		if(UserStateManager.getInstance().isLoggedIn()){
			// GONE removes the logout area and its divider from the layout entirely, rather than
			// leaving blank space.
			exitLoginLayout.setVisibility(View.VISIBLE);
		}else{
			exitLoginLayout.setVisibility(View.GONE);
		}
		
		// 当前版本
		String value = String.format(getString(R.string.current_version_value), AppTools.getVersionName(this));
		updateButton.setValue(value);
		
		// 自动接听开关
		CheckState autoCall = CD12530Application.getInstance().dataManager.getUserSettings();
		// With no stored settings, the switch keeps the checked state from the layout.
		if(autoCall != null){
			autoAnswerSwitch.setChecked(autoCall.isChecked());
		}
		
		// DEBUG模式标记
		if(AppTools.isRelease()){
			// In release builds the flag is hidden, but INVISIBLE keeps its space. In other builds
			// it stays visible and a tap runs ShowLogClickListener.
			debugFlagText.setVisibility(View.INVISIBLE);
		}else{
			debugFlagText.setOnClickListener(new ShowLogClickListener(this));
		}
	}
}
