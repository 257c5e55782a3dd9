/*
 * Asks the user how to get a new code when it did not arrive. Both dialog buttons use
 * ResendDialogSmsListener, which shows the step-two loading dialog.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.widget.AlertDialog;

class RegStep2ResendClickListener implements View.OnClickListener {
	final RegStep2Activity activity;
	RegStep2ResendClickListener(RegStep2Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        // 显示dialog提示; 服务端没有语音验证码接口, 语音和短信都重新请求验证码
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dlg_title_tip)
                .setMessage(R.string.dlg_reg_or_forget_code_not_receive)
                .setPositiveButton(R.string.dlg_reg_or_forget_code_voice,
                        new ResendDialogSmsListener(this))
                .setNegativeButton(R.string.dlg_reg_or_forget_code_sms,
                        new ResendDialogSmsListener(this)).show();
    }
}
