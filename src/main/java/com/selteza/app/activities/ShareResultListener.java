/*
 * Receives share progress from the social SDK and only logs it: the start, then the platform name
 * and eCode on completion. Nothing is shown to the user.
 */
package com.selteza.app.activities;

import com.selteza.app.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareClickListener parent;
	ShareResultListener(ShareClickListener parent) {
		this.parent = parent;
	}
    @Override
    public void onStart() {
        Logger.verbose("开始分享");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        Logger.verbose(platform.name() + "分享结果:" + eCode);
    }

}
