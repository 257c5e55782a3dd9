/*
 * Sends the on/off value for one vice number to the server on the thread that
 * ViceSwitchCheckedListener starts. It then posts the follow-up work to the main looper: first
 * re-enabling the switch, then either a cache update on success or a revert with an error tip on
 * failure.
 */
package com.selteza.app.activities;

import android.os.Handler;
import android.widget.CompoundButton;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.data.AppConfig;
import com.selteza.app.util.UserStateManager;

/**
 * 开启/停用副号
 */
class ViceSwitchUpdateRunnable implements Runnable {
	private final int onOff;
	private final AppConfig info;
	private final CompoundButton switchView;
	private final String token;
	private final String vicePhone;
	private final UserStateManager manager;
	final ViceSwitchCheckedListener owner;

	ViceSwitchUpdateRunnable(ViceSwitchCheckedListener owner, String token, String vicePhone, int onOff, CompoundButton switchView, AppConfig info,
			UserStateManager manager) {
		this.owner = owner;
		this.token = token;
		this.vicePhone = vicePhone;
		this.onOff = onOff;
		this.switchView = switchView;
		this.info = info;
		this.manager = manager;
	}

	@Override
	public void run() {
		ServiceClient client = new ServiceClient();
		// onOff is sent as the text "1" or "0", and token is the logged-in phone number that the
		// listener passes in.
		BaseResponse response = client.operViceNumSwitch(token, vicePhone, onOff + ""); // 请求更新
		// Posted before the outcome is checked, so the switch is re-enabled whichever branch
		// follows; the main looper runs these posts in order.
		new Handler(owner.activity.getMainLooper()).post(new EnableSwitchRunnable(this, switchView));
		// Only 000000 counts as success; every other code, including an unknown one, takes the
		// failure branch.
		if ("000000".equals(response.getReturncode())) {
			new Handler(owner.activity.getMainLooper()).post(new UpdateViceStatusRunnable(this, info, onOff, manager));
		} else {
			new Handler(owner.activity.getMainLooper()).post(new ViceSwitchFailRunnable(this, switchView, response));
		}
	}
}
