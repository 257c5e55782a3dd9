/*
 * Runnable that passes its stored string to the BaseFragment's showTip, and ignores any exception
 * that call throws.
 */
package com.selteza.app;

class PhoneTask implements Runnable {
    final BaseFragment ui;
    private final String phone;

    PhoneTask(BaseFragment baseFragment, String phone) {
        ui = baseFragment;
        this.phone = phone;
    }

    public void run() {
        try {
            ui.showTip(this.phone);
        } catch (Exception localException) {
        }
    }
}
