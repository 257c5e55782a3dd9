/*
 * Runnable that passes its stored phone and password to the BaseFragment's showLoginDialog, and
 * ignores any exception that call throws.
 */
package com.selteza.app;

class PhonePasswordTask implements Runnable {
    final BaseFragment ui;
    private final String password;
    private final String phone;

    PhonePasswordTask(BaseFragment baseFragment, String phone, String password) {
        ui = baseFragment;
        this.phone = phone;
        this.password = password;
    }

    public void run() {
        try {
            ui.showLoginDialog(this.phone, this.password);
        } catch (Exception localException) {
        }
    }
}
