/*
 * Performs the login call on a background thread, then posts to the main looper in order. It first
 * closes the loading dialog, then either stores the session on success or shows the error alert.
 * Posts to one looper run in the order they are made, so the dialog closes before either
 * follow-up.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.widget.LoadingDialog;

/**
 * 执行登录
 */
class LoginRequestRunnable implements Runnable {
    final LoginSubmitClickListener owner;
    private final String phone;
    private final String pwd;
    private final LoadingDialog dialog;
    LoginRequestRunnable(LoginSubmitClickListener owner, String phone, String pwd, LoadingDialog dialog) {
        this.owner = owner; this.phone = phone; this.pwd = pwd; this.dialog = dialog;
    }

    public void run() {
        ServiceClient client = new ServiceClient();
        BaseResponse response = client.login(phone, pwd);

        //关闭遮罩.
        new Handler(owner.owner.getMainLooper()).post(new LoginDismissDialogRunnable(this, dialog));
        // Comparing from the literal side means a null return code counts as failure.
        if ("000000".equals(response.getReturncode())) {
            //登陆成功.
            new Handler(owner.owner.getMainLooper()).post(new LoginSuccessRunnable(this, pwd, phone));
        } else {
            //登陆失败.
            new Handler(owner.owner.getMainLooper()).post(new LoginErrorRunnable(this, response));
        }
    }
}
