/*
 * Tests the song page opened from the Discover row. It checks the signed URL built from the user's
 * phone, the token rule on its own, the loading dialog, download hand-off, and the back button.
 * The page is reached through DiscoverActivityTest's discover() and open(), so it starts from the
 * same intent the row sends.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.selteza.app.R;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.UrlTools;
import com.selteza.app.util.UserStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverSongActivityTest {

	private static DiscoverSongActivity songPage() {
		DiscoverActivity discover = DiscoverActivityTest.discover();
		return (DiscoverSongActivity) DiscoverActivityTest.open(discover, discover.findViewById(R.id.discover_nav_song_lbtn));
	}

	@Test
	public void songPageLoadsSignedUrlWithTheUsersPhone() {
		UserStateManager.getInstance().setPhoneNumber("13800000001");
		UserStateManager.getInstance().setPassword("pw");
		DiscoverSongActivity song = songPage();
		// The main looper is idled before the last loaded URL is read, so any work the page queued
		// there has run.
		ShadowLooper.idleMainLooper();

		Uri url = Uri.parse(shadowOf(song.webView).getLastLoadedUrl());
		assertTrue(url.toString().startsWith(UrlTools.getSong() + "?"));
		// TreeMap orders the keys by natural String order, uppercase before lowercase.
		// Concatenating every value except token in that order, then passing the result to
		// md5Half, must reproduce the token.
		Map<String, String> sorted = new TreeMap<String, String>();
		for (String key : url.getQueryParameterNames()) {
			sorted.put(key, url.getQueryParameter(key));
		}
		assertEquals("13800000001", sorted.get("mobilephone"));
		// The nonce is expected to be 32 characters long on every load.
		assertEquals(32, sorted.get("nonce").length());
		String token = sorted.remove("token");
		StringBuilder values = new StringBuilder();
		for (String value : sorted.values()) {
			values.append(value);
		}
		assertEquals(CryptoUtils.md5Half(values.toString()), token);
	}

	@Test
	public void tokenIsMiddleOfMd5OfValuesInKeyOrder() {
		List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(Arrays.asList(
				new SimpleEntry<String, String>("b", "c"), new SimpleEntry<String, String>("a", "b"),
				new SimpleEntry<String, String>("B", "a")));
		// EntryKeyComparator built with null orders entries case-sensitively by key. The values
		// then come out as a, b, c and concatenate to "abc".
		Collections.sort(entries, new EntryKeyComparator(null));
		StringBuilder values = new StringBuilder();
		for (Map.Entry<String, String> entry : entries) {
			values.append(entry.getValue());
		}
		// "B" sorts before "a"; md5("abc") = 900150983cd24fb0d6963f7d28e17f72
		assertEquals("3cd24fb0d6963f7d", CryptoUtils.md5Half(values.toString()));
	}

	@Test
	public void loadingDialogShowsOnceDownloadsGoToAViewerAndBackCloses() {
		DiscoverSongActivity song = songPage();
		WebViewClient client = shadowOf(song.webView).getWebViewClient();
		client.onPageStarted(song.webView, "http://127.0.0.1/a", null);
		ShadowLooper.idleMainLooper();
		// The dialog appears when the first page starts loading.
		assertTrue(song.loadingDialog.isShowing());
		client.onPageFinished(song.webView, "http://127.0.0.1/a");
		ShadowLooper.idleMainLooper();
		// Finishing the first page dismisses the dialog and clears the field to null. A later page
		// start leaves it null, so the dialog is shown only once per activity.
		assertNull(song.loadingDialog);
		client.onPageStarted(song.webView, "http://127.0.0.1/b", null);
		ShadowLooper.idleMainLooper();
		assertNull(song.loadingDialog);

		ShadowWebView web = shadowOf(song.webView);
		// The download listener passes the file URL to an ACTION_VIEW intent, so the page itself
		// does not finish.
		web.getDownloadListener().onDownloadStart("http://127.0.0.1/s.mp3", "ua", "", "audio/mpeg", 3);
		Intent view = shadowOf(song).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/s.mp3", view.getDataString());
		assertFalse(song.isFinishing());
		song.backButton.performClick();
		// The back button finishes the page directly.
		assertTrue(song.isFinishing());
	}
}
