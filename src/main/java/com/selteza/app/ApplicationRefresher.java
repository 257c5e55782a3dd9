/*
 * Runnable posted by MessageHandler that, when run, tells the CD12530Application singleton to
 * notify its sync listeners.
 */
package com.selteza.app;

class ApplicationRefresher implements Runnable {
    final MessageHandler localAnalysisHandler;

    ApplicationRefresher(MessageHandler paramAnalysisHandler) {
        localAnalysisHandler = paramAnalysisHandler;
    }

    public void run() {
        CD12530Application.getInstance().notifySyncListeners();
    }
}
