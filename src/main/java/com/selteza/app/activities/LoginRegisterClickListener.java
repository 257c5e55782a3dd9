/*
 * Opens RegStep1Activity from the login screen; the login activity is not finished and stays
 * underneath.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

/**
 * 点击注册新用户
 */
class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity owner;
    LoginRegisterClickListener(LoginActivity owner) { this.owner = owner; }

    public void onClick(View view) {
        Intent intent = new Intent(owner, RegStep1Activity.class);
        owner.startActivity(intent);
    }
}
