/*
 * Makes the library calls in host-app order: init once with the application, then set the user id,
 * resume a page, send an event and write a log line.
 */
package com.belratix.mandroid;

import android.app.Application;
import android.content.Context;

import com.belratix.mandroid.log.UserInfo;

/**
 * How a host app uses the tracking library: Track.init in Application.onCreate, then pages, events and logs.
 * TrackTest runs it against the stand-in tracking server (stubs/server/standin/TrackService).
 */
public class TrackExample {

	/** Application.onCreate */
	public static void onCreate(Application app) {
		Track.init(app);
	}

	/** A screen's onResume, then a tap on its call button */
	public static void onPageShown(Context page) {
		// Set before the event so that the event carries this uid.
		Track.setUserid("10086");
		Track.onResume(page);
		Track.onEvent(page, "call", "dial");
		TrackLog.i(page, "example", "0", new UserInfo("10086", "13800000000", "demo"), "dial page", null,
				"example started");
	}
}
