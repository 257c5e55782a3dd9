/*
 * Fetches share-reward counts for the logged-in user's phone number through ServiceClient. On an
 * accepted return code it copies them into a new ShareTimeInfo and stores that in the
 * application's data manager. A logged-out user causes no request at all. Any other return code
 * leaves the stored info and the refresh schedule as they were.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.UserStateManager;

class MainTabInviteRewardTask implements Runnable {
    final MainTabActivity activity;

    MainTabInviteRewardTask(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        UserStateManager manager = UserStateManager.getInstance();
        if (manager.isLoggedIn()) {
            String phone = manager.getPhoneNumber();
            ServiceClient ac = new ServiceClient();
            ShareRewardResponse response = ac.getShare(phone);
            // Exactly two return codes count as success; the response is not otherwise checked
            // before its fields are read.
            if ("000000".equals(response.getReturncode()) || "600003".equals(response.getReturncode())) {
                // Each count is copied field by field, so a field added to the response but not
                // copied here never reaches the data manager.
                ShareTimeInfo shareTimeInfo = new ShareTimeInfo();
                shareTimeInfo.setInviteFriend(response.getINVITE_FRIEND());
                shareTimeInfo.setQzone(response.getQZONE());
                shareTimeInfo.setSina(response.getSINA());
                shareTimeInfo.setWeixinCircle(response.getWEIXIN_CIRCLE());
                shareTimeInfo.setHongbao(response.getHONGBAO());
                CD12530Application.getInstance().dataManager.setShareTimeInfo(shareTimeInfo);
                // setShareTimeInfo has told the listeners; the next query waits for the next refresh time.
                CD12530Application.getInstance().dataManager.scheduleNextRefresh();
            }
        }
    }
}
