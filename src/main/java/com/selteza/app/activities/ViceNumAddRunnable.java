/*
 * Runs on the main looper after a successful open. It appends the newly opened vice number to the
 * cached config, switches the feature on, saves the config, and replaces the current screen with
 * the vice settings screen.
 */
package com.selteza.app.activities;

import android.content.Intent;

import com.selteza.app.R;
import com.selteza.app.api.model.ViceNumQueryResponse;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class ViceNumAddRunnable implements Runnable {
	private final ViceNumQueryResponse resp;
	final ViceNumOpenRunnable owner;

	ViceNumAddRunnable(ViceNumOpenRunnable owner, ViceNumQueryResponse resp) {
		this.owner = owner;
		this.resp = resp;
	}

	@Override
	public void run() {
		try {
			UserStateManager stateManager = UserStateManager.getInstance();
			AppConfig viceInfo = stateManager.getViceInfo();
			// With no cached config a fresh one is built, so a first-ever open is still saved.
			if (viceInfo == null) {
				viceInfo = new AppConfig();
			}
			viceInfo.setOnoff(1); // 开关打开

			ViceNumber[] vices = null;
			// Copies the existing entries into an array one slot longer; with nothing cached, the
			// array has a single slot for the new number.
			if (viceInfo.getVices() == null) {
				vices = new ViceNumber[1];
			} else {
				vices = new ViceNumber[viceInfo.getVices().length + 1];
				for (int i = 0; i < viceInfo.getVices().length; i++) {
					vices[i] = viceInfo.getVices()[i];
				}
			}
			ViceNumber vice = new ViceNumber(); // 转存
			// Order is 1-based and equals the new length; for example, two existing entries give
			// the new one order 3.
			vice.setOrder(vices.length);
			vice.setPhone(resp.getViceNumInfo().getVniNumber());
			// A null number info or a non-numeric on/off string throws here and is handled by the
			// catch below.
			vice.setStatus(Integer.valueOf(resp.getViceNumInfo().getVniOnoff()));
			vice.setType(1);
			vices[vices.length - 1] = vice;
			viceInfo.setVices(vices);

			// 更新缓存
			stateManager.setViceInfo(viceInfo);

			// 启动副号设置界面
			Intent intent = new Intent(owner.owner.activity, MeViceSettingActivity.class);
			owner.owner.activity.startActivity(intent);
			owner.owner.activity.finish();
		} catch (Exception e) {
			Logger.error("ServiceProxy.openViceNum\u8fd4\u56de\u5bf9\u8c61\u5f02\u5e38.");
			Logger.error(e.getMessage(), e);
			// On any failure the current screen stays open and only a generic error tip is shown.
			owner.owner.activity.showTipById(R.string.api_code_xxxx);
		}
	}
}
