package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's listener: the result of an update check.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
