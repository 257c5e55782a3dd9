/*
 * login only writes the phone and a fixed password into UserStateManager, so user() can act as
 * another account and then switch back. stop undoes the login, the server and the property. The
 * static helpers drive screens against the server: until runs the main looper, profile waits for
 * the load dialog, next builds the activity a page started, and result passes a finished child's
 * result back.
 */
package com.selteza.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selteza.api.model.UserInfo2;
import com.selteza.app.Apps;
import com.selteza.app.activities.UserActivity;
import com.selteza.app.util.InputMethodUtil;
import com.selteza.app.util.UrlTools;
import com.selteza.app.util.UserStateManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the screens of the other versions: started on a free port, the client pointed at it
 * as Apps.onCreate points it (ApiManager.init with UrlTools.getApi()), and a user logged in.
 */
public final class OtherServer {
	public final StandinServer server = new StandinServer();

	public OtherServer(String phone) throws IOException {
		// The property is set first; start(0) picks a free port and returns the address.
		System.setProperty("talk.server", server.start(0));
		ApiManager.getInstance().init(Apps.getInstance(), UrlTools.getApi(), InputMethodUtil.getAppId(),
				InputMethodUtil.getAppSecret());
		login(phone);
	}

	public static void login(String phone) {
		UserStateManager.getInstance().setPhoneNumber(phone);
		UserStateManager.getInstance().setPassword("secret1");
	}

	public void stop() {
		// Clearing the user and the property keeps the next test from reaching a stopped server.
		UserStateManager.getInstance().clearUserState();
		server.stop();
		System.clearProperty("talk.server");
	}

	/** A user of the server: logged in as phone, it saves a profile, then the login goes back to me. */
	public static UserInfo2 user(String phone, String nickname, int sex, String me) {
		login(phone);
		UserInfo2 user = new UserInfo2();
		user.setNickname(nickname);
		user.setSex(sex);
		// Returns the server's saved copy, not the one built here.
		UserInfo2 saved = new ApiClient().submitUserInfo(user).getUser();
		login(me);
		return saved;
	}

	/** Runs the main looper (its clock too) until done holds, for at most 5 s. */
	public static void until(BooleanSupplier done) {
		// Each of the 250 rounds sleeps 10 ms so that other threads can work, and advances the
		// looper's clock by 20 ms, so up to 5 s of posted delays can fire.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Starts the activity the page asked for last, as Android would. */
	/** The own profile page, once its load from the server is over. */
	public static UserActivity profile() {
		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		// Waits for the latest dialog to close, which marks the end of the load.
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return user;
	}

	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished child's result back to the page that asked for it, as Android does. */
	public static void result(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		// The child's own intent is the request intent, so Robolectric can match it to its request
		// code.
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}
}
