/*
 * Polls every three seconds whether the app's package owns the top running task, and renews the
 * session when the app comes back to the front. A single lazily created instance keeps the
 * foreground state, while static flags let other code stop the polling or force a renewal on the
 * next return. Leaving the front saves the time through AndroidUtils, and returning compares the
 * time away with an expiry read from the EXP_TM setting.
 */
package com.belratix.mandroid.thread;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.handle.SessionHandle;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

import java.util.List;

public class TopAppCheckerThread implements Runnable {
    private static TopAppCheckerThread instance = null;

    private Context context = null;

    /**
     * Static and shared by every caller; setting it true ends the polling loop after its current
     * three-second sleep.
     */
    private static boolean shouldStop = false;

    /**
     * shouldRenewSess->标记本次周期需要用户在重新进入此app或者第一次使用app的时候需要更新session
     */
    private static boolean shouldRenewSess = false;

    private boolean isRunning = false;

    /**
     * Starts false, so the first poll that finds the app on top is handled as a return to the
     * front.
     */
    private boolean isTopApp = false;

    /**
     * Milliseconds away from the front after which a return starts a new session.
     */
    private long maxSessExpireMs = 0;

    private TopAppCheckerThread(Context context) {
        try {
            // EXP_TM is read as milliseconds; a missing or unparsable value falls back to 3200000
            // ms, about 53 minutes.
            String expMsTm = ConfigHandle.getInstance(context).getCfgByKey("EXP_TM");
            if (expMsTm != null) {
                try {
                    this.maxSessExpireMs = Long.parseLong(expMsTm);
                } catch (Throwable e) {
                    TLog.log("\u89e3\u6790\u8fc7\u671f\u65f6\u957f\u5931\u8d25, \u4ee5\u9ed8\u8ba4\u503c\u53d6\u4ee3", e);
                    this.maxSessExpireMs = 3200000L;
                }
            } else {
                this.maxSessExpireMs = 3200000L;
            }
            this.context = context;
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
    }

    public static boolean isShouldStop() {
        return shouldStop;
    }

    public static void setShouldRenewSession() {
        shouldRenewSess = true;
    }

    /**
     * The try wraps only a field assignment, so the result is true.
     */
    public static boolean setShouldStop(boolean _shouldStop) {
        boolean result = false;
        try {
            shouldStop = _shouldStop;
            result = true;
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
        return result;
    }

    public boolean isTopApp() {
        return isTopApp;
    }

    @Override
    public void run() {
        try {
            // Looper.prepare throws if this thread already has a Looper; the outer catch then logs
            // and polling never starts.
            Looper.prepare();
            isRunning = true;
            while (TopAppCheckerThread.isShouldStop() == false) {
                try {
                    this.isTopActivity();
                    // A failure in one poll is logged and the loop keeps going; a change of
                    // foreground state is noticed up to about three seconds late.
                    Thread.sleep(3000);
                } catch (Throwable e) {
                    TLog.log("\u68c0\u67e5\u662f\u5426\u5f53\u524d\u6d3b\u8dc3APP\u5931\u8d25", e);
                }
            }
            isRunning = false;
            // Reached only after shouldStop turns true, by which point isRunning is already false.
            Looper.loop();
        } catch (Throwable e) {
            TLog.log("\u68c0\u67e5\u662f\u5426\u5f53\u524d\u6d3b\u8dc3APP\u5931\u8d25", e);
        }
    }

    private boolean isTopActivity() {
        boolean isTopActivity = false;
        try {
            ActivityManager am = (ActivityManager) this.context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the topmost task is requested; an empty list leaves isTopApp unchanged for this
            // poll.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            if (runningTaskInfo.size() > 0) {
                if (context.getPackageName().equals(
                        runningTaskInfo.get(0).topActivity.getPackageName())) {
                    // Session work happens only on the transition from background to front, not on
                    // every poll while the app stays on top.
                    if (isTopApp() != true) {
                        long lastbackTm = AndroidUtils.readToBackTm(context);
                        // A pending forced renewal takes precedence over the expiry check and is
                        // consumed here.
                        if (shouldRenewSess) {
                            // When user re-enter app again after user exit app
                            // or use app first time.
                            SessionHandle.renewSessionTime(context);
                            shouldRenewSess = false;
                            Log.i("SESSION RENEW",
                                    "create new sess when user re-enter app again after user exit app or use app first time.");
                        } else if (lastbackTm > 1L) {
                            // 离开app的时长超过过期时长时更新session
                            if ((System.currentTimeMillis() - lastbackTm) > this.maxSessExpireMs) {
                                // A stored back time of 1 or less skips this check. Example with
                                // the default 3200000 ms: a return 3300000 ms after the saved back
                                // time renews the session, while a return after 3000000 ms keeps
                                // it.
                                SessionHandle.renewSessionTime(context);
                                Log.i("SESSION RENEW",
                                        "create new sess when user re-enter app again after a time range larger then setting:"
                                                + this.maxSessExpireMs + " expire value");

                            }
                        }
                        isTopApp = true;
                    }
                } else {
                    if (isTopApp()) {
                        try {
                            long thisTm = System.currentTimeMillis();
                            // The saved time is when a poll noticed the app had left the front,
                            // not the exact moment it left.
                            AndroidUtils.saveToBackTm(context, thisTm);
                            isTopApp = false;
                        } catch (Throwable et) {
                        }
                    }
                }
            }
            // True whenever the check ran without an exception, whichever way the state went.
            isTopActivity = true;
        } catch (Throwable e) {
        }
        return isTopActivity;
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    public static TopAppCheckerThread getInstance(Context ctx) {
        // Later calls return the first instance and ignore the Context they pass.
        if (instance == null) {
            instance = new TopAppCheckerThread(ctx);
        }
        return instance;
    }
}
