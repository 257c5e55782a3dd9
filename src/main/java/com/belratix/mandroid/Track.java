/*
 * Entry point of the behavior-tracking library, holding all of its state in static fields. Nothing
 * works until init has stored the application context. After that, every report method calls
 * assertInitialized, then requires the collect flag and its own config switch to equal "1" before
 * it hands a Behavior or StatusBehavior to BehaviorHandle. CloseCollect only clears the flag, so
 * later reports are dropped silently rather than rejected. The install id from getUuid lives in
 * the same "apprtdata" preferences file that AndroidUtils uses for the background time.
 */
package com.belratix.mandroid;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belratix.mandroid.ext.CtxTimerTask;
import com.belratix.mandroid.ext.TrackException;
import com.belratix.mandroid.handle.BehaviorHandle;
import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.handle.MyPhoneStateListener;
import com.belratix.mandroid.handle.MyUncaughtExceptionHandler;
import com.belratix.mandroid.handle.OnRecieveEnvDataCallbackHandle;
import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.pojo.StatusBehavior;
import com.belratix.mandroid.thread.BehSendThread;
import com.belratix.mandroid.thread.EnvDataSamplingThread;
import com.belratix.mandroid.thread.TopAppCheckerThread;
import com.belratix.mandroid.thread.env.BatteryDataReceiverThread;
import com.belratix.mandroid.thread.env.CpuUseDataThread;
import com.belratix.mandroid.tools.TLog;

import java.util.Arrays;
import java.util.Timer;
import java.util.UUID;

/**
 * 行为采集库的入口：宿主app在Application.onCreate中调用init，之后上报页面、事件和状态事件。
 * 服务器根地址取自系统属性track.root，默认指向本机的替身服务器。
 */
public class Track {
	public static final String PAGE_EVENT_TAG = "ACT_PAGE_EVENT";
	public static final String CRASH_EVENT_TAG = "ACT_CRASH_EVENT";
	private static final String LIB_V = "mandroid-1.0";

	/**
	 * The application context. Being non-null also marks the library as initialized for both init
	 * and assertInitialized.
	 */
	private static Context context = null;
	/**
	 * Read by shouldCollectBehavior; set true in init and false only by CloseCollect.
	 */
	private static boolean collect = false;
	private static boolean allowsSendWhenSDcardIsFull = false;
	/**
	 * Attached to every StatusBehavior; never null, because setUserid turns null into "".
	 */
	private static String userid = "";
	/**
	 * Cached install id; stays null until getUuid runs after init.
	 */
	private static String uuid = null;

	/**
	 * 读取配置（manifest、缓存、在线），启动发送、会话、CPU线程，注册网络、电量、信号监听并安装崩溃捕获。
	 * 重复调用无效。
	 */
	public static synchronized void init(Context ctx) {
		// Returning on a non-null context makes repeat calls no-ops, so the threads, receivers and
		// crash handler are set up once per process.
		if (context != null) {
			return;
		}
		// Keeping the application context avoids holding on to an Activity that the caller may
		// have passed in.
		context = ctx.getApplicationContext();
		// 在线配置线程会检查是否在收集，所以先打开
		collect = true;
		ConfigHandle.getInstance(context);
		new Thread(new BehSendThread(context)).start();
		// The session flag is set before the checker thread is started, so it is already in place
		// when that thread begins running.
		TopAppCheckerThread.setShouldRenewSession();
		new Thread(TopAppCheckerThread.getInstance(context)).start();
		new Thread(CpuUseDataThread.getInstance(context)).start();
		// Any throwable from the three registrations is only logged, so a failure here still lets
		// init reach the crash-handler install below.
		try {
			BatteryDataReceiverThread.register(context);
			context.registerReceiver(new NetInfoBroadcastReceiver(),
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(new MyPhoneStateListener(),
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (Throwable e) {
			TLog.log("Track.init register listeners failed", e);
		}
		// Installed last. It replaces whatever default handler the process had, so uncaught
		// exceptions on any thread go to MyUncaughtExceptionHandler with CRASH_EVENT_TAG.
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(CRASH_EVENT_TAG, context));
	}

	/** 页面显示，在Activity.onResume中调用 */
	public static void onResume(Context ctx) {
		// Throws TrackException before init. Comparing with "1".equals treats a null switch value
		// as off.
		assertInitialized();
		if (shouldCollectBehavior() && "1".equals(ConfigHandle.isOnResumeSwitchOn())) {
			record(ctx, new Behavior(ctx, PAGE_EVENT_TAG));
		}
	}

	/** 一次事件 */
	public static void onEvent(Context ctx, String eventTag, String eventFlag) {
		assertInitialized();
		if (shouldCollectBehavior() && "1".equals(ConfigHandle.isOnEventSwitchOn())) {
			// eventTag must be non-null because it is trimmed here; a null eventFlag becomes "".
			record(ctx, new Behavior(ctx, eventTag.trim(), eventFlag == null ? "" : eventFlag));
		}
	}

	/**
	 * Shared by onResume and onEvent: the behavior is queued first and then immediately ended with
	 * its own tag and flag.
	 */
	private static void record(Context ctx, Behavior beh) {
		BehaviorHandle handle = BehaviorHandle.getInstance(ctx);
		handle.addBehavior(beh);
		handle.endEvent(ctx, beh.getEventTag(), beh.getEventFlag());
	}

	/**
	 * 状态事件：按statusTags（CPU、MEMORY、BYTE_UP、BYTE_DOWN、BATTERY）采样设备环境，timeoutMs后结束并上报统计
	 */
	public static void onStatusEventStart(Context ctx, String eventTag, String eventFlag, long timeoutMs,
			String... statusTags) {
		assertInitialized();
		if (shouldCollectBehavior() && "1".equals(ConfigHandle.isOnStatusEventStartSwitchOn())) {
			// The callback Handler is bound to the main looper, so OnRecieveEnvDataCallbackHandle
			// runs on the UI thread whichever thread calls this. An empty statusTags gives an
			// empty list.
			EnvDataSamplingThread sct = new EnvDataSamplingThread(ctx, new Handler(Looper.getMainLooper(),
					new OnRecieveEnvDataCallbackHandle(ctx, eventTag, eventFlag)), eventTag, Arrays.asList(statusTags));
			// The StatusBehavior holding the sampler is added before the sampler thread starts and
			// before the timer is scheduled, so it already exists when either one runs.
			BehaviorHandle.getInstance(ctx).addBehavior(new StatusBehavior(ctx, eventTag, eventFlag, sct, userid));
			new Thread(sct).start();
			// Each call creates its own java.util.Timer, with its own background thread. After
			// timeoutMs, CtxTimerTask runs with the same tag and flag.
			new Timer().schedule(new CtxTimerTask(ctx, eventTag, eventFlag), timeoutMs);
		}
	}

	public static void assertInitialized() {
		if (context == null) {
			throw new TrackException("Track.init(Context) has not been called");
		}
	}

	public static boolean shouldCollectBehavior() {
		return collect;
	}

	/** 停止收集（发送模式5） */
	public static void CloseCollect() {
		collect = false;
	}

	/** 服务器根地址，以"/"结尾 */
	public static String getROOT_URL() {
		// A root without a trailing "/" gets one appended, e.g. "host/api" becomes "host/api/", so
		// callers can append paths directly.
		String root = System.getProperty("track.root", "http://127.0.0.1:8088/");
		return root.endsWith("/") ? root : root + "/";
	}

	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String uid) {
		// null is stored as "", so getUserid never returns null.
		userid = uid == null ? "" : uid;
	}

	/** 安装标识，首次生成后保存在SharedPreferences中 */
	public static synchronized String getUuid() {
		// Before init the context is null, so "" is returned and nothing is cached; a later call
		// after init still loads or creates the id.
		if (uuid == null && context != null) {
			SharedPreferences prefs = context.getSharedPreferences("apprtdata", Context.MODE_PRIVATE);
			uuid = prefs.getString("uuid", null);
			if (uuid == null) {
				// A random UUID with its dashes removed gives 32 hex characters. commit writes
				// synchronously, so the same id survives restarts.
				uuid = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("uuid", uuid).commit();
			}
		}
		return uuid == null ? "" : uuid;
	}

	public static String getLibV(Context ctx) {
		return LIB_V;
	}

	/** 离线文件满时：true为全部发送，false为丢弃较早的一半 */
	public static boolean isAllowsSendWhenSDcardIsFull() {
		return allowsSendWhenSDcardIsFull;
	}
}
