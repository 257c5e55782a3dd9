/*
 * Shows one countdown value on the get-code button by passing the seconds, as a string, into the
 * format; with seconds 42 the button shows the format filled with "42".
 */
package com.selteza.app.activities;

class CountdownTickRunnable implements Runnable {
	final CountdownRunnable parent;
    private final String format;
    private final int seconds;
    CountdownTickRunnable(CountdownRunnable parent, String format, int seconds) {
    	this.parent = parent;
        this.format = format;
        this.seconds = seconds;
    }
    @Override
    public void run() {
        parent.activity.getCodeButton.setText(String
                .format(format, Integer.toString(seconds)));
    }
}
