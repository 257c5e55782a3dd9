/*
 * Shows the waiting screen for an outgoing mysteryline call. onCreate binds the count text, reads
 * the logged-in user's phone number (finishing if there is none), shows a randomised online count,
 * registers a call-state listener and starts a daemon polling thread. The first ringing event seen
 * while callHandled is false may auto-answer the call, and then the activity always finishes.
 * onDestroy unregisters the listener and interrupts both threads. The two dialog helpers send
 * their button and dismiss events to listener objects that are given this activity.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.PhoneAnswerUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * 神秘连线-呼出等待 Activity
 * 
 */
public class MysterylineCalloutActivity extends BaseActivity2 {

	private TextView onlineNumberText;

	/**
	 * Read by CallStateListener; a ringing call is acted on (auto-answer check, then finish) only
	 * while this is false.
	 */
	boolean callHandled = false;
	/** 轮询线程 */
	private Thread pollingThread;
	Thread callbackThread;

	private TelephonyManager telephonyManager;
	private CallStateListener callStateListener;

	private String userPhone;
	/**
	 * Compared as a suffix of the trimmed incoming number, so an incoming "+861234" matches a
	 * target of "1234".
	 */
	String targetNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysteryline_callout);
		// If loadUser calls finish(), onCreate still goes on to register the listener and start
		// polling; onDestroy later tears both down.
		try {
			bindViews();
			loadUser();
			registerCallListener();
			startPolling();
		} catch (Exception e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "MysterylineCallout-神秘连线等待";
	}

	@Override
	protected void onDestroy() {
		// LISTEN_NONE stops the telephony service from calling back into a destroyed activity;
		// each field is nulled once it has been released.
		try {
			if (telephonyManager != null && callStateListener != null) {
				telephonyManager.listen(callStateListener,
						PhoneStateListener.LISTEN_NONE);
				callStateListener = null;
				telephonyManager = null;
			}

			if (pollingThread != null) {
				pollingThread.interrupt();
				pollingThread = null;
			}

			if (callbackThread != null) {
				callbackThread.interrupt();
				callbackThread = null;
			}
		} catch (Exception ex) {
			LogUtil.warn(ex.getMessage(), ex);
		}
		LogUtil.debug("MysterylineCalloutActivity.onDestroy()");
		super.onDestroy();
	}

	private void bindViews() {
		onlineNumberText = (TextView) findViewById(R.id.online_number_txt);
	}

	/**
	 * An empty number, from a logged-out user or a blank stored phone, ends the page; otherwise
	 * the online count is shown.
	 */
	private void loadUser() {
		userPhone = "";
		LoginManager loginMgr = LoginManager.getInstance();
		if (loginMgr.isLoggedIn()) {
			userPhone = loginMgr.getPhoneNumber();
		}
		if (StringUtils.isEmpty(userPhone)) {
			// 用户未登录，结束页面
			LogUtil.error("[mysteryline callout] user not login.");
			finish();
		} else {
			showRandomOnlineNumber();
		}
	}

	private void registerCallListener() {
		try {
			callStateListener = new CallStateListener();
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(callStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception ex) {
			LogUtil.handleException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * The refresh time in DataCenter is cleared right after the polling thread starts.
	 */
	final void startPolling() {
		pollingThread = new DaemonThread(new PollingTask(this));
		pollingThread.start();
		DataCenter.getInstance().clearRefreshTime();
	}

	/**
	 * May be called off the main thread, so the UI work is posted to the main looper, and only
	 * while the activity is in the foreground.
	 */
	final void showIncomingNotice(String title) {
		try {
			// 仅在前台时投递到主线程处理
			if (!this.isInBackground()) {
				new Handler(getMainLooper()).post(new ShowNoticeTask(this, title));
			}
		} catch (Exception e) {
			LogUtil.errorWithTag("selteza", e.getMessage(), e);
		}
	}

	final void showRetryDialog(String text) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.dlg_title_tip)
				.setMessage(text)
				.setCancelable(true)
				.setOnDismissListener(new TipDismissListener(this))
				.setNegativeButton(R.string.dlg_cancel,
						new TipCancelListener(this))
				.setPositiveButton(R.string.dlg_api_call_try,
						new TipRetryListener(this)).show();
	}

	/**
	 * Same shape as the retry dialog, but the negative button uses the dlg_api_call_tosys label
	 * and OpenSettingsListener.
	 */
	final void showSystemDialog(String text) {
		new AlertDialog.Builder(this).setTitle(R.string.dlg_title_tip)
				.setMessage(text).setCancelable(true)
				.setOnDismissListener(new SystemDismissListener(this))
				.setNegativeButton(R.string.dlg_api_call_tosys, new OpenSettingsListener(this))
				.setPositiveButton(R.string.dlg_api_call_try,
						new SystemRetryListener(this)).show();
	}

	class CallStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				LogUtil.debug("CALL_STATE_IDLE");
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				LogUtil.debug("CALL_STATE_OFFHOOK");
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// Any exception in the auto-answer check is handled, and finish() below still
				// runs, so the page closes on a ringing call whether or not it was answered.
				if (!callHandled) {
					LogUtil.debug("CALL_STATE_RINGING:" + incomingNumber);
					try {
						CheckState config = DataCenter.getInstance().getUserSettings();
						if (config != null && config.isChecked()) {
							LogUtil.info("自动接听开关开启");
							if (!StringUtils.isEmpty(incomingNumber)
									&& incomingNumber.trim().endsWith(
											targetNumber)) {
								LogUtil.debug("自动接听 " + incomingNumber + " 来电");
								PhoneAnswerUtil.autoAnswerCall();
							}
						} else {
							LogUtil.info("自动接听开关关闭");
						}
					} catch (Exception ex) {
						LogUtil.handleException(MysterylineCalloutActivity.this,
								ex.getMessage(), ex);
					}
					MysterylineCalloutActivity.this.finish();
				}
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

	/**
	 * Builds a fake online count that rises with the day of the week and adds a random spread of
	 * up to 999.
	 */
	private void showRandomOnlineNumber() {
		Calendar c = Calendar.getInstance(Locale.CHINA);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this yields Monday=1 … Saturday=6,
		// and Sunday's 0 is remapped to 7.
		int weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay == 0) {
			weekDay = 7;
		}
		LogUtil.info("星期" + weekDay + "，时间："
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
						.format(c.getTime()));

		Random r = new Random();
		// That is 4500 + 500*weekDay + 0..999, so Monday gives 5000–5999 and Sunday gives
		// 8000–8999.
		int number = 4000 + (weekDay * 500) + 500 + r.nextInt(1000);

		String textFormat = getString(R.string.mysteryline_online_number_txt);
		String text = String.format(textFormat, number);
		onlineNumberText.setText(text);
	}

}
