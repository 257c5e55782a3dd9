/*
 * Runs on the main looper after the server accepts a switch change. It writes the new status into
 * the first vice number of the cached config and saves the config back through UserStateManager.
 */
package com.selteza.app.activities;

import com.selteza.app.data.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class UpdateViceStatusRunnable implements Runnable {
	private final AppConfig info;
	private final int status;
	private final UserStateManager manager;
	final ViceSwitchUpdateRunnable owner;

	UpdateViceStatusRunnable(ViceSwitchUpdateRunnable owner, AppConfig info, int status,
			UserStateManager manager) {
		this.owner = owner;
		this.info = info;
		this.status = status;
		this.manager = manager;
	}

	@Override
	public void run() {
		// 更新副号
		try {
			// Only index 0 is updated, matching ViceSwitchCheckedListener, which takes the phone
			// number from index 0. Any exception thrown here is caught and logged.
			info.getVices()[0].setStatus(status);
			manager.setViceInfo(info);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}
}
