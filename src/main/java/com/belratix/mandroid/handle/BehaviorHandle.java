/*
 * Holds in-progress behaviors in a concurrent map keyed by Behavior.computeKey(tag, flag), reached
 * through one shared instance. addBehavior stores an entry under its own key. endEvent removes the
 * matching entry, records its end time and pushes it to BehSendThread's queue.
 */
package com.belratix.mandroid.handle;

import android.content.Context;

import com.belratix.mandroid.TObject;
import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.thread.BehSendThread;
import com.belratix.mandroid.tools.TLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BehaviorHandle extends TObject {
	/**
	 * 开始事件与结束事件的一对一映射map
	 * [一个键对应一个事件，包括 起始事件]
	 */
	private Map<String, Behavior> behlists = new ConcurrentHashMap<String, Behavior>();

	protected static BehaviorHandle instance;

	public BehaviorHandle(Context ctx) {
	}

	public void addBehavior(Behavior beh) {
		// A second behavior with the same key replaces the first, so only the latest one is ended
		// and sent.
		behlists.put(beh.getBehkey(), beh);
	}

	public Behavior getBehavior(String behkey) {
		Behavior result = null;

		if (behlists.containsKey(behkey)) {
			result = behlists.get(behkey);
		}

		return result;
	}

	private Behavior endBehavior(String behkey) {
		Behavior result = null;
		try {
			if (behlists.containsKey(behkey)) {
				result = behlists.remove(behkey);
				// The entry is removed and its end time set only when the key exists; otherwise
				// null is returned and endEvent sends nothing.
				result.setEndTime(System.currentTimeMillis());
			} else {
				result = null;
			}

		} catch (Throwable e) {
			TLog.log("BehaviorHandl--endBehavior发生异常:" + e);
		}
		return result;
	}

	public void endEvent(Context context, String eventTag, String eventFlag) {
		String behkey = Behavior.computeKey(eventTag, eventFlag);
		Behavior beh = endBehavior(behkey);
		if (beh != null) {
			BehSendThread.push2Queue(beh);
		}
	}

	/**
	 * The instance is created lazily on the first call, and the Context argument is not stored.
	 */
	public static BehaviorHandle getInstance(Context ctx) {
		if (instance == null) {
			instance = new BehaviorHandle(ctx);
		}
		return instance;
	}

	public void endEvent(String prefix, String eventTag, String eventFlag) {
		String behkey = Behavior.computeKey(eventTag, eventFlag);
		Behavior beh = endBehavior(behkey);
		if (beh != null) {
			BehSendThread.push2Queue(beh);
		}
	}

}
