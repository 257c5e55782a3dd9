package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.CreateTaskResponse;
import com.selteza.app.util.MobileUtil;

class SettingsSaveResultRunnable implements Runnable {
	final CallOutLoadRunnable parent;
    private final CreateTaskResponse result;
    SettingsSaveResultRunnable(CallOutLoadRunnable parent, CreateTaskResponse result) {
    	this.parent = parent;
        this.result = result;
    }
    public void run() {
        if ("200004".equals(result.getReturncode()) || MobileUtil.isNonStandardServiceNumber(parent.owner.phoneNumber)) {
            parent.owner.startCall();
        } else if (ApiCodeMessages.callErrors.containsKey(result
                .getReturncode())) {
            parent.owner.showToast(parent.owner.getResources()
                    .getString(ApiCodeMessages.callErrors.get(result
                            .getReturncode())));
        } else {
            parent.owner.showToast(parent.owner.getResources().getString(
                    R.string.api_code_xxxx));
        }
    }
}
