/*
 * Second registration step, where the user verifies the phone number by a code sent in an SMS. It
 * shows the number passed from the previous step and registers an SmsContentObserver on the SMS
 * provider, with a CodeInputCallback attached. It then shows a loading dialog and starts a
 * CodeRequestRunnable on a background thread. Listener and runnable classes receive this activity
 * and use its package-visible fields, showLoadingDialog and startCountDown. onDestroy unregisters
 * the observer and interrupts the countdown thread so neither keeps working for a closed screen.
 */
package com.selteza.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.calllog2.SmsContentObserver;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

/**
 * 注册-验证短信
 */
public class RegStep2Activity extends BaseActivity {	
	// 注册手机号码
	String phone;
	// 重新获取验证码按钮标题
	String countdownText;
	// 是否显示等待对话框
	boolean dialogShown = false;
	boolean codeSent = false;
	
	// 倒数线程
	private Thread countdownThread;
	// 短信监听
	private SmsContentObserver smsObserver;
	
	// 后退按钮，提示
	ImageButton backButton;
	private TextView regNumTip;
	// 验证码、重试
	EditText codeEdit;
	Button getCodeButton;
	// 下一步
	private Button nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_step2);
		
		// readPhoneAndObserveSms must run after initViews because it writes to regNumTip. Any
		// exception here is only logged, so the screen can stay open with some views unwired.
		try{
			initViews();
			readPhoneAndObserveSms();
			
			bindListeners();
			showLoadingDialog();
		}catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
	}
	
	@Override
	protected void onDestroy(){
		try{
			// The observer was given this activity and a callback in readPhoneAndObserveSms.
			// Clearing both after unregistering drops its references to the destroyed activity.
			if(smsObserver != null){
				getContentResolver().unregisterContentObserver(smsObserver);
				smsObserver.setCodeListener(null);
				smsObserver.setActivity(null);
				smsObserver = null;
			}
			// Stops the countdown thread that startCountDown may still have running.
			if(countdownThread != null){
				countdownThread.interrupt();
				countdownThread = null;
			}
		}catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
		super.onDestroy();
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
		regNumTip = (TextView)findViewById(R.id.reg_num_tip);
		getCodeButton = (Button)findViewById(R.id.try_get_code_btn);
		codeEdit = (EditText)findViewById(R.id.reg_code_edit);
	}
	
	/** 绑定监听器 */
	private void bindListeners(){
		// 后退
		backButton.setOnTouchListener(new RegStep2BackTouchListener(this));
		backButton.setOnClickListener(new RegStep2BackClickListener(this));
		// 下一步、重新获取验证码
		nextButton.setOnClickListener(new RegStep2NextClickListener(this));
		getCodeButton.setOnClickListener(new RegStep2ResendClickListener(this));
	}
	
	/** 初始化数据 */
	private void readPhoneAndObserveSms(){
		// 接收手机号码
		Bundle bundle = getIntent().getExtras();
		// Without extras, phone stays null and is passed to the tip format as is.
		if(bundle != null){
			phone = bundle.getString("REG_PHONE");
		}
		regNumTip.setText(String.format(
			getResources().getString(R.string.reg_num_tip), phone
		));
		// 监听短信
		smsObserver = new SmsContentObserver(new Handler(), this);
		smsObserver.setCodeListener(new CodeInputCallback(this));
		Uri uri = Uri.parse("content://sms/");
		getContentResolver().registerContentObserver(uri, true, smsObserver);
	}
	
	
	/** 显示加载对话窗 */
	final void showLoadingDialog(){
		// Each call that passes this check builds a new dialog and a new thread. Nothing shown
		// here sets dialogShown.
		if(!dialogShown){
			Runnable task;
			LoadingDialog dlg = new LoadingDialog(this, R.string.dlg_load_tip);
			dlg.show();
			// The dialog is handed to the runnable, which runs on a plain non-daemon thread.
			task = new CodeRequestRunnable(this, dlg);
			new Thread(task).start();
		}
	}
	
	
	// 启动倒数
	final void startCountDown(){
		String txt1 = getResources().getString(R.string.try_get_code);
		// txt2 is the label with a "(%s)" slot appended, so "Resend" becomes "Resend(%s)". Both
		// this and the plain label go to CountdownRunnable.
		String txt2 = new StringBuilder(txt1).append("(%s)").toString();
		
		// 设状态
		getCodeButton.setEnabled(false);
		
		// 设文本颜色
		getCodeButton.setTextColor(getResources().getColor(R.color.disabled_text));
		
		// 倒数
		try {
			// Any earlier countdown is interrupted first, so repeated calls leave only one
			// countdown thread referenced.
			if(countdownThread != null){
				countdownThread.interrupt();
				countdownThread = null;
			}
			countdownThread = new Thread(new CountdownRunnable(this, txt2, txt1));
			// As a daemon thread, it does not keep the process's JVM alive on its own.
			countdownThread.setDaemon(true);
			countdownThread.start();
		} catch (Exception e) {
			Logger.error("selteza", "BeginCountDown线程异常:" + e.getMessage(), e);
		}
	}
}
