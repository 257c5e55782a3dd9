/*
 * Fetches the logged-in user's per-platform share rewards from the server. It copies them into a
 * fresh ShareTimeInfo, saves that through the application's dataManager and asks the manager to
 * schedule the next refresh. When no user is logged in, or the reply carries any other code,
 * nothing is stored and no next refresh is scheduled from here.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.UserStateManager;

class RefreshInviteRunnable implements Runnable {
    final ShareAppActivity activity;

    RefreshInviteRunnable(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    public void run() {
        UserStateManager localUserStateManager = UserStateManager.getInstance();
        if (!localUserStateManager.isLoggedIn())
            return;
        String str = localUserStateManager.getPhoneNumber();
        ServiceClient localServiceClient = new ServiceClient();
        ShareRewardResponse localShareRewardResponse = localServiceClient.getShare(str);
        // 000000 and 600003 are both handled the same way: each replaces the stored info.
        if (("000000".equals(localShareRewardResponse.getReturncode())) || ("600003".equals(localShareRewardResponse.getReturncode()))) {
            // A new object replaces the stored info instead of the cached one being edited in
            // place.
            ShareTimeInfo localShareTimeInfo = new ShareTimeInfo();
            localShareTimeInfo.setInviteFriend(localShareRewardResponse.getINVITE_FRIEND());
            localShareTimeInfo.setQzone(localShareRewardResponse.getQZONE());
            localShareTimeInfo.setSina(localShareRewardResponse.getSINA());
            localShareTimeInfo.setWeixinCircle(localShareRewardResponse.getWEIXIN_CIRCLE());
            localShareTimeInfo.setHongbao(localShareRewardResponse.getHONGBAO());
            // Saved first (listeners are notified), then the next refresh is scheduled.
            CD12530Application.getInstance().dataManager.setShareTimeInfo(localShareTimeInfo);
            CD12530Application.getInstance().dataManager.scheduleNextRefresh();
        }
    }
}
