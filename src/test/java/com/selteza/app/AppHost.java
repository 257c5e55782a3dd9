/*
 * start loops until no activity is started or 10 screens are reached, idling the main looper for 5
 * s per screen before it reads the next started intent. print walks the decor view and collects
 * the texts that are visible. currentTab caches each tab's activity in TABS by host and tag. It
 * sets the host as parent before setup and gives the window focus after setup.
 */
package com.selteza.app;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: Robolectric starts the launcher activity that the manifest names, runs the
 * main looper, follows each activity started from there, and prints each screen it reaches (its
 * activity and the texts that show). Robolectric's TabHost only records its tabs, so the host also
 * does what a device's LocalActivityManager does: it starts the current tab's activity inside its
 * TabActivity. Run: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/**
	 * Keyed by host, then by tab tag; it is never cleared, so a tab's activity is reused for the
	 * life of the process.
	 */
	private static final Map<TabActivity, Map<String, Activity>> TABS = new HashMap<TabActivity, Map<String, Activity>>();

	/** Starts the app from its launcher and returns the screens reached, in order. */
	public static List<Activity> start(PrintStream out) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		List<Activity> screens = new ArrayList<Activity>();
		// The cap of 10 ends a loop of screens that keep starting each other.
		while (intent != null && screens.size() < 10) {
			Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
			screens.add(activity);
			print(out, activity);
			if (activity instanceof TabActivity) {
				print(out, currentTab((TabActivity) activity));
			}
			// Runs posted work up to 5 s ahead, delayed posts included, so a screen that starts
			// the next one after a delay is still followed.
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return screens;
	}

	/** The activity of the tab host's current tab, started inside it the first time it shows. */
	public static Activity currentTab(TabActivity host) {
		TabHost tabHost = host.getTabHost();
		String tag = tabHost.getCurrentTabTag();
		Map<String, Activity> tabs = TABS.get(host);
		if (tabs == null) {
			tabs = new HashMap<String, Activity>();
			TABS.put(host, tabs);
		}
		Activity tab = tabs.get(tag);
		if (tab == null) {
			Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
			// Calls get before setup so that the parent is set before onCreate runs.
			tab = controller.get();
			shadowOf(tab).setParent(host);
			controller.setup();
			// As the window manager does once the tab shows.
			controller.windowFocusChanged(true);
			tabs.put(tag, tab);
		}
		// The host then reports this tab as its current activity.
		shadowOf(host).setCurrentActivity(tab);
		return tab;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// A component name with no class on the test classpath ends the walk with
			// IllegalStateException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void print(PrintStream out, Activity activity) {
		out.println("== " + activity.getClass().getName());
		List<String> texts = new ArrayList<String>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		out.println("   " + texts);
	}

	private static void collectTexts(View view, List<String> texts) {
		// An invisible or gone view hides its whole subtree, so its children are not read.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	@Test
	public void run() {
		start(System.out);
	}
}
