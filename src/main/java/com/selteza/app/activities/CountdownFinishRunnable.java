/*
 * Restores the get-code button when the countdown ends. It shows the idle text, enables the button
 * again and sets its text colour back to theme_color_1; it runs on the main thread.
 */
package com.selteza.app.activities;

import com.selteza.app.R;

class CountdownFinishRunnable implements Runnable {
	final CountdownRunnable parent;
    private final String idleText;
    CountdownFinishRunnable(CountdownRunnable parent, String idleText) {
    	this.parent = parent;
        this.idleText = idleText;
    }

    @Override
    public void run() {
        parent.activity.getCodeButton.setText(idleText);
        parent.activity.getCodeButton.setEnabled(true);
        parent.activity.getCodeButton.setTextColor(parent.activity.getResources().getColor(R.color.theme_color_1));
    }
}
