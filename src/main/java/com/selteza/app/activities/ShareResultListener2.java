/*
 * Handles the result of a share posted by SharePlatformClickListener and decides whether it earns
 * reward time. It goes on only when statsLoaded shows a post is pending, the status is 200,
 * shareStats is loaded and a user is logged in. The platform must also be WEIXIN_CIRCLE, QZONE or
 * SINA with a remaining amount above zero. It then passes the phone number and platform code to
 * activity.showLoginDialog.
 */
package com.selteza.app.activities;

import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener2 implements SocializeListeners.SnsPostListener {
    final SharePlatformClickListener listener;

    ShareResultListener2(SharePlatformClickListener paramSharePlatformClickListener) {
        this.listener = paramSharePlatformClickListener;
    }

    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        Logger.verbose(platform.name() + "分享结果:" + stCode);
        // statsLoaded is set just before posting; a callback that finds it false is not acted on.
        if (!this.listener.activity.statsLoaded) {
            Logger.info("分享状态不正确，mIsSharing:" + this.listener.activity.statsLoaded + "，分享退出");
            return;
        }
        // Cleared before the other checks, so a failed or ineligible share still uses up its
        // pending flag.
        this.listener.activity.statsLoaded = false;
        if ((stCode != 200) || (this.listener.activity.shareStats == null)) {
            Logger.info("分享结果不为200，或 ShareTimeInfo为null，分享退出");
            return;
        }
        UserStateManager localUserStateManager = UserStateManager.getInstance();
        if (!localUserStateManager.isLoggedIn()) {
            Logger.info("用户未登录，分享退出");
            return;
        }
        String str1 = localUserStateManager.getPhoneNumber();
        // platform type code sent to the reward API
        String str2 = "";
        long l = -1L;
        // Example: a QZONE share with getQzone() of 20 gives code 2 and l = 20, and goes on. A
        // WEIXIN or QQ share matches no branch, so the code stays empty and l stays -1.
        if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            str2 = "1";
            l = this.listener.activity.shareStats.getWeixinCircle();
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            str2 = "2";
            l = this.listener.activity.shareStats.getQzone();
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            str2 = "3";
            l = this.listener.activity.shareStats.getSina();
        }
        // An amount of 0 or less blocks the reward, including the -1 that GiveTimeRunnable stores.
        // An empty code blocks platforms that have no reward field.
        if ((l > 0L) && (!StringUtils.isBlank(str2))) {
            Logger.info("符合分享送时长条件，准备调用送时长接口");
            this.listener.activity.showLoginDialog(str1, str2);
            return;
        }
        Logger.info("不符合分享送时长条件，increase:" + l + "，platType:" + str2 + "，分享退出");
    }

    public void onStart() {
        Logger.verbose("开始分享");
    }
}
