/*
 * Shows the first sign up step, where the user enters a phone number and accepts the service
 * agreement. It finds the back button, next button, agreement link, phone field and checkbox, and
 * gives each clickable control a listener that holds this activity. The phone field and checkbox
 * are package-visible, so other classes in this package can read them.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;

/*
 * 注册第一步 - 手机号码和阅读服务协议
 */
public class RegStep1Activity extends BaseActivity {
	// 返回按钮
	ImageButton backButton;
	// 注册第一步按钮
	private Button nextStepButton;
	// "阅读服务协议"
	private TextView agreementLink;
	// 手机号码输入框
	EditText phoneEdit;
	// "是否已阅读服务协议"复选框
	CheckBox agreementCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_step1);

		try {
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载数据
			initData();
		} catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}	
	}

	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		nextStepButton = (Button)findViewById(R.id.btn_next_step);
		// A view missing from the layout comes back null here, bindListeners then throws on it,
		// and onCreate only logs the error.
		agreementLink = (TextView)findViewById(R.id.user_agreement_link);
		phoneEdit = (EditText)findViewById(R.id.reg_phone_edit);
		agreementCheckBox = (CheckBox)findViewById(R.id.user_agreement_chk);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new RegStep1BackTouchListener(this));
		backButton.setOnClickListener(new RegStep1BackClickListener(this));
		// “下一步”按钮事件监听
		nextStepButton.setOnClickListener(new RegStep1NextClickListener(this));

		// "阅读服务协议"链接事件监听
		agreementLink.setOnClickListener(new RegStep1AgreementClickListener(this));
	}
	
	/*
	 * 加载初始化数据
	 */
	private void initData() {

	}
}
