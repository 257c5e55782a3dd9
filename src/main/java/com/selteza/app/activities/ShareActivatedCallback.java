/*
 * Follow-up for a red-packet share. When the share reports status 200 and the activity has share
 * info, it asks the activity to add talk time for the logged-in user's phone number on channel
 * "4", the value GiveShareTimeTask ties to the hongbao counter.
 */
package com.selteza.app.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selteza.app.data.ShareContent;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class ShareActivatedCallback implements EventsActivity.ShareCallback {
    final EventsActivity activity;
    private final String sessionId;

    ShareActivatedCallback(EventsActivity activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void onShareResult(ShareContent content, SHARE_MEDIA platform, int stCode) {
        // 分享成功，stCode是200
        if (stCode == 200 && activity.eventInfo != null) {
            // 增加时长
            UserStateManager st = UserStateManager
                    .getInstance();
            // A logged-out user ends the flow here with only a log line.
            if (!st.isLoggedIn()) {
                Logger.info("用户未登录，分享退出");
                return;
            }

            String phoneNumber = st.getPhoneNumber();
            Logger.info("激活红包，准备调用送时长接口");
            activity.startIncreaseTime(phoneNumber,
                    "4", sessionId);
        } else {
            Logger.info("分享结果不为200，或 ShareTimeInfo为null，分享退出");
        }
    }
}
