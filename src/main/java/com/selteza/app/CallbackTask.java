/*
 * Runnable that passes its stored text and Gravity to the BaseFragment's showStyledAlert when run,
 * and ignores any exception that call throws.
 */
package com.selteza.app;

import com.selteza.app.widget.AlertDialog.Gravity;

class CallbackTask implements Runnable {
    final BaseFragment ui;
    private final Gravity g;
    private final String content;

    CallbackTask(BaseFragment baseFragment, String content, Gravity g) {
        ui = baseFragment;
        this.content = content;
        this.g = g;
    }

    public void run() {
        try {
            ui.showStyledAlert(this.content, this.g);
        } catch (Exception localException) {
        }
    }
}
