/*
 * Shows one countdown step on getCodeButton by formatting countdownFormat with the remaining
 * seconds passed as a string, so the format needs a %s slot, e.g. 60 becomes "60".
 */
package com.selteza.app.activities;

class ForgetStep2CountdownTickRunnable implements Runnable {

    final ForgetStep2CountdownRunnable parent;

    private final String countdownFormat;

    private final int seconds;

    ForgetStep2CountdownTickRunnable(ForgetStep2CountdownRunnable r, String fmt, int sec) {
        parent = r;
        countdownFormat = fmt;
        seconds = sec;
    }

    @Override
    public void run() {
        parent.activity.getCodeButton
                .setText(String.format(countdownFormat, Integer.toString(seconds)));
    }
}
