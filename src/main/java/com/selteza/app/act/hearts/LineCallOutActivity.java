/*
 * Waits for an incoming call after a call-out request, may answer it automatically, and returns a
 * result to the screen named in the extras. onCreate reads the login and the intent extras,
 * registers a CallStateListener and starts a DaemonThread running CallWatchRunnable. While handled
 * is false, a ringing call finishes the page as cancelled. If the auto-answer setting is checked,
 * the call is answered first when its number ends with callerNumber, or with one of the two
 * display numbers when callerNumber is null. finishWithResult builds the result Intent for
 * targetClassName, and onDestroy unregisters the listener and interrupts both threads.
 */
package com.selteza.app.act.hearts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.selteza.account.LoginManager;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.PhoneAnswerUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.AlertDialog;

/**
 * 求聊连线页面
 */
public class LineCallOutActivity extends BaseActivity2 {

	/** Bundle 键名 */
	public static final String EXTRA_CLASS_NAME = "extra_className";
	/**
	 * Extras read by loadExtras; a missing user or class name finishes the page at once.
	 */
	public static final String EXTRA_USER = "extra_user";
	public static final String EXTRA_FLOWER_NUM = "extra_flower_num";
	
	/** Intent 键名 */
	public static final String ACK_CODE = "ack_code";
	/**
	 * Result extras written by finishWithResult only for a result that is not cancelled.
	 */
	public static final String ACK_DESC = "ack_desc";
	public static final String ACK_USER = "ack_user";
	public static final String ACK_DISPLAY = "ack_display";
	public static final String ACK_FLOWER_NUM = "ack_flower_num";
	public static final String CODE_ERROR_SERVICE = "800005";
	public static final String CODE_ERROR_BUSINESS = "500013";
	
	/** 默认显示号码 */
	private static final String DEFAULT_DISPLAY_NUMBER = "10000000001";
	/** 备选显示号码 */
	private static final String ALT_DISPLAY_NUMBER = "10000000002";
	
	/**
	 * Kept so onDestroy can unregister callStateListener.
	 */
	private TelephonyManager telephonyManager;
	/** 当前是否已处理过 */
	boolean handled = false;
	/** 电话状态监听对象 */
	private CallStateListener callStateListener;
	/** 工作线程 */
	private Thread workerThread;
	/** 跳转任务线程 */
	Thread timerThread;
	
	/** 登录帐号 */
	private String loginAccount;
	/** 主叫号码 */
	String callerNumber;
	/** 目标类名 */
	private String targetClassName;
	/** 用户 */
	LookUserInfo lookUser;
	/** 获取数量 */
	int flowerNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_call_out);
		
		try {
			prepareView();
			loadExtras();
			initPhoneListener();
			
			startCallWatcher();

		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}
	}
	
	@Override
	public String getPageTitle() {
		return "LineCallOut-求聊连线";
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This local shadows the handled field and only records whether the key event was
		// consumed.
		boolean handled = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 放弃操作
			finishWithResult(true, null, null);
			
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	@Override
	protected void onDestroy() {
		try {
			if (telephonyManager != null
				&& callStateListener != null) {
				// 禁用监听
				telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
				callStateListener = null;
				telephonyManager = null;
			}
			// 禁止工作线程
			if (workerThread != null) {
				// Interrupting only asks the threads to stop; they must check for interruption
				// themselves.
				workerThread.interrupt();
				workerThread = null;
			}

			if (timerThread != null) {
				timerThread.interrupt();
				timerThread = null;
			}

		} catch (Exception ex) {
			LogUtil.logException(ex.getMessage(), ex);
		}

		LogUtil.logInfo("LineCallOutActivity.onDestroy()");
		super.onDestroy();
	}
	
	/**
	 * 准备视图
	 */
	private void prepareView() {

	}

	/**
	 * 加载必要数据，例如会话，跳转类名，Meta
	 */
	private void loadExtras() {
		// Reset to empty so a logged-out user fails the emptiness check below.
		loginAccount = "";

		LoginManager loginManager = LoginManager.getInstance();
		if (loginManager.isLoggedIn()) {
			loginAccount = loginManager.getPhoneNumber();
		}
		// 登录状态检查
		if (StringUtils.isEmpty(loginAccount)) {
			LogUtil.logWarn("[line callout] user not login.");
			
			// finishWithResult only ends the page; loadExtras returns, and onCreate still goes on
			// to initPhoneListener and startCallWatcher.
			finishWithResult(true, null, null);
			return;
		}
		
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			LogUtil.logWarn("[line callout] extras is null.");
			
			finishWithResult(true, null, null);
			return;
		}

		// 目标类名
		targetClassName = bundle.getString(EXTRA_CLASS_NAME);
		// 用户
		lookUser = bundle.getParcelable(EXTRA_USER);
		// Both values are required, because finishWithResult needs targetClassName to build the
		// result Intent.
		if (lookUser == null
				|| StringUtils.isEmpty(targetClassName)) {
			LogUtil.logWarn("[line callout] meta or className is null.");
			
			finishWithResult(true, null, null);
			return;
		}
		// 获取数量
		flowerNum = bundle.getInt(EXTRA_FLOWER_NUM, 0);
	}

	/**
	 * 初始化电话状态监听
	 */
	private void initPhoneListener() {
		try {
			callStateListener = new CallStateListener();
			// 监听电话状态
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Registering with LISTEN_CALL_STATE delivers onCallStateChanged; a failure is logged
			// and leaves no listener.
			telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}
	}
	
	/**
	 * 电话状态监听器
	 */
	class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			// 无任何状态
			case TelephonyManager.CALL_STATE_IDLE:
				LogUtil.logInfo("CALL_STATE_IDLE");
				break;

			// 电话进入
			case TelephonyManager.CALL_STATE_RINGING:
				// While handled is true, further ringing events are ignored and the page is not
				// finished again.
				if (handled) {
					// 中止
					break;
				}
					
				LogUtil.logInfo("CALL_STATE_RINGING:" + incomingNumber);
				// 接听处理
				try {
					CheckState config = DataCenter.getInstance().getUserSettings();

					if (config == null || !config.isChecked()) {
						LogUtil.logInfo("自动接听开关关闭");
						
					} else {
						LogUtil.logInfo("自动接听开关开启");
						
						if (!StringUtils.isEmpty(incomingNumber)) {// 电话非空
							
							if (callerNumber != null) {// 主叫号码非空
								// A suffix match is used, so the incoming number may carry extra
								// leading digits or a prefix and still match.
								if (incomingNumber.trim().endsWith(callerNumber)) {
									LogUtil.logInfo("自动接听 " 
											+ incomingNumber 
											+ " 来电");
									// 接听电话
									PhoneAnswerUtil.autoAnswerCall();
								}
								
							} else {// 主叫号码为空
								if (incomingNumber.trim().endsWith(DEFAULT_DISPLAY_NUMBER)
									|| incomingNumber.trim().endsWith(ALT_DISPLAY_NUMBER)) {
									LogUtil.logInfo("自动接听 " 
											+ incomingNumber 
											+ " 来电");
									// 接听电话
									PhoneAnswerUtil.autoAnswerCall();
								}
							}
						}
					}
						
				} catch (Exception ex) {
					LogUtil.logException(LineCallOutActivity.this, 
							ex.getMessage(), ex);
				}
				
				// Whether or not the call was answered, a ringing call finishes the page with a
				// cancelled result.
				finishWithResult(true, null, null);
				break;

			// 电话中
			case TelephonyManager.CALL_STATE_OFFHOOK:
				LogUtil.logInfo("CALL_STATE_OFFHOOK");
				break;
				
			default:
				break;
			}
			
			super.onCallStateChanged(state, incomingNumber);
		}
	}
	
	/**
	 * 启动工作监视线程
	 */
	final void startCallWatcher() {
		// The watcher runs on its own daemon thread; the refresh time is cleared only after the
		// thread has started.
		workerThread = new DaemonThread(new CallWatchRunnable(this));
		workerThread.start();
		DataCenter.getInstance().clearRefreshTime();
	}
	
	/**
	 * 抛出错误信息
	 * 
	 * @param msg
	 */
	final void postErrorMessage(String msg) {
		try {
			if (!isInBackground()) {
				// ShowErrorRunnable is posted to the main thread only while the page is in the
				// foreground.
				Handler handler = new Handler(getMainLooper());
				// A main-looper Handler lets callers on worker threads show the error dialog on
				// the UI thread.
				handler.post(new ShowErrorRunnable(this, msg));
			}
			
		} catch (Exception ex) {
			LogUtil.logWarn("chatapp", ex.getMessage(), ex);
		}
	}
	
	/**
	 * 重试框
	 * 
	 * @param msg
	 */
	final void showRetryDialog(String msg) {
		(new AlertDialog.Builder(this))
				.setTitle(R.string.dlg_title_tip)
				.setMessage(msg)
				.setCancelable(true)// 由系统处理back等事件
				.setOnDismissListener(new DialogDismissListener(this))
				.setNegativeButton(R.string.dlg_cancel, new CancelClickListener(this))
				.setPositiveButton(R.string.dlg_api_call_try, new RetryClickListener(this))
				.show();
	}

	/**
	 * 操作结束
	 * 
	 * @param cancel 是否放弃操作
	 * @param code
	 * @param desc
	 */
	void finishWithResult(boolean cancel, String code, String desc) {
		try {
			if (cancel) {
				if (StringUtils.isEmpty(targetClassName)) {
					// 目标类名未知时只返回放弃结果
					setResult(RESULT_CANCELED);
				} else {
					// The cancel Intent names the target class but carries no extras.
					setResult(RESULT_CANCELED, new Intent(this, Class.forName(targetClassName)));
				}
				
			} else {// 非放弃操作
				String displayNumber = callerNumber;
				// 主叫号码是空的
				if (StringUtils.isEmpty(displayNumber)) {
					// 查看用户类型
					if (lookUser.getUserType() == 2) {
						displayNumber = ALT_DISPLAY_NUMBER;
						
					} else {
						displayNumber = DEFAULT_DISPLAY_NUMBER;
					}
				}
				
				Intent i = new Intent(this, Class.forName(targetClassName));
				i.putExtra(ACK_CODE, code);
				i.putExtra(ACK_DESC, desc);
				i.putExtra(ACK_USER, lookUser);
				i.putExtra(ACK_DISPLAY, displayNumber);
				i.putExtra(ACK_FLOWER_NUM, flowerNum);
				setResult(RESULT_OK, i);
			}
			
		} catch (ClassNotFoundException ex) {
			// When the target class is not found, the error is logged and the page still finishes
			// without a result being set here.
			LogUtil.logException(this, ex.getMessage(), ex);
		}
		
		finish();
	}

}
