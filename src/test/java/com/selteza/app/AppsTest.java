/*
 * Starts the whole app through AppHost and checks that the two Application accessors return one
 * and the same object. That object still keeps two separate data managers. It also checks that
 * Apps ran its own startup, which set the API address from UrlTools and registered a call log
 * observer.
 */
package com.selteza.app;

import android.app.Activity;
import android.provider.CallLog;

import com.selteza.api.ApiManager;
import com.selteza.app.activities.MainTabActivity;
import com.selteza.app.calllog2.CallLogObserver;
import com.selteza.app.data.AppData;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.util.UrlTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's Application (Apps) joined to the current one. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

	@Test
	public void bothApplicationsAnswerAfterTheStartAndEachKeepsItsData() {
		List<Activity> screens = AppHost.start(new PrintStream(new ByteArrayOutputStream()));
		assertTrue(screens.get(screens.size() - 1) instanceof MainTabActivity);

		// CD12530Application and Apps resolve to the same instance, yet the next two lines show
		// its dataManager reached through each type is a different singleton: DataCenter for one,
		// AppData for the other.
		assertSame(CD12530Application.getInstance(), Apps.getInstance());
		assertSame(DataCenter.getInstance(), CD12530Application.getInstance().dataManager);
		assertSame(AppData.getInstance(), Apps.getInstance().dataManager);
		// Apps' own start: the other server's address from the setting, the call log observer
		assertEquals(UrlTools.getApi(), ApiManager.getInstance().getApiUrl());
		// The shadow resolver lists observers per URI; any CallLogObserver on the calls URI
		// passes, so extra observers registered there do not fail the test.
		assertTrue(shadowOf(Apps.getInstance().getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI)
				.stream().anyMatch(o -> o instanceof CallLogObserver));
	}
}
