/*
 * Asks the server to add talk time for a share on one channel and then records that share locally.
 * Three return codes count as handled: success, not eligible and time full. For each, the result
 * is logged, the cached share-game status is reset, and the channel's counter in the activity's
 * share info is set to -1 and saved. Any other code is only logged.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.util.Logger;

class GiveShareTimeTask implements Runnable {
    final EventsActivity activity;
    private final String phone;
    private final String channel;
    private final String sessionId;

    GiveShareTimeTask(EventsActivity activity, String phone, String channel, String sessionId) {
        this.activity = activity;
        this.phone = phone;
        this.channel = channel;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // 调用增加时长接口
        ServiceClient sc = new ServiceClient();
        final BaseResponse rsp = sc.addShare(phone, channel, sessionId);

        if ("000000".equals(rsp.getReturncode()) ||
                "600002".equals(rsp.getReturncode()) ||
                "600003".equals(rsp.getReturncode())) {
            if ("000000".equals(rsp.getReturncode())) {
                Logger.info("时长赠送成功," + rsp.getReturncode());
            } else {
                if ("600002".equals(rsp.getReturncode())) {
                    Logger.info("不符合时长赠送条件," + rsp.getReturncode());
                } else {
                    Logger.info("时长爆满," + rsp.getReturncode());
                }
            }

            // Either activity field may be null, and each is updated only if present.
            if (activity.shareStatus != null) {
                activity.shareStatus.setIsOk("0");
                activity.shareStatus.setCurrentTime(0L);
            }

            if (activity.eventInfo != null) {
                // Channels map 1 to weixinCircle, 2 to qzone, 3 to sina and 4 to hongbao; any
                // other value changes no counter, but the info is still saved.
                if ("1".equals(channel)) {
                    activity.eventInfo.setWeixinCircle(-1L);
                } else if ("2".equals(channel)) {
                    activity.eventInfo.setQzone(-1L);
                } else if ("3".equals(channel)) {
                    activity.eventInfo.setSina(-1L);
                } else if ("4".equals(channel)) {
                    activity.eventInfo.setHongbao(-1L);
                }
                CD12530Application.getInstance().dataManager
                        .setShareTimeInfo(activity.eventInfo);
            }

        } else {
            Logger.info("时长赠送失败，code:" + rsp.getReturncode());
        }
    }
}
