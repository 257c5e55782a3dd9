/*
 * Outgoing-call waiting screen. It reads the contact name, numbers and vice number from the
 * intent, and closes itself when the intent has no extras, the user has no local number or no
 * callee number is given; otherwise it shows who is being called. It then registers a call-state
 * listener, starts a daemon animation thread and a timeout thread, both handed this activity.
 * While callAnswered is false, a ringing call may be auto-answered, stamps the latest call
 * record's link time and closes the screen. onDestroy detaches the listener and interrupts the
 * threads, and the two dialog methods route their buttons to listener classes.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.data.AppCallRecord;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.Logger;
import com.selteza.app.util.PhoneAnswerUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.AlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 去电界面
 */
public class CallOutActivity extends BaseActivity {
	/**
	 * Four drawable frames in fixed order; the static block fills this list once per class load,
	 * so every instance shares it.
	 */
	static List<Integer> progressImageIds = new ArrayList<Integer>();
	static {
		progressImageIds.add(R.drawable.call_proc_1);
		progressImageIds.add(R.drawable.call_proc_2);
		progressImageIds.add(R.drawable.call_proc_3);
		progressImageIds.add(R.drawable.call_proc_4);
	}
	
	/**
	 * Extras key read into vicePhone; public so code that builds the intent can use the same key.
	 */
	public static final String EXTRA_FROM_VICE_NUMBER = "FROM_VICE_NUMBER";
	
	/**
	 * Gates the RINGING branch: only while this is false is a ringing call handled and the screen
	 * finished.
	 */
	boolean callAnswered = false;
	
	private TextView usernameText;
	private TextView tipPhoneText;
	ImageView progressImage;
	
	String contactName;
	String contactPhones;
	/**
	 * Set to "" and replaced by the stored number only when logged in; blank makes
	 * readIntentExtras finish the screen.
	 */
	String localPhone;
	String vicePhone;
	
	// 通话状态监听器
	private PhoneCallStateListener phoneStateListener;
	private TelephonyManager telephonyManager;
	// 界面动画播放线程
	private Thread animationThread;
	// 拨打超时轮询线程
	private Thread timeoutThread;
	// 拨打监视线程
	Thread watchThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_out);

		try {
			// findViews must run first, because readIntentExtras writes text into the views it
			// finds.
			findViews();
			readIntentExtras();
			if (isFinishing()) {
				return;
			}
			registerPhoneListener();
			startAnimation();
			startCallMonitor();
		} catch (Exception e) {
			Logger.error("selteza", e.getMessage(), e);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// LISTEN_NONE detaches the listener so no further call-state callbacks reach this
			// destroyed activity; both fields are then cleared so a repeat pass skips this block.
			if(this.telephonyManager != null && this.phoneStateListener != null)
			{
				this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
				this.phoneStateListener = null;
				this.telephonyManager = null;
			}
			
			// interrupt() only requests a stop; how each runnable reacts is up to that runnable.
			// Nulling the field keeps a second pass from touching it.
			if(this.animationThread != null) {
				this.animationThread.interrupt();
				this.animationThread = null;
			}
			
			if(this.timeoutThread != null) {
				this.timeoutThread.interrupt();
				this.timeoutThread = null;
			}
			
			if(this.watchThread != null) {
				this.watchThread.interrupt();
				this.watchThread = null;
			}
		} catch (Exception e) {
			Logger.error("selteza", e.getMessage(), e);
		}
		
		Logger.warn("selteza", "CallOutActivity.onDestroy()");
		super.onDestroy();
	}
		
	private void findViews() {
		usernameText = (TextView) findViewById(R.id.callout_username_text);
		tipPhoneText = (TextView) findViewById(R.id.callout_tip_phone);
		
		progressImage = (ImageView) findViewById(R.id.callout_progress_iv);
	}
	
	/**
	 * Three outcomes: no extras finishes; no local number or blank CONTACT_PHONES finishes;
	 * otherwise the name, or the number string when the name is blank, is shown with the local
	 * number as the tip.
	 */
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();

		// finish() does not end onCreate by itself; onCreate checks isFinishing() after this and
		// starts no listener or thread.
		if (bundle == null || bundle.size() == 0) {
			Logger.verbose("[callout] not give Intent.Bundle");
			finish();
		} else {
			contactName = bundle.getString("CONTACT_NAME");
			contactPhones = bundle.getString("CONTACT_PHONES");
			vicePhone = bundle.getString(EXTRA_FROM_VICE_NUMBER);
			localPhone = "";
			
			UserStateManager userManager = UserStateManager.getInstance();
			// 已登录时取本机号码
			if(userManager.isLoggedIn()){
				localPhone = userManager.getPhoneNumber();
			}
			// 无主叫号码或被叫号码
			if (StringUtils.isBlank(localPhone) || StringUtils.isBlank(contactPhones)) {
				Logger.verbose("[callout] user not login.");
				finish();
			} else {
				// Example: CONTACT_NAME missing and CONTACT_PHONES "10086" shows "10086" as the
				// title.
				if (StringUtils.isBlank(contactName)) {
					usernameText.setText(contactPhones);
				}else{
					usernameText.setText(contactName);
				}
				tipPhoneText.setText(localPhone);
			}
			
		}
	}
	
	/**
	 * 注册来电监听
	 */
	private void registerPhoneListener() {
		try {
			// The listener is created before the manager lookup; onDestroy only unregisters when
			// both fields are set, so a lookup failure here leaves nothing to undo.
			phoneStateListener = new PhoneCallStateListener();
			// 获取系统服务TELEPHONY_SERVICE，返回TelephonyManager对象
			telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			// 监听拨打电话状态
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}
	    
    /**
     * 播放等待动画
     */
    private void startAnimation() {
    	try {
        	// Daemon, so this thread cannot keep the process alive on its own; onDestroy
        	// interrupts it through animationThread.
        	animationThread = new Thread(new CallOutPollingRunnable(this));
        	animationThread.setDaemon(true);
        	animationThread.start();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}    	
    }
	
	/**
	 * 启动超时监视线程 
	 */
	final void startCallMonitor() {
		// 启动超时轮询线程
		timeoutThread = new DaemonThread(new CallOutLoadRunnable(this));
		// clearRefreshTime on the shared data manager runs right after the timeout thread starts.
		timeoutThread.start();
		
		CD12530Application.getInstance().dataManager.clearRefreshTime();
	}
    
	/**
	 * Despite its name, shows a cancelable dialog with msg: the positive button goes to
	 * CallDialogListener, the negative to CallOutConfirmListener, cancel to CallOutCancelListener.
	 * It is skipped once the activity is destroyed, and any failure is logged at verbose level
	 * only.
	 */
	final void showToast(String msg) {
    	try {
    		if (!wasDestroyed()) { // 回收时不再提示
    			new AlertDialog.Builder(this)
					.setTitle(R.string.dlg_title_tip)
					.setMessage(msg)
					.setCancelable(true)
					.setOnCancelListener(new CallOutCancelListener(this))
					.setPositiveButton(R.string.dlg_api_call_tosys, new CallDialogListener(this))
					.setNegativeButton(R.string.dlg_api_call_try, new CallOutConfirmListener(this))
					.show();
    		}
		} catch (Exception e) {
			Logger.verbose("selteza", e.getMessage(), e);
		}
    
    }
    
	  /**
     * 号码无法呼叫对话框
     */
    final void showInvalidCallDialog() {
    	// One-button variant: only the system-dial choice, handled by CallOutDirectCallListener;
    	// cancel goes to CallOutCancelListener2.
    	try {
    		if(!wasDestroyed()){ // 回收时不再提示
    			new AlertDialog.Builder(this)
				.setTitle(R.string.dlg_title_tip)
				.setMessage(
						R.string.dlg_call_invalid).setCancelable(true)
				.setOnCancelListener(new CallOutCancelListener2(this))
				.setPositiveButton(R.string.dlg_api_call_tosys,
						new CallOutDirectCallListener(this)).show();
				}
		} catch (Exception e) {
			Logger.verbose("selteza", e.getMessage(), e);
		}	
    }
	
	/**
	 * 来电监听
	 */
	class PhoneCallStateListener extends PhoneStateListener
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				// 尚未接听时才处理来电
				if(!callAnswered){
					Logger.warn("selteza", "CALL_STATE_RINGING:" + incomingNumber);
					
					try {
						// 自动接听
						CheckState autoAnswerState = CD12530Application.getInstance().dataManager.getUserSettings();
						if(autoAnswerState != null && autoAnswerState.isChecked()){
							Logger.info("自动接听开关开启");
							
							// Auto-answer needs the switch on and a ringing number ending with
							// contactPhones. Example: incoming "+8610086" ends with "10086" and is
							// answered.
							if(!StringUtils.isBlank(incomingNumber) && incomingNumber.trim().endsWith(contactPhones)){
								Logger.warn("自动接听 " + incomingNumber + " 来电");
								PhoneAnswerUtil.autoAnswerCall();
							}
						}else{
							Logger.info("自动接听开关关闭");
						}
					} catch (Exception e) {
						Logger.error(e.getMessage(), e);
					}
					
					try {
						// 更新通话记录接通时间
						CallLogProvider mProvider =  CallLogProvider.getInstance(CallOutActivity.this.getApplication());
						// Stamps the current time as the link date of the most recent call record;
						// no record means no update.
						AppCallRecord record = mProvider.queryLastLink();
						if (record != null) {
							mProvider.updateLinkDate(record.getId(), new Date().getTime());
						}
					} catch (Exception e) {
						Logger.error(e.getMessage(), e);
					}
				
					
					// Reached whatever happened above, since each step has its own catch.
					finish();
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				Logger.warn("selteza", "CALL_STATE_OFFHOOK");
	            break;
			case TelephonyManager.CALL_STATE_IDLE:
				Logger.warn("selteza", "CALL_STATE_IDLE");
	            break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}	
	}
		
}
