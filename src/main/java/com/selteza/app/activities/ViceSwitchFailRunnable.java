/*
 * Runs on the main looper when the server rejects a switch change. It flips the switch back and
 * shows a tip chosen from ApiCodeMessages.mediaErrors by return code.
 */
package com.selteza.app.activities;

import android.widget.CompoundButton;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

class ViceSwitchFailRunnable implements Runnable {
	private final BaseResponse response;
	private final CompoundButton switchView;
	final ViceSwitchUpdateRunnable owner;

	ViceSwitchFailRunnable(ViceSwitchUpdateRunnable owner, CompoundButton switchView,
			BaseResponse response) {
		this.owner = owner;
		this.switchView = switchView;
		this.response = response;
	}

	@Override
	public void run() {
		// 更新失败，反转状态
		owner.owner.activity.suppressChange = true;
		// Because suppressChange was set just above, ViceSwitchCheckedListener ignores the
		// callback from this toggle and sends no new request.
		switchView.toggle();
		// 显示错误提示
		if (ApiCodeMessages.mediaErrors.containsKey(response.getReturncode())) {
			owner.owner.activity.showTipById(ApiCodeMessages.mediaErrors.get(response
					.getReturncode()));
		} else {
			// A code with no mapping gets the generic api_code_xxxx tip.
			owner.owner.activity.showTipById(R.string.api_code_xxxx);
		}
	}
}
