package com.iflytek.zxdgweb.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.zxdgweb.Config;
import com.iflytek.zxdgweb.DiangeWebHelper;
import com.selteza.app.R;
import com.selteza.app.activities.DiscoverDiangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZxdgWebTest {

	/** The phone's contacts: the rows a test inserts, answered to Phone queries. */
	public static class Contacts extends ContentProvider {
		private final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores selection and order, so every row comes back; each projection column is read
		 * from the row by name and is null where absent.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
			return cursor;
		}
		@Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
		@Override public String getType(Uri uri) { return null; }
		/**
		 * delete and update change nothing and report 0 rows.
		 */
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private static void until(BooleanSupplier done) throws InterruptedException {
		// Runs up to 500 rounds of a 10 ms sleep and a main looper idle, for about 5 s in all.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static WebView web(Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	/** The song page as DiscoverDiangeActivity opens it, with the page's contact request passed to its bridge. */
	private static IntentForResult pageAsksForContacts(DiscoverDiangeActivity page) {
		assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "zxdg://selectcontacts?max=1"));
		return shadowOf(page).getNextStartedActivityForResult();
	}

	private static void insert(String name, String number) {
		ContentValues row = new ContentValues();
		row.put(Phone.DISPLAY_NAME, name);
		row.put(Phone.NUMBER, number);
		// The number doubles as the contact id, so every row has a distinct id.
		row.put(Phone.CONTACT_ID, number);
		// Any context's resolver reaches the provider registered under the contacts authority.
		Robolectric.buildActivity(Activity.class).get().getContentResolver().insert(Phone.CONTENT_URI, row);
	}

	@Test
	public void diangePageAndOwnActivityLoadTheSongPageAndTheBridgeOpensTheChooser() {
		DiscoverDiangeActivity page = Robolectric.buildActivity(DiscoverDiangeActivity.class).setup().get();
		assertEquals(Config.BaseUrl + "?appid=YOUR_APP_ID", shadowOf(web(page)).getLastLoadedUrl());
		// The header name is checked exactly as it is spelled.
		assertEquals("1", shadowOf(web(page)).getLastAdditionalHttpHeaders().get("ablity"));

		// Plain http links are left to the web view.
		assertFalse(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "http://127.0.0.1/next.html"));
		IntentForResult chooser = pageAsksForContacts(page);
		assertEquals(ContactChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
		assertEquals(ActivityJumper.RequestCode.Contact, chooser.requestCode);
		assertEquals(1, chooser.intent.getIntExtra("MAX_SELECT", 0));

		// The helper passes id2 as appid; the intent it starts is built into ZxdgWebActivity to
		// check that.
		DiangeWebHelper.startDiangWebActivity(page, "id2", "key12");
		Activity own = Robolectric.buildActivity(ZxdgWebActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals(Config.BaseUrl + "?appid=id2", shadowOf((WebView) own.findViewById(R.id.zxdg_weblayout_webview)).getLastLoadedUrl());
	}

	@Test
	public void aFailedLoadReportsFailureOnceAndTheReloadSucceeds() {
		final List<String> events = new ArrayList<String>();
		WebView webView = new WebView(Robolectric.buildActivity(Activity.class).get());
		DiangeWebHelper helper = new DiangeWebHelper(Robolectric.buildActivity(Activity.class).get(), webView, new DiangeWebHelper.IWebLoad() {
			public void onLoadingWeb() { events.add("loading"); }
			public void onLoadWebSuccess() { events.add("ok"); }
			public void onLoadWebFailure() { events.add("fail"); }
		}, "id", "key12");
		WebViewClient client = shadowOf(webView).getWebViewClient();
		helper.load();
		client.onReceivedError(webView, -2, "offline", "u");
		helper.reload();
		client.onPageFinished(webView, "u");
		// Each load reports loading, and only its own outcome follows: fail after the error, and
		// ok after the reload finishes.
		assertEquals("[loading, fail, loading, ok]", events.toString());
	}

	@Test
	public void chooserListsFiltersAndReturnsTheSelectedContactsToThePage() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		insert("张三", "138-0000-0001");
		insert("李四", "+86 139 0000 0002");
		insert("总机", "010-12345678");
		DiscoverDiangeActivity page = Robolectric.buildActivity(DiscoverDiangeActivity.class).setup().get();
		IntentForResult asked = pageAsksForContacts(page);
		final ContactChooserActivity chooser = Robolectric.buildActivity(ContactChooserActivity.class, asked.intent).setup().get();
		// The list fills asynchronously, so the test waits for all three contacts.
		until(() -> chooser.mContactChooseAdapter.getCount() == 3);

		// Rows show numbers with spaces, dashes and the +86 prefix stripped; for example, +86 139
		// 0000 0002 becomes 13900000002.
		tapRow(chooser, "13900000002");
		tapRow(chooser, "13800000001");
		tapRow(chooser, "01012345678");
		// With a limit of 1, the second and third taps are refused: the count stays at 1, and
		// tapping 13900000002 again leaves nothing selected, which disables send.
		assertEquals("确定(1)", chooser.mSendBtn.getText().toString());
		tapRow(chooser, "13900000002");
		assertFalse(chooser.mSendBtn.isEnabled());

		((EditText) chooser.findViewById(R.id.filter_edit)).setText("zhang");
		until(() -> chooser.mContactChooseAdapter.getCount() == 1);
		tapRow(chooser, "13800000001");
		chooser.mSendBtn.performClick();
		assertTrue(chooser.isFinishing());

		// Hands the chooser's result back under the intent the page started it with, as Android
		// does.
		shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		String call = shadowOf(web(page)).getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:"));
		// The page receives one entry with id 0, the normalized phone and the name, together with
		// result 1.
		assertTrue(call, call.contains("zxdgActionEnd('selectcontacts',{\"result\":\"1\",\"addressbook\":[{\"id\":\"0\",\"phone\":\"13800000001\",\"name\":\"张三\"}]})"));
	}

	/** Taps the row of the list showing that number, as the user does. */
	private static void tapRow(ContactChooserActivity chooser, String number) {
		for (int i = 0; i < chooser.mContactChooseAdapter.getCount(); i++) {
			// Builds each row fresh from the adapter instead of reading the list view's children.
			android.view.View row = chooser.mContactChooseAdapter.getView(i, null, chooser.mContactsListView);
			if (number.equals(((TextView) row.findViewById(R.id.caller_tv)).getText().toString())) {
				row.findViewById(R.id.contact_info_layout).performClick();
				return;
			}
		}
		// Fails when no row shows that number, for example after a filter has hidden it.
		throw new AssertionError("no row " + number);
	}
}
