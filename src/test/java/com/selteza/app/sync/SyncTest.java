/*
 * Exercises the contacts sync account under Robolectric against a local server whose address goes
 * into the talk.server system property before each test. A TableProvider registered under the
 * contacts authority backs every contacts URI the tests touch, and setUp creates its raw contacts
 * table. One test drives the authenticator's add-account flow through the login screen, one runs
 * the sync adapter over phone rows, and one follows a Contacts app call row through the splash
 * screen to the call screen. tearDown clears the user state and the property, so the next test
 * starts logged out.
 */
package com.selteza.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.selteza.app.TableProvider;
import com.selteza.app.R;
import com.selteza.app.activities.CallOutActivity;
import com.selteza.app.activities.SplashActivity;
import com.selteza.app.AppHost;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.util.UserStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import standin.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts sync account: log in for it, sync the CMCC contacts into it, call from the Contacts app. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	/**
	 * Account name and login number shared by all tests.
	 */
	static final String PHONE = "13800138000";
	final StandinServer server = new StandinServer();
	final Application app = RuntimeEnvironment.getApplication();
	TableProvider contacts;

	@Before
	public void setUp() throws Exception {
		// server.start(0) returns the address published here, and it is set before any client is
		// built in the tests.
		System.setProperty("talk.server", server.start(0));
		contacts = TableProvider.setUp(ContactsContract.AUTHORITY);
		// Raw contacts get a deleted flag that defaults to 0.
		contacts.db.execSQL("CREATE TABLE t_raw_contacts (_id INTEGER PRIMARY KEY, deleted INTEGER DEFAULT 0)");
	}

	@After
	public void tearDown() {
		UserStateManager.getInstance().clearUserState();
		server.stop();
		System.clearProperty("talk.server");
	}

	/**
	 * Inserts one phone row with contact_id, display_name and data1 columns.
	 */
	void addPhone(int contactId, String name, String number) {
		ContentValues row = new ContentValues();
		row.put("contact_id", contactId);
		row.put("display_name", name);
		row.put("data1", number);
		app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
	}

	/**
	 * Counts the rows that match a raw SQL selection, closing the cursor before returning.
	 */
	int count(Uri uri, String selection) {
		Cursor c = app.getContentResolver().query(uri, null, selection, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void addAccountLogsInThroughTheAuthenticatorScreenOnce() throws Exception {
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		AccountAuthenticator authenticator = new AccountAuthenticator(Robolectric.setupService(AccountAuthenticatorService.class));
		// With no account yet, addAccount answers with an intent for the login screen rather than
		// a result.
		Intent intent = authenticator.addAccount(null, AccountConstants.ACCOUNT_TYPE, null, null, null).getParcelable(AccountManager.KEY_INTENT);
		final AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.login_phone_edit)).setText(PHONE);
		((EditText) activity.findViewById(R.id.login_pwd_edit)).setText("secret1");
		activity.findViewById(R.id.login_btn).performClick();
		// Login goes through the server, so this polls up to 250 times 20 ms, about 5 seconds,
		// idling the main looper so the posted result can finish the screen.
		for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(UserStateManager.getInstance().isLoggedIn());
		Account account = new Account(PHONE, AccountConstants.ACCOUNT_TYPE);
		// A successful login adds one account named by the phone number, turns on automatic
		// contact sync and returns the name in the result intent.
		assertEquals(account, AccountManager.get(app).getAccountsByType(AccountConstants.ACCOUNT_TYPE)[0]);
		assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY));
		assertEquals(PHONE, shadowOf(activity).getResultIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));

		// Once the account exists, a second addAccount returns a boolean result instead of another
		// login intent.
		Bundle again = authenticator.addAccount(null, AccountConstants.ACCOUNT_TYPE, null, null, null);
		assertTrue(again.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
		// The stored auth token is the password's hashCode written in decimal.
		assertEquals("" + "secret1".hashCode(), authenticator.getAuthToken(null, account, AccountConstants.ACCOUNT_AUTH_TOKEN_TYPE, null).getString(AccountManager.KEY_AUTHTOKEN));
	}

	@Test
	public void syncCopiesTheCmccContactsAndDropsTheRemovedOnes() {
		Account account = new Account(PHONE, AccountConstants.ACCOUNT_TYPE);
		AccountManager.get(app).addAccountExplicitly(account, "secret1", null);
		// Binding the sync service must yield a binder.
		assertNotNull(Robolectric.setupService(SyncService.class).onBind(null));
		// This number carries a country code, spaces and dashes; the sync is expected to store it
		// as the bare 11 digits checked below.
		addPhone(1, "张三", "+86 138-0013-8001");
		addPhone(2, "李四", "13000000000");
		addPhone(3, "王五", "13900139003");
		ContactSyncAdapter adapter = new ContactSyncAdapter(app, true);
		adapter.onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, new SyncResult());
		// A second run checks for duplicates: only two of the three phone rows become raw
		// contacts, and running again adds none.
		adapter.onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, new SyncResult());
		assertEquals(2, count(ContactsContract.RawContacts.CONTENT_URI, "account_name = '" + PHONE + "'"));
		assertEquals(1, count(ContactsContract.Data.CONTENT_URI, "mimetype = '" + ProfileCallContract.MIME_TYPE_PROFILE_CALL + "' AND data1 = '13800138001'"));
		// The sync leaves a marker in the account's user data.
		assertNotNull(AccountManager.get(app).getUserData(account, AccountConstants.SYNC_MARKER_KEY));

		// Removing a contact's phone row makes the next sync delete that contact's raw contact,
		// leaving one.
		app.getContentResolver().delete(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id = 3", null);
		adapter.onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, new SyncResult());
		assertEquals(1, count(ContactsContract.RawContacts.CONTENT_URI, "account_name = '" + PHONE + "'"));
	}

	@Test
	public void theContactsAppsCallRowStartsTheAppThatCallsTheContact() throws Exception {
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		UserStateManager.getInstance().setPassword("secret1");
		UserStateManager.getInstance().setPhoneNumber(PHONE);
		addPhone(5, "张三", "13800138001");
		ContentValues row = new ContentValues();
		row.put("contact_id", 5);
		row.put("mimetype", ProfileCallContract.MIME_TYPE_PROFILE_CALL);
		// A data row of the app's call mimetype for contact 5.
		Uri data = app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);

		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(data, ProfileCallContract.MIME_TYPE_PROFILE_CALL);
		// The manifest routes views of that mimetype to SelectContactActivity.
		assertEquals(SelectContactActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, view).setup().get();
		// It hands off at once, finishing and starting the splash screen.
		assertTrue(select.isFinishing());
		assertEquals(SplashActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

		// The host follows the app from its start: the main tabs look the contact up and start the call.
		List<Activity> screens = AppHost.start(new PrintStream(new ByteArrayOutputStream()));
		// The call screen may already be the third screen the host started. Otherwise the loop
		// polls the main tabs at index 1 for the next activity they start, for up to about 5
		// seconds.
		Intent callout = screens.size() > 2 ? screens.get(2).getIntent() : null;
		for (int i = 0; i < 250 && callout == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			callout = shadowOf(screens.get(1)).getNextStartedActivity();
		}
		assertEquals(CallOutActivity.class.getName(), callout.getComponent().getClassName());
		// The number comes from contact 5's phone row, the contact the data row points at.
		assertEquals("13800138001", callout.getStringExtra("CONTACT_PHONES"));
	}
}
