/*
 * Ends the countdown on the main thread by putting the idle text back on getCodeButton, enabling
 * it again and resetting its text color to theme_color_1.
 */
package com.selteza.app.activities;

import com.selteza.app.R;

class ForgetStep2CountdownFinishRunnable implements Runnable {

    final ForgetStep2CountdownRunnable parent;

    private final String idleText;

    ForgetStep2CountdownFinishRunnable(ForgetStep2CountdownRunnable r, String text) {
        parent = r;
        idleText = text;
    }

    @Override
    public void run() {
        // 将按钮文本还原，并启用按钮
        parent.activity.getCodeButton.setText(idleText);
        parent.activity.getCodeButton.setEnabled(true);
        parent.activity.getCodeButton
                .setTextColor(parent.activity.getResources().getColor(R.color.theme_color_1));

    }
}
