/*
 * A one-shot timer task that fires once and looks up the stored behavior for its event tag and
 * flag. If that behavior is a StatusBehavior, the task marks its status as timed out.
 */
package com.belratix.mandroid.ext;

import android.content.Context;

import com.belratix.mandroid.handle.BehaviorHandle;
import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.pojo.StatusBehavior;
import com.belratix.mandroid.tools.TLog;

import java.util.TimerTask;

/**
 * 定时器，到时后将对应事件的日志标记为超时
 */
public class CtxTimerTask extends TimerTask {
	private Context ctx;
	private String eventFlag;
	private String eventTag;

	public CtxTimerTask(Context ctx, String eventTag, String eventFlag) {
		this.ctx = ctx;
		this.eventFlag = eventFlag;
		this.eventTag = eventTag;
	}

	@Override
	public void run() {
		// Cancelling first keeps the task from running again if it was scheduled to repeat.
		this.cancel();
		BehaviorHandle behHandle = BehaviorHandle.getInstance(ctx);
		try {
			// A missing key yields null, which fails the instanceof check, so the task then does
			// nothing.
			Behavior beh = behHandle.getBehavior(Behavior.computeKey(eventTag, eventFlag));
			if (beh instanceof StatusBehavior) {
				StatusBehavior sb = (StatusBehavior) beh;
				((StatusBehavior) beh).getSct().setTimeOver();
				sb.setInfos(sb.getInfos());
			}
		} catch (Throwable e) {
			TLog.log("CtxTimerTask异常:" + e);
		}
	}
}
