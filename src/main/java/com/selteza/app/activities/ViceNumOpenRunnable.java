/*
 * Asks the server to open a vice number for the phone, then acts on the return code. Success posts
 * ViceNumAddRunnable. Code 500003 queries the server's vice-number list and rebuilds the cache
 * from it before opening the settings screen. Any other code posts ShowOpenErrorRunnable. The
 * loading dialog's dismissal is queued before the return code is checked, and every UI step is
 * posted to the main looper.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ViceNumInfo;
import com.selteza.app.api.model.ViceNumListResponse;
import com.selteza.app.api.model.ViceNumQueryResponse;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

/**
 * 开通副号
 */
class ViceNumOpenRunnable implements Runnable {
	private final String phone;
	final MeViceRegSubmitListener owner;
	private final LoadingDialog dialog;

	ViceNumOpenRunnable(MeViceRegSubmitListener owner, String phone, LoadingDialog dialog) {
		this.owner = owner;
		this.phone = phone;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		ServiceClient svcClient = new ServiceClient();
		ViceNumQueryResponse resp = svcClient.openViceNum(phone);
		// Queued first, so the dialog closes whatever the outcome; main-looper posts run in the
		// order they were posted, so this runs before any of the branches below.
		new Handler(owner.activity.getMainLooper()).post(new DismissDialogRunnable(this, dialog));
		if ("000000".equals(resp.getReturncode())) {
			new Handler(owner.activity.getMainLooper()).post(new ViceNumAddRunnable(this, resp));
		} else if ("500003".equals(resp.getReturncode())) { // 用户已开通副号功能
			// 查询副号信息
			try {
				UserStateManager stateManager = UserStateManager.getInstance();
				AppConfig viceInfo = stateManager.getViceInfo();
				if (viceInfo == null) {
					viceInfo = new AppConfig();
				}
				viceInfo.setOnoff(1); // 开关打开

				ViceNumListResponse listResponse = svcClient.searchViceNum(phone);
				// Only a success code with a non-null list rebuilds the cache; anything else is
				// logged, and the screen stays as it is with no alert.
				if ("000000".equals(listResponse.getReturncode()) && listResponse.getViceNumList() != null) {
					// 副号信息
					ViceNumber[] vices = new ViceNumber[listResponse.getViceNumList().length];
					int i = 0;
					for (ViceNumInfo numInfo : listResponse.getViceNumList()) {
						ViceNumber vice = new ViceNumber(); // 转存
						vice.setOrder(i + 1);
						vice.setPhone(numInfo.getVniNumber());
						vice.setStatus(Integer.valueOf(numInfo.getVniOnoff()));
						vice.setType(1);
						vices[i] = vice;
						i++;
					}
					// Unlike the success path, here the cache is written from this runnable's own
					// thread rather than on the main looper.
					viceInfo.setVices(vices);
					// 更新缓存
					stateManager.setViceInfo(viceInfo);

					// 启动副号设置界面（在主线程）
					new Handler(owner.activity.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(owner.activity, MeViceSettingActivity.class);
							owner.activity.startActivity(intent);
							owner.activity.finish();
						}
					});
				} else {
					Logger.error("ServiceProxy.openViceNum\u8fd4\u56de\u7528\u6237\u5df2\u5f00\u901a\u526f\u53f7\u529f\u80fd(500003)\uff0c\u67e5\u8be2\u5e76\u66f4\u65b0\u526f\u53f7\u4fe1\u606f\u7f13\u5b58\u65f6\u63a5\u53e3\u8fd4\u56de"
							+ listResponse.getDescription() + "(" + listResponse.getReturncode()
							+ "),\u5bfc\u81f4\u66f4\u65b0\u7f13\u5b58\u5931\u8d25.");
				}
			} catch (Exception e) {
				// A failure during the query or rebuild, such as a non-numeric on/off value, is
				// logged; no alert is shown and the screen stays open.
				Logger.error("ServiceProxy.openViceNum\u8fd4\u56de\u7528\u6237\u5df2\u5f00\u901a\u526f\u53f7\u529f\u80fd(500003)\uff0c\u67e5\u8be2\u5e76\u66f4\u65b0\u526f\u53f7\u4fe1\u606f\u7f13\u5b58\u65f6\u5f02\u5e38:");
				Logger.error(e.getMessage(), e);
			}
		} else {
			new Handler(owner.activity.getMainLooper()).post(new ShowOpenErrorRunnable(this, resp));
		}
	}
}
