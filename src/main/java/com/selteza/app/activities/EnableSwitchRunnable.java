/*
 * Turns the vice-number switch back on once the switch request has returned, undoing the
 * setEnabled(false) call that ViceSwitchCheckedListener makes before it starts the request.
 */
package com.selteza.app.activities;

import android.widget.CompoundButton;

class EnableSwitchRunnable implements Runnable {
	private final CompoundButton switchView;
	final ViceSwitchUpdateRunnable owner;

	EnableSwitchRunnable(ViceSwitchUpdateRunnable owner, CompoundButton switchView) {
		this.owner = owner;
		this.switchView = switchView;
	}

	@Override
	public void run() {
		// 设置按钮可用
		switchView.setEnabled(true);
	}
}
