/*
 * Callbacks for share-time, tips and message changes, registered through DataCenter.addListener.
 */
package com.selteza.app.datacenter;

import com.selteza.app.model.bean.ShareTimeInfo;

public interface DataCenterListener {
	void onShareTimeChanged(ShareTimeInfo shareTimeInfo);
	void onTipsChanged();
	void onMessageChanged();
}
