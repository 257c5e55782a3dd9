/*
 * Base for the Me area tests. Each test gets a new StandinServer on a port the system picks,
 * published in the talk.server property, and newly built DataCenter and UserStateManager
 * singletons. Subclasses combine logIn, meTab, open or start, and await. Clicks ask for activities
 * through intents, start builds the one asked for, and await pumps the main looper so worker
 * results land. stopServer clears user state and data before stopping the server, so nothing
 * carries over to the next test.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selteza.app.AppHost;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LineButton;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandinServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Me area's tests: the server stand-in on a free port, the app started from its launcher, the Me tab. */
abstract class MeHost {
	static final String PHONE = "13800138000";
	/**
	 * JUnit builds one instance per test method, so each test has its own server.
	 */
	final StandinServer server = new StandinServer();
	MainTabActivity main;

	/** Each test is a fresh start of the app: the singletons that keep an application are made anew for this one. */
	@Before
	public void startServer() throws Exception {
		// Setting the private static field instance to null makes the next getInstance build a new
		// object; each class must keep a field of that name.
		for (Class<?> c : new Class<?>[] { DataCenter.class, UserStateManager.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The application object outlives tests, so its dataManager is pointed at the new
		// DataCenter by hand.
		CD12530Application.getInstance().dataManager = DataCenter.getInstance();
		// start(0) lets the system choose a free port; the address it returns goes in talk.server,
		// and page URLs checked in the tests start with it.
		System.setProperty("talk.server", server.start(0));
	}

	@After
	public void stopServer() {
		UserStateManager.getInstance().clearUserState();
		CD12530Application.getInstance().dataManager.reset();
		server.stop();
		System.clearProperty("talk.server");
	}

	/** Registers PHONE on the server and logs in as LoginSuccessRunnable does. */
	void logIn() {
		// The account is registered on the server before the credentials are stored, and the
		// refresh listeners run only after phone and password are set, so they see a logged-in
		// user.
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		UserStateManager.getInstance().setPassword("secret1");
		UserStateManager.getInstance().setPhoneNumber(PHONE);
		CD12530Application.getInstance().notifyRefreshListeners();
		CD12530Application.getInstance().startUserInfoLoad();
		CD12530Application.getInstance().startDataRefresh();
	}

	/** Starts the app and checks the Me tab's button, as a user does. */
	MeActivity meTab() {
		// Item 1 of AppHost.start's result is the main tab activity; the start's output goes to a
		// stream that is thrown away.
		main = (MainTabActivity) AppHost.start(new PrintStream(new ByteArrayOutputStream())).get(1);
		main.findViewById(R.id.RadioButton2).performClick();
		return (MeActivity) AppHost.currentTab(main);
	}

	/** Clicks the view of id in from and starts the activity that the click asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int id) {
		from.findViewById(id).performClick();
		return (T) start(from);
	}

	/** Starts the activity from last asked for. */
	static Activity start(Activity from) {
		// Fails the test when the click asked for no activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		try {
			// The class is found by name from the intent and set up with that intent, so extras
			// reach it as in the app.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until done is true (worker threads post their results there). */
	static void await(Callable<Boolean> done) throws Exception {
		// 500 rounds of 20 ms, about 10 s; the condition is checked after each idle so posted
		// results are seen, then the test fails.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The message of the dialog showing last (widget.AlertDialog), or null. */
	static String alert() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that is no longer showing gives null, so one left from an earlier step is not
		// read as the current message.
		TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.dlg_message);
		return message == null ? null : message.getText().toString();
	}

	static String text(Activity a, int id) {
		View v = a.findViewById(id);
		// LineButton shows its value in its lb_value child; any other view is read as a TextView
		// directly.
		return ((TextView) (v instanceof LineButton ? v.findViewById(R.id.lb_value) : v)).getText().toString();
	}
}
