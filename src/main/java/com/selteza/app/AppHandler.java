/*
 * Reacts to call-log change messages by posting the Apps refresh task.
 */
package com.selteza.app;

import android.os.Handler;
import android.os.Message;

import com.selteza.app.calllog2.CallLogObserver;
import com.selteza.app.util.LogUtil;

/**
 * Apps的消息处理: 通话记录变化时执行刷新任务(stateHelper), 通知Apps的刷新监听器.
 */
class AppHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored, and so is this one when Apps has no instance.
		if (msg.what == CallLogObserver.MSG_CALL_LOG_CHANGED && Apps.getInstance() != null) {
			LogUtil.logInfo("[观察]通话记录变化, 通知刷新监听器。");
			// Posting instead of calling directly runs stateHelper later, on this handler's
			// thread.
			post(Apps.getInstance().stateHelper);
		}
	}
}
