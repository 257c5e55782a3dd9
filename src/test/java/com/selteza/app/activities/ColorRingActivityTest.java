/*
 * Checks that the color ring page loads its configured address in webView1, with a query that
 * identifies and signs the signed-in user, and that no query is added once the user state is
 * cleared. Setup starts the whole app host and waits for the color ring feature config to arrive
 * from the server, because the page takes its URL from that config.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.api.OtherServer;
import com.selteza.app.AppHost;
import com.selteza.app.Apps;
import com.selteza.app.R;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.util.config.FeatureKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The color ring page: nothing routes to it, so it starts from its plain intent once the feature config is loaded. */
@RunWith(RobolectricTestRunner.class)
public class ColorRingActivityTest {
	private OtherServer server;

	@Before
	public void start() throws Exception {
		server = new OtherServer("13800138007");
		// The host's output goes to an in-memory stream that is never read, so the log is
		// discarded.
		AppHost.start(new PrintStream(new ByteArrayOutputStream()));
		until(() -> Apps.getInstance().dataManager.getFunctionConfig(FeatureKeys.FEATURE_COLOR_RING) != null);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static Uri loaded(Activity page) {
		// Reads the last URL the shadow WebView was asked to load and parses it so its query
		// parameters can be read.
		return Uri.parse(shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void loadsTheConfiguredPageSignedForTheUser() throws Exception {
		Activity page = Robolectric.buildActivity(ColorRingActivity.class).setup().get();
		assertEquals("彩铃", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
		Uri url = loaded(page);
		// Clearing the query leaves the configured base address, which sits on the server named by
		// the talk.server property.
		assertEquals(System.getProperty("talk.server") + "/api/v2/colorring", url.buildUpon().clearQuery().build().toString());
		String ts = url.getQueryParameter("ts");
		assertTrue(ts.matches("\\d{6}"));
		// pnum decrypts to the phone, a '#', and the same ts that travels in clear. This ties the
		// signed value to that timestamp.
		assertEquals("13800138007#" + ts, CryptoUtils.decryptDes(url.getQueryParameter("pnum"), "YOUR_SIGN_KEY"));

		// With the user state cleared, the next page built has no user, so its URL carries no
		// query at all.
		UserStateManager.getInstance().clearUserState();
		Activity anonymous = Robolectric.buildActivity(ColorRingActivity.class).setup().get();
		assertNull(loaded(anonymous).getQuery());
	}
}
