/*
 * Gives every DataCenterListener callback an empty body, so a subclass overrides only the
 * callbacks it needs.
 */
package com.selteza.app.datacenter;

import com.selteza.app.model.bean.ShareTimeInfo;

public abstract class ListenerAdapter implements DataCenterListener {
	@Override
	public void onShareTimeChanged(ShareTimeInfo shareTimeInfo) {
	}

	@Override
	public void onTipsChanged() {
	}

	@Override
	public void onMessageChanged() {
	}
}
