/*
 * Background refresh of the per-channel share counters for a device. A reply with either accepted
 * code is copied field by field into a new ShareTimeInfo and saved in the data manager, and then
 * the next refresh is scheduled. Any other reply or an exception changes nothing but a log line.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.util.Logger;

class FetchShareInfoTask implements Runnable {
    final EventsActivity activity;
    private final String deviceId;

    FetchShareInfoTask(EventsActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        try {
            ServiceClient sc = new ServiceClient();
            ShareRewardResponse rsp = sc.getShare(deviceId);
            // 600003 is handled like success here, although GiveShareTimeTask logs the same code
            // as time being full.
            if ("000000".equals(rsp.getReturncode()) || "600003".equals(rsp.getReturncode())) {
                // 更新分享时长
                ShareTimeInfo info = new ShareTimeInfo();
                info.setInviteFriend(rsp.getINVITE_FRIEND());
                info.setQzone(rsp.getQZONE());
                info.setSina(rsp.getSINA());
                info.setWeixinCircle(rsp.getWEIXIN_CIRCLE());
                info.setHongbao(rsp.getHONGBAO());

                // Saving notifies the listeners; the next refresh is then due a day later.
                CD12530Application
                        .getInstance().dataManager
                        .setShareTimeInfo(info);

                // Saving comes before scheduling, so the stored counters are current when the next
                // refresh is queued.
                CD12530Application getInstance = CD12530Application
                        .getInstance();
                getInstance.dataManager
                        .scheduleNextRefresh();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
