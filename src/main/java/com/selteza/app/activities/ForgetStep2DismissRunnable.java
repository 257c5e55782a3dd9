/*
 * Closes the loading dialog on the main thread after a code request ends, whether it succeeded,
 * failed or threw.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class ForgetStep2DismissRunnable implements Runnable {

    final ForgetStep2CodeRequestRunnable parent;

    private final LoadingDialog loading;

    ForgetStep2DismissRunnable(ForgetStep2CodeRequestRunnable r, LoadingDialog dlg) {
        parent = r;
        loading = dlg;
    }

    @Override
    public void run() {
        loading.dismiss();
    }
}
