/*
 * Records the first uncaught exception seen by any instance as a tracked behavior, then passes
 * every exception on to the handler that was the default when this one was built.
 */
package com.belratix.mandroid.handle;

import android.content.Context;

import com.belratix.mandroid.ext.TrackException;
import com.belratix.mandroid.pojo.Behavior;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private String eventTag = null;
    private Context context = null;
    /**
     * Static, so only the first exception is recorded across all instances; later exceptions are
     * only forwarded.
     */
    private static boolean isProced = false;

    public MyUncaughtExceptionHandler(String eventTag, Context context) {
        this.eventTag = eventTag;
        this.exceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        this.context = context;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Stores the exception class name under "exception" and the stack trace text under
            // "detail", then ends the event named by eventTag. If recording throws, the original
            // exception is still forwarded.
            if (isProced == false) {
                isProced = true;
                BehaviorHandle instance = BehaviorHandle.getInstance(this.context);
                Behavior behavior = new Behavior(this.context, eventTag);
                String eStr = TrackException.getStackTraceAsString(ex);
                //记录异常类名（只记录第一个）
                behavior.getInfos().put("exception", ex.getClass().getName());
                //记录异常类堆栈详细(只记录第一个)
                behavior.getInfos().put("detail", eStr);
                instance.addBehavior(behavior);
                //end behavior.
                instance.endEvent(this.context, eventTag, "");
            }
        } catch (Throwable e) {
            exceptionHandler.uncaughtException(thread, ex);
            return;
        }
        exceptionHandler.uncaughtException(thread, ex);
    }

}
