/*
 * Receives the social SDK's share events for one ShareContent and passes a successful result on to
 * an optional callback. Start is only logged. On completion, the content's enabled flag works as a
 * one-shot guard, so only the first completion for that content is acted on.
 */
package com.selteza.app.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.selteza.app.data.ShareContent;
import com.selteza.app.util.Logger;

class ShareResultHandler implements SocializeListeners.SnsPostListener {
    final EventsActivity activity;
    private final ShareContent shareContent;
    private final EventsActivity.ShareCallback callback;

    ShareResultHandler(EventsActivity activity, ShareContent shareContent,
                       EventsActivity.ShareCallback callback) {
        this.activity = activity;
        this.shareContent = shareContent;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        Logger.verbose("开始分享" + shareContent.getEvent());
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        // The tag joins the event and the platform name with no separator: event "A" on platform
        // QZONE gives "AQZONE", and a null event prints as "null".
        String logTag = new StringBuilder(String.valueOf(shareContent.getEvent())).append(platform.name()).toString();
        Logger.verbose(new StringBuilder(logTag).append("分享结果:").append(stCode).toString());
        try {
            if (shareContent.isEnabled()) {
                // The flag is cleared before the status check, so a failed share also blocks any
                // later completion for the same content.
                shareContent.setEnabled(false);
                if (stCode != 200) {
                    Logger.info(new StringBuilder(logTag).append("分享结果不为200，分享退出").toString());
                } else {
                    if (callback != null) {
                        Logger.info(new StringBuilder(logTag).append("触发分享成功事件").toString());
                        callback.onShareResult(shareContent, platform, stCode);
                    } else {
                        Logger.info(new StringBuilder(logTag).append("未注册分享成功事件").toString());
                    }
                }
            } else {
                Logger.info(new StringBuilder(logTag).append("分享状态不正确，isSharing:").append(shareContent.isEnabled()).append("，分享退出").toString());
            }
        } catch (Exception e) {
            // Exceptions from the callback are logged here and not rethrown.
            Logger.error(new StringBuilder(logTag).append("分享结果处理异常:").toString());
            Logger.error(e.getMessage(), e);
        }
    }
}
