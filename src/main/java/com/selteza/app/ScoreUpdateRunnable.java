/*
 * Main-thread step of ScoreFetchTask: it tells the task's application to notify its refresh
 * listeners.
 */
package com.selteza.app;

class ScoreUpdateRunnable implements Runnable {
    final ScoreFetchTask scoreFetchTask;

    ScoreUpdateRunnable(ScoreFetchTask paramScoreFetchTask) {
        scoreFetchTask = paramScoreFetchTask;
    }

    public void run() {
        this.scoreFetchTask.app.notifyRefreshListeners();
    }
}
