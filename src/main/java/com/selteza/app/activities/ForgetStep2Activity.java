/*
 * Second step of the forgotten-password flow: it asks the server to send a verification code and
 * watches the SMS content provider so that an incoming code can be caught by
 * ForgetStep2SmsCodeListener. onCreate must run initViews before readIntent, because readIntent
 * writes to tipView. A countdown thread disables the resend button until it is allowed again.
 * onDestroy unregisters the observer, clears its references to this activity and interrupts the
 * countdown thread.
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
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.calllog2.SmsContentObserver;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

/**
 * 输入验证码
 */
public class ForgetStep2Activity extends BaseActivity {

	ImageButton backButton;
	private Button nextButton;
	private TextView tipView;
	Button getCodeButton;
	EditText codeEdit;

	String forgetPhone;
	String code;

	private Thread countDownThread;
	private SmsContentObserver smsObserver;
	boolean codeRequested = false;
	boolean countingDown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forget_step2);
		try {
			initViews();
			readIntent();
			bindListeners();
			requestCode();
		} catch (Exception e) {
			Logger.error("voiceapp", e.getMessage(), e);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (smsObserver != null) {
				this.getContentResolver().unregisterContentObserver(smsObserver);
				// The listener and activity on the observer are cleared so that it no longer holds
				// this activity once it is unregistered.
				smsObserver.setCodeListener(null);
				smsObserver.setActivity(null);
				smsObserver = null;
			}

			if (this.countDownThread != null) {
				this.countDownThread.interrupt();
				this.countDownThread = null;
			}
		} catch (Exception e) {
			Logger.error("voiceapp", e.getMessage(), e);
		}
		super.onDestroy();
	}

	/**
	 * 初始化界面对象
	 */
	private void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.ib_back);
		nextButton = (Button) this.findViewById(R.id.btn_next_step);
		tipView = (TextView) this.findViewById(R.id.forget_num_tip);
		getCodeButton = (Button) this.findViewById(R.id.try_get_code_btn);
		codeEdit = (EditText) this.findViewById(R.id.forget_code_edit);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// back button:
		backButton.setOnTouchListener(new ForgetStep2BackTouchListener(this));
		backButton.setOnClickListener(new ForgetStep2BackClickListener(this));

		nextButton.setOnClickListener(new ForgetStep2NextClickListener(this));

		getCodeButton.setOnClickListener(new ForgetStep2NoCodeClickListener(this));
	}

	private void readIntent() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// If the extra is missing, forgetPhone stays null and the tip below shows the text
			// null in its place.
			forgetPhone = extras.getString("FORGET_PHONE");
		}

		tipView.setText(String.format(this.getResources().getString(R.string.reg_num_tip), forgetPhone));

		smsObserver = new SmsContentObserver(new Handler(), this);
		smsObserver.setCodeListener(new ForgetStep2SmsCodeListener(this));
		// 启动实时监听：
		this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	final void requestCode() {
		// Once codeRequested is true, further calls do nothing. The loading dialog goes to the
		// runnable so that it can close it.
		if (!this.codeRequested) {
			final LoadingDialog loadDialog = new LoadingDialog(this, R.string.dlg_load_tip);
			loadDialog.show();

			DaemonThread forgetThread = new DaemonThread(new ForgetStep2CodeRequestRunnable(this,loadDialog));
			forgetThread.start();
		}
	}

	/**
	 * 开始重新获取验证码的倒计时
	 */
	final void startCountDown() {
		this.countingDown = false;

		final String buttonText = this.getResources().getString(R.string.try_get_code);
		// The runnable fills the placeholder with the remaining count, for example 30 gives the
		// button text followed by (30). It gets buttonText back to restore the plain label.
		final String countdown = buttonText + "(%s)";
		getCodeButton.setEnabled(false);
		getCodeButton.setTextColor(getResources().getColor(R.color.disabled_text));

		try {
			// Any running countdown is interrupted first, so at most one thread updates the button
			// at a time.
			if (countDownThread != null) {
				countDownThread.interrupt();
				countDownThread = null;
			}
			countDownThread = new Thread(new ForgetStep2CountdownRunnable(this,countdown, buttonText));
			countDownThread.setDaemon(true);
			countDownThread.start();
		} catch (Exception e) {
			Logger.error("voiceapp", "BeginCountDown线程异常:" + e.getMessage(), e);
		}
	}

}
