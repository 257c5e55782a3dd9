/*
 * Forwards every change notification on the observed content to the given Handler as an
 * MSG_CALL_LOG_CHANGED message, so the reaction runs on that Handler's thread; a failure while
 * posting is logged and dropped.
 */
package com.selteza.app.calllog2;

import android.database.ContentObserver;
import android.os.Handler;

import com.selteza.app.util.Logger;

public class CallLogObserver extends ContentObserver {
    public static final int MSG_CALL_LOG_CHANGED = 39;
    private Handler handler;

    public CallLogObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        try {
            this.handler.obtainMessage(MSG_CALL_LOG_CHANGED).sendToTarget();
        } catch (Exception e) {
            Logger.error("CallLogContentObserver.onChange异常：");
            Logger.error(e.getMessage(), e);
        }
    }
}
