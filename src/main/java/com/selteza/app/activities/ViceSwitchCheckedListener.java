/*
 * Reacts when the vice-number switch is flipped. The flip is reverted if the user is not logged in
 * or has no vice number. Otherwise the switch is disabled and ViceSwitchUpdateRunnable is started
 * on a new thread. The activity's suppressChange flag marks toggles made by code, so the callback
 * they cause is ignored.
 */
package com.selteza.app.activities;

import android.widget.CompoundButton;

import com.selteza.app.data.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;

/**
 * 开关发生改变时
 */
class ViceSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MeViceSettingActivity activity;

	ViceSwitchCheckedListener(MeViceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any toggle() made by this class or by ViceSwitchFailRunnable sets the flag first; the
		// callback it triggers lands here, clears the flag and returns, so a revert never sends a
		// request.
		if (activity.suppressChange) {
			activity.suppressChange = false;
			return;
		}
		UserStateManager manager = UserStateManager.getInstance();
		if (!manager.isLoggedIn()) { // 用户未登录
			activity.suppressChange = true;
			buttonView.toggle(); // 还原开关状态
			Logger.verbose("\u7528\u6237\u672a\u767b\u5f55");
		} else { // 检测副号状态
			String vicePhone = null;
			AppConfig config = manager.getViceInfo();
			if (config != null && config.getVices() != null && config.getVices().length > 0) {
				vicePhone = config.getVices()[0].getPhone();
			}
			if (StringUtils.isBlank(vicePhone)) { // 副号不存在
				activity.suppressChange = true;
				buttonView.toggle(); // 还原开关状态
				Logger.verbose("\u526f\u53f7\u4e0d\u5b58\u5728");
			} else {
				String auth = manager.getPhoneNumber();
				// Checked maps to 1 and unchecked to 0, the value sent to the server and later
				// stored as the status.
				int onOff = (isChecked ? 1 : 0); // 开关值
				// Stays disabled until EnableSwitchRunnable runs, so the user cannot start a
				// second request while one is in flight.
				buttonView.setEnabled(false);
				new Thread(new ViceSwitchUpdateRunnable(this, auth, vicePhone, onOff, buttonView,
						config, manager)).start();
			}
		}
	}
}
