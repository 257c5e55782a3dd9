/*
 * Third registration step, where the user sets a password. It reads the phone number from the
 * REG_PHONE extra and wires back, finish and show-password listeners, each of which receives this
 * activity. Those listeners reach pwdEdit and phone through package visibility.
 * showRegisteredDialog offers a login choice and a forgotten-password choice when the number is
 * already registered.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.AlertDialog;

/**
 * 注册-设置密码
 */
public class RegStep3Activity extends BaseActivity {
	
	// 后退按钮
	ImageButton backButton;
	
	// 密码框、明文复选框 
	EditText pwdEdit;
	private CheckBox showPwdCheck;
	
	// 完成按钮
	private Button nextButton;
	
	// 本次注册的电话
	String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_step3);
		
		// readPhone runs after the listeners are bound, but it still finishes inside onCreate,
		// before any user event can reach them. An exception is only logged.
		try{
			// 初始化(视图-监听器-数据)
			initViews();
			bindListeners();
			readPhone();
			
		}catch(Exception e){
			// 操作未成功完成时的预期之外的异常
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
		nextButton = (Button) findViewById(R.id.btn_next_step);
		pwdEdit = (EditText) findViewById(R.id.reg_pwd_edit);
		showPwdCheck = (CheckBox) findViewById(R.id.show_pwd_chk);
	}
	
	/** 绑定监听器 */
	private void bindListeners(){
		// 后退
		backButton.setOnTouchListener(new RegStep3BackTouchListener(this));
		backButton.setOnClickListener(new RegStep3BackClickListener(this));
		// 完成
		nextButton.setOnClickListener(new RegStep3NextClickListener(this));
		// 显示密码
		showPwdCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
	}
	
	/**初始化数据 */
	private void readPhone(){
		// 接收手机号码
		Bundle bundle = getIntent().getExtras();
		// Without extras, phone stays null.
		if(bundle != null){
			phone = bundle.getString("REG_PHONE");
		}
	}
	
	/**
	 * 提示该号码已被注册
	 */
	final void showRegisteredDialog(){
		try{
			// The dialog is skipped once wasDestroyed reports true, because it could not attach to
			// a finished activity's window.
			if(!this.wasDestroyed()){
				new AlertDialog.Builder(this)
					.setTitle(R.string.dlg_title_tip)
					.setMessage(R.string.dlg_reg_registered)
					.setPositiveButton(R.string.dlg_reg_registered_login, new RegStep3LoginDialogListener(this))
					.setNegativeButton(R.string.dlg_reg_registered_forget, new RegStep3ForgetDialogListener(this))
					.show();
			}
		}catch(Exception ex){
			// A failure to show the dialog is logged only at verbose level.
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
}
