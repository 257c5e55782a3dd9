/*
 * Asks the server to add reward time for a share on one platform. When the reply is one of the
 * handled codes, it marks that platform's remaining amount as -1 in the activity's cached
 * shareStats and saves them through dataManager. shareStats is the object that ShareInfoCallback
 * replaces and that ShareResultListener2 reads to decide whether a share still earns a reward, so
 * the -1 stops later shares on that platform from qualifying.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.util.Logger;

class GiveTimeRunnable implements Runnable {
    final ShareAppActivity activity;
    private final String platformType;
    private final String userId;

    GiveTimeRunnable(ShareAppActivity paramShareAppActivity, String userId, String platformType) {
        this.activity = paramShareAppActivity;
        this.userId = userId;
        this.platformType = platformType;
    }

    public void run() {
        BaseResponse localBaseResponse = new ServiceClient().addShare(this.userId, this.platformType, null);
        // Any code other than 000000, 600002 and 600003 ends the run here. shareStats is left
        // untouched, so the platform keeps its positive amount.
        if ((!"000000".equals(localBaseResponse.getReturncode())) && (!"600002".equals(localBaseResponse.getReturncode())) && (!"600003".equals(localBaseResponse.getReturncode()))) {
            Logger.info("时长赠送失败，code:" + localBaseResponse.getReturncode());
            return;
        }
        if ("000000".equals(localBaseResponse.getReturncode())) {
            Logger.info("时长赠送成功," + localBaseResponse.getReturncode());
        } else if ("600002".equals(localBaseResponse.getReturncode())) {
            Logger.info("不符合时长赠送条件," + localBaseResponse.getReturncode());
        } else
            Logger.info("时长爆满," + localBaseResponse.getReturncode());
        // the reward for this platform is used up: mark it as no longer available
        if (this.activity.shareStats != null) {
            // Same platform codes as ShareResultListener2: 1 WEIXIN_CIRCLE, 2 QZONE, 3 SINA, and 4
            // for the hongbao field. Storing -1 makes the l > 0 test there fail on the next share.
            if ("1".equals(this.platformType)) {
                this.activity.shareStats.setWeixinCircle(-1L);
            } else if ("2".equals(this.platformType)) {
                this.activity.shareStats.setQzone(-1L);
            } else if ("3".equals(this.platformType)) {
                this.activity.shareStats.setSina(-1L);
            } else if ("4".equals(this.platformType))
                this.activity.shareStats.setHongbao(-1L);
            // Runs even when platformType matched none of the codes; in that case the unchanged
            // stats are saved again.
            CD12530Application.getInstance().dataManager.setShareTimeInfo(this.activity.shareStats);
        }
    }
}
