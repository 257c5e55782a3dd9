/*
 * Opens ForgetStep1Activity on top of the login screen without finishing it.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码
 */
class LoginForgetClickListener implements View.OnClickListener {
    final LoginActivity owner;
    LoginForgetClickListener(LoginActivity owner) { this.owner = owner; }

    public void onClick(View view) {
        Intent intent = new Intent(owner, ForgetStep1Activity.class);
        owner.startActivity(intent);
    }
}
