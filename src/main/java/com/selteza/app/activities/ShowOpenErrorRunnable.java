/*
 * Shows an alert after a failed vice-number open. It looks up the response's return code in
 * ApiCodeMessages.dataErrors to pick a string resource, reaching the activity through
 * ViceNumOpenRunnable's owner.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.ViceNumQueryResponse;

class ShowOpenErrorRunnable implements Runnable {
	private final ViceNumQueryResponse resp;
	final ViceNumOpenRunnable owner;

	ShowOpenErrorRunnable(ViceNumOpenRunnable owner, ViceNumQueryResponse resp) {
		this.owner = owner;
		this.resp = resp;
	}

	@Override
	public void run() {
		if (ApiCodeMessages.dataErrors.containsKey(resp.getReturncode())) {
			owner.owner.activity.showAlertById(ApiCodeMessages.dataErrors.get(resp.getReturncode()));
		} else {
			// A code with no mapping falls back to the generic api_code_xxxx message.
			owner.owner.activity.showAlertById(R.string.api_code_xxxx);
		}
	}
}
