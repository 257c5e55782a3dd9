/*
 * Background Runnable that fetches score info for one phone number and copies it into the
 * application's time fields. When the reply succeeds, it stores start, end and last refresh time
 * through the setters, then posts ScoreUpdateRunnable to the main looper so refresh listeners are
 * notified on the UI thread. Otherwise it falls back to the values cached in UserStateManager and
 * notifies no one.
 */
package com.selteza.app;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ScoreResponse;
import com.selteza.app.util.UserStateManager;

class ScoreFetchTask implements Runnable {
    final CD12530Application app;
    private final String phone;

    ScoreFetchTask(CD12530Application app, String phone) {
        this.app = app;
        this.phone = phone;
    }

    public void run() {
        ScoreResponse response = new ServiceClient()
                .getScoreInfo(this.phone);
        // Only the return code "000000" with a non-null score block counts as success; any other
        // reply takes the fallback branch.
        if ("000000".equals(response.getReturncode())
                && (response.getScoreInfo() != null)) {
            this.app.setStartTime(response.getScoreInfo().getCallTime_Total()
                    + response.getScoreInfo().getCalltime_Assets());
            this.app.setEndTime(response.getScoreInfo().getCalltime_Used());
            this.app.setLastRefreshTime(response.getScoreInfo()
                    .getCur_sendtime());
            new Handler(this.app.getMainLooper())
                    .post(new ScoreUpdateRunnable(this));
        } else {
            // The fallback writes startTime and endTime directly, bypassing the setters, and
            // leaves lastRefreshTime unchanged.
            UserStateManager acc = UserStateManager.getInstance();
            this.app.startTime = acc.getScoreTimeUsable();
            this.app.endTime = acc.getScoreTimeUsed();
        }
    }
}
