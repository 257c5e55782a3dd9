/*
 * Dismisses the login loading dialog. The login request posts this to the main looper before the
 * success or error step.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

/**
 * 关闭登录遮罩
 */
class LoginDismissDialogRunnable implements Runnable {
    final LoginRequestRunnable owner;
    private final LoadingDialog dialog;
    LoginDismissDialogRunnable(LoginRequestRunnable owner, LoadingDialog dialog) {
        this.owner = owner; this.dialog = dialog;
    }

    public void run() {
        dialog.dismiss();
    }
}
