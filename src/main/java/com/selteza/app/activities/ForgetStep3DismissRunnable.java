/*
 * Closes the loading dialog on the main thread once the password-reset call has returned.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class ForgetStep3DismissRunnable implements Runnable {

    final ForgetStep3ResetPasswordRunnable parent;

    private final LoadingDialog loading;

    ForgetStep3DismissRunnable(ForgetStep3ResetPasswordRunnable r, LoadingDialog dlg) {
        parent = r;
        loading = dlg;
    }

    @Override
    public void run() {
        loading.dismiss();
    }
}
