/*
 * Listens for the end of a share post. Every completion clears the activity's sharing flag,
 * whatever the code.
 */
package com.selteza.app.act.tasks;

import com.selteza.app.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享完成后(状态码200)为该平台增加时长
 */
class ShareCallback implements SocializeListeners.SnsPostListener {

	final TaskActivity activity;

	ShareCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
		activity.sharing = false;
		LogUtil.log("share " + platform + " finished: " + code);
		// Only code 200 credits time, and the platform is passed to increaseTime by its enum name.
		if (code == 200) {
			activity.increaseTime(platform.name());
		}
	}
}
