/*
 * Tries to go to the start screen on close. The login activity is finished only when
 * navigateToStartMe returns false.
 */
package com.selteza.app.activities;

import android.view.View;

/**
 * 点击关闭
 */
class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity owner;
    LoginCloseClickListener(LoginActivity owner) { this.owner = owner; }

    public void onClick(View view) {
        boolean backToStartMe = owner.navigateToStartMe();
        if (!backToStartMe) owner.finish();
    }
}
