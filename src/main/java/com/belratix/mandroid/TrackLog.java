/*
 * Public logging entry points that record a log message as a behavior event for the collection
 * pipeline. Each of e, w, i and d first asserts that Track is initialized, then checks that
 * behavior collection is on and that the configured level is at least its own level. If so it
 * hands off to trackLog, which fills a Behavior's info map with the caller's fields, the user and
 * API details and five device readings. trackLog then stores the Behavior in the shared
 * BehaviorHandle and ends it at once, so it is queued for sending. Errors inside any entry point
 * are caught and logged, never thrown to the caller.
 */
package com.belratix.mandroid;

import android.content.Context;

import com.belratix.mandroid.ext.TrackException;
import com.belratix.mandroid.handle.BehaviorHandle;
import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.handle.MyPhoneStateListener;
import com.belratix.mandroid.log.ApiInfo;
import com.belratix.mandroid.log.UserInfo;
import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.thread.env.CpuUseDataThread;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

public class TrackLog {

	/**
	 * Levels are ordered by val, and a message is kept only when the configured level is at least
	 * its val, so CLOSE (0) drops everything.
	 */
	public static enum LogLevel {

		CLOSE(0), ERROR(1), WARN(2), INFO(3), DEBUG(4);
		public final int val;

		LogLevel(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

	/** 此方法仅限在catch捕获到Throwable throwable后使用 */
	public static void e(Context ctx, String logType, String errorCode, UserInfo userInfo, String pageInfo,
			ApiInfo apiInfo, Throwable throwable) {
		try {
			Track.assertInitialized();
			// Example: with a configured level of 2 (WARN), ERROR (1) and WARN (2) pass while INFO
			// (3) and DEBUG (4) are dropped.
			if (Track.shouldCollectBehavior() && ConfigHandle.getLoglevel() >= LogLevel.ERROR.getValue()) {
				// For errors the message slot carries the throwable's class name and the detail
				// slot its stack trace.
				String detail = throwable == null ? "null" : throwable.getClass().getName();
				trackLog(ctx, LogLevel.ERROR.getValue(), logType, errorCode, userInfo, pageInfo, apiInfo, detail,
						TrackException.getStackTraceAsString(throwable));
			}
		} catch (Throwable e) {
			TLog.log("TrackLog.e()发生异常" + e);
		}

	}

	public static void i(Context ctx, String logType, String errorCode, UserInfo userInfo, String pageInfo,
			ApiInfo apiInfo, String msg) {
		try {
			Track.assertInitialized();
			if (Track.shouldCollectBehavior() && ConfigHandle.getLoglevel() >= LogLevel.INFO.getValue()) {
				trackLog(ctx, LogLevel.INFO.getValue(), logType, errorCode, userInfo, pageInfo, apiInfo, msg, "");
			}
		} catch (Throwable e) {
			TLog.log("TrackLog.i()发生异常" + e);
		}

	}

	public static void w(Context ctx, String logType, String errorCode, UserInfo userInfo, String pageInfo,
			ApiInfo apiInfo, String msg) {
		try {
			Track.assertInitialized();
			if (Track.shouldCollectBehavior() && ConfigHandle.getLoglevel() >= LogLevel.WARN.getValue()) {
				trackLog(ctx, LogLevel.WARN.getValue(), logType, errorCode, userInfo, pageInfo, apiInfo, msg, "");
			}
		} catch (Throwable e) {
			TLog.log("TrackLog.w()发生异常" + e);
		}
	}

	public static void d(Context ctx, String logType, String errorCode, UserInfo userInfo, String pageInfo,
			ApiInfo apiInfo, String msg) {
		try {
			Track.assertInitialized();
			if (Track.shouldCollectBehavior() && ConfigHandle.getLoglevel() >= LogLevel.DEBUG.getValue()) {
				trackLog(ctx, LogLevel.DEBUG.getValue(), logType, errorCode, userInfo, pageInfo, apiInfo, msg, "");
			}
		} catch (Throwable e) {
			TLog.log("TrackLog.d()发生异常" + e);
		}
	}

	private static void trackLog(Context ctx, int loglevel, String logType, String errorCode, UserInfo userInfo,
			String pageInfo, ApiInfo apiInfo, String msg, String detail) {
		String loglevelMark = "";
		Behavior beh = new Behavior(ctx, "ACT_LOG_EVENT");

		// Nulls become empty strings so the replace calls below can't throw and every key still
		// gets a value.
		if (msg == null) {
			msg = "";
		}

		if (logType == null) {
			logType = "";
		}

		if (errorCode == null) {
			errorCode = "";
		}

		if (pageInfo == null) {
			pageInfo = "";
		}

		if (detail == null) {
			detail = "";
		}

		// The message is stored under a key named after the level; the entry points only pass 1 to
		// 4, so one of these branches always matches.
		if (loglevel == LogLevel.ERROR.getValue()) {
			loglevelMark = "Error";

		} else if (loglevel == LogLevel.WARN.getValue()) {
			loglevelMark = "Warning";

		} else if (loglevel == LogLevel.INFO.getValue()) {
			loglevelMark = "Info";

		} else if (loglevel == LogLevel.DEBUG.getValue()) {
			loglevelMark = "Debug";

		}

		// Commas in free-text values are replaced with ~, so for example "a,b" is stored as "a~b".
		beh.getInfos().put(loglevelMark, msg.replace(",", "~"));
		beh.getInfos().put("Detail", detail.replace(",", "~"));
		beh.getInfos().put("LogLevel", String.valueOf(loglevel));
		beh.getInfos().put("LogType", logType.replace(",", "~"));
		beh.getInfos().put("ErrorCode", errorCode.replace(",", "~"));

		if (userInfo != null) {

			String uid = userInfo.getUserid();
			String phone = userInfo.getPhone();
			String acctName = userInfo.getAcctName();

			uid = uid == null ? "" : uid.replace(",", "~");
			phone = phone == null ? "" : phone.replace(",", "~");
			acctName = acctName == null ? "" : acctName.replace(",", "~");

			beh.getInfos().put("Uid", uid);
			beh.getInfos().put("PhoneNumber", phone);
			beh.getInfos().put("AccountName", acctName);
		} else {
			// Without user or API info the keys are still written with empty values, so every log
			// event carries the same set of keys.
			beh.getInfos().put("Uid", "");
			beh.getInfos().put("PhoneNumber", "");
			beh.getInfos().put("AccountName", "");
		}

		beh.getInfos().put("PageInfo", pageInfo);

		if (apiInfo != null) {

			String interName = apiInfo.getInterfaceName();
			String interPara = apiInfo.getInterfaceInuptPara();
			String interRSPCode = apiInfo.getInterfaceRSPCode();

			interName = interName == null ? "" : interName.replace(",", "~");
			interPara = interPara == null ? "" : interPara.replace(",", "~");
			interRSPCode = interRSPCode == null ? "" : interRSPCode.replace(",", "~");

			beh.getInfos().put("InterfaceName", interName);
			beh.getInfos().put("InterfaceInputPara", interPara);
			beh.getInfos().put("InterfaceRSPCode", interRSPCode);
		} else {
			beh.getInfos().put("InterfaceName", "");
			beh.getInfos().put("InterfaceInputPara", "");
			beh.getInfos().put("InterfaceRSPCode", "");
		}

		/* 以下5个参数现场捞取，不由外界参入 */
		beh.getInfos().put("IMSI", AndroidUtils.getNetAgent(ctx));

		beh.getInfos().put("SignalStrength", String.valueOf(MyPhoneStateListener.getSignalStrength(ctx)));

		beh.getInfos().put("CPUUtility", CpuUseDataThread.getCurrentCpuFreq());

		beh.getInfos().put("MemroyLeft", AndroidUtils.getSystemAvailMemory(ctx));

		beh.getInfos().put("Powerlevel", String.valueOf(AndroidUtils.getBattery(ctx)));

		// The behavior is added and then ended immediately under the same tag with an empty flag;
		// ending removes it from the handle's map, stamps its end time and pushes it onto the send
		// queue.
		BehaviorHandle behHandle = BehaviorHandle.getInstance(ctx);
		behHandle.addBehavior(beh);
		behHandle.endEvent(ctx, "ACT_LOG_EVENT", "");

	}

}
