/*
 * Opens the web page screens directly under Robolectric and checks, through the shadow WebView,
 * which URL each one loads and which title it shows. loaded() is called only after a screen is set
 * up, because it runs pending main-looper work before reading the last loaded URL.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The other versions' web pages: nothing in the app routes to them, so each starts from the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * Running pending main-looper work first lets a load posted during setup reach the WebView;
	 * the result is null if nothing was loaded.
	 */
	private static String loaded(Activity page) {
		ShadowLooper.idleMainLooper();
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/**
	 * Builds the launch intent a caller would send, with title and URL as extras.
	 */
	private static Intent browser(String title, String url) {
		return new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
				.putExtra(WebBrowserActivity.EXTRA_TITLE, title).putExtra(WebBrowserActivity.EXTRA_URL, url);
	}

	@Test
	public void webBrowserLoadsTheUrlItIsGivenUnderItsTitle() {
		Activity page = Robolectric.buildActivity(WebBrowserActivity.class, browser("帮助", "http://127.0.0.1:8088/help.html")).setup().get();
		assertEquals("http://127.0.0.1:8088/help.html", loaded(page));
		assertEquals("帮助", ((TextView) page.findViewById(R.id.act_title)).getText().toString());

		// With an empty title the browser loads nothing, so the last URL stays null.
		Activity untitled = Robolectric.buildActivity(WebBrowserActivity.class, browser("", "http://127.0.0.1:8088/help.html")).setup().get();
		assertNull(loaded(untitled));
	}

	@Test
	public void gameCenterOpensTheGamePage() {
		GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
		// Tapping the game button is expected to open the game browser with that game's page and
		// title.
		Activity game = DiscoverActivityTest.open(center, center.findViewById(R.id.h5_ssrz_lbtn));
		assertEquals(GameBrowserActivity.class, game.getClass());
		assertEquals("http://www.voiceapp.example/app/games/h5/ssrz/index.htm", loaded(game));
		assertEquals("忍者逃生", ((TextView) game.findViewById(R.id.activity_title)).getText().toString());

		// The second game center loads its index page on its own during setup.
		Activity index = Robolectric.buildActivity(GameCenter2Activity.class).setup().get();
		assertEquals("http://www.voiceapp.example/app/games/index.html", loaded(index));
	}
}
