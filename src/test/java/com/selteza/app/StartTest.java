/*
 * Launches the app through AppHost and checks the list of screens it returns. The splash comes
 * first and is already finishing, then the main tab screen follows with its three tabs wired from
 * AppConfig.TabResources, the Discover tab current and a bottom call button present.
 */
package com.selteza.app;

import android.app.Activity;

import com.selteza.app.activities.DiscoverActivity;
import com.selteza.app.activities.MainTabActivity;
import com.selteza.app.activities.SplashActivity;
import com.selteza.app.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenMainTabsWithThreeTabs() {
		List<Activity> screens = AppHost.start(new PrintStream(new ByteArrayOutputStream()));

		assertTrue(screens.get(0) instanceof SplashActivity);
		assertTrue(screens.get(0).isFinishing());
		MainTabActivity main = (MainTabActivity) screens.get(1);
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		// Each tab is found by its tag, which is the string of TITLE_RES at the same index, so
		// TITLE_RES and TAB_CLASSES must stay aligned index for index.
		for (int i = 0; i < 3; i++) {
			String tag = main.getString(AppConfig.TabResources.TITLE_RES[i]);
			assertEquals(AppConfig.TabResources.TAB_CLASSES[i].getName(),
					shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName());
		}
		assertTrue(AppHost.currentTab(main) instanceof DiscoverActivity);
		assertNotNull(main.findViewById(R.id.bottom_call_btn));
		// Exactly two screens are started, so nothing beyond the splash and the tabs may open at
		// launch.
		assertEquals(2, screens.size());
	}
}
