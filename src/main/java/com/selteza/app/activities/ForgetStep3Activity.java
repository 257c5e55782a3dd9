/*
 * Last step of the forgotten-password flow: it collects the new password for the phone number
 * passed in as FORGET_PHONE. Submitting goes through ForgetStep3SubmitClickListener, and the check
 * box switches password visibility. readIntent runs after bindListeners, so forgetPhone is null
 * until onCreate reaches that step, and it stays null when there are no extras.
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

public class ForgetStep3Activity extends BaseActivity {
	
	ImageButton backButton;
	private Button nextButton;
	EditText passwordEdit;
	private CheckBox showPwdCheck;
	
	String forgetPhone;
	                    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forget_step3);
		try{
			initViews();
			bindListeners();
			readIntent();
		}catch(Exception e){
			Logger.error("voiceapp",e.getMessage(),e);
		}
	}
	
	/**
	 * 初始化界面对象
	 */
	private void initViews(){
		backButton = (ImageButton)this.findViewById(R.id.ib_back);
		nextButton = (Button)this.findViewById(R.id.btn_next_step);
		passwordEdit = (EditText)this.findViewById(R.id.forget_pwd_edit);
		showPwdCheck = (CheckBox)this.findViewById(R.id.show_pwd_chk);
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners(){
		// back button:
		backButton.setOnTouchListener(new ForgetStep3BackTouchListener(this));
		backButton.setOnClickListener(new ForgetStep3BackClickListener(this));
		
		nextButton.setOnClickListener(new ForgetStep3SubmitClickListener(this));
		showPwdCheck.setOnCheckedChangeListener(new ForgetStep3PasswordVisibilityListener(this));
	}
	
	private void readIntent(){
		Bundle extras = this.getIntent().getExtras();
		if(extras != null){
			forgetPhone =extras.getString("FORGET_PHONE");
		}
    }
}
