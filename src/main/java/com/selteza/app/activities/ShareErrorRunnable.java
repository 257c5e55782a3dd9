/*
 * Shows the failure alert after an invite request; ShareRequestRunnable posts it to the main
 * looper. A return code found in ApiCodeMessages.quotaErrors selects its mapped string resource.
 * Any other code gets the generic api_code_xxxx message.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

class ShareErrorRunnable implements Runnable {
    final ShareRequestRunnable task;
    private final BaseResponse response;

    ShareErrorRunnable(ShareRequestRunnable paramShareRequestRunnable, BaseResponse paramBaseResponse) {
        this.task = paramShareRequestRunnable;
        this.response = paramBaseResponse;
    }

    public void run() {
        if (ApiCodeMessages.quotaErrors.containsKey(this.response.getReturncode())) {
            // The map value is a boxed resource id; intValue unboxes it for showAlertById.
            this.task.listener.activity.showAlertById(ApiCodeMessages.quotaErrors.get(this.response.getReturncode()).intValue());
            return;
        }
        this.task.listener.activity.showAlertById(R.string.api_code_xxxx);
    }
}
