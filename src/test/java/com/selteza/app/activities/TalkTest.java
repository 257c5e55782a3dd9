/*
 * Robolectric tests of the Talk tab of the main tabs: the T9 keypad and its search, calls through
 * the server or the phone, the merged call history and the contacts list. Each test gets fresh
 * contact and call log providers from TableProvider and a cleared CallLogProvider singleton, then
 * adds rows with addContact() and addCall(). talkTab() starts the app, switches to the tab and
 * waits until the main activity holds one item per contact id. The other helpers press keypad
 * keys, click list rows and count system call log rows.
 */
package com.selteza.app.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.selteza.app.AppHost;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.TableProvider;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.SideBar;
import com.selteza.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Talk tab from the main tabs, with contacts and call log rows in test providers. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest extends MeHost {
	/**
	 * Test providers for contacts and the system call log; contacts.db is queried directly to
	 * count the contacts the page should load.
	 */
	TableProvider contacts, calls;

	@Before
	public void providers() throws Exception {
		// CallLogProvider keeps a static instance; clearing it by reflection keeps an instance
		// made in an earlier test out of this one.
		Field instance = CallLogProvider.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		contacts = TableProvider.setUp(ContactsContract.AUTHORITY);
		calls = TableProvider.setUp(CallLog.AUTHORITY);
		addContact(1, "张三", "+86 13800138001");
		addContact(2, "李四", "13000000000");
	}

	void addContact(int id, String name, String number) {
		ContentValues row = new ContentValues();
		row.put("contact_id", id);
		row.put("display_name", name);
		// data1 holds the number as typed, spaces and +86 included, and sort_key is the name
		// itself.
		row.put("data1", number);
		row.put("sort_key", name);
		CD12530Application.getInstance().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
	}

	TalkActivity talkTab() throws Exception {
		// AppHost output goes to a discarded stream; entry 1 of what it returns is the main tab
		// activity.
		main = (MainTabActivity) AppHost.start(new PrintStream(new ByteArrayOutputStream())).get(1);
		main.findViewById(R.id.RadioButton1).performClick();
		TalkActivity talk = (TalkActivity) AppHost.currentTab(main);
		// Distinct contact ids, not phone rows, set the count, so a contact with two numbers is
		// one item.
		await(() -> main.items != null && main.items.size() == DatabaseUtils.longForQuery(contacts.db, "SELECT COUNT(DISTINCT contact_id) FROM t_data_phones", null));
		return talk;
	}

	/**
	 * Each character presses the view whose id name is t9_dial_num plus that character, so only
	 * characters with such a key can be dialled.
	 */
	static void dial(TalkActivity talk, String digits) {
		for (char c : digits.toCharArray()) {
			talk.findViewById(talk.getResources().getIdentifier("t9_dial_num" + c, "id", talk.getPackageName())).performClick();
		}
	}

	void addCall(String number, int type, long ago, long duration) {
		ContentValues row = new ContentValues();
		row.put("number", number);
		row.putNull("name");
		row.put("type", type);
		// The call is dated ago milliseconds before now, so a larger ago sorts it as older.
		row.put("date", System.currentTimeMillis() - ago);
		row.put("duration", duration);
		CD12530Application.getInstance().getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
	}

	/**
	 * Counts every row in the system call log, which shows whether a delete reached it.
	 */
	int callRows() {
		Cursor c = CD12530Application.getInstance().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Builds a fresh row view for the position and fires the list's item click with id 0.
	 */
	static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/**
	 * Returns the next activity the main activity started, or null when the button started none.
	 */
	Intent callButton() {
		main.findViewById(R.id.bottom_call_btn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void pagerTabsKeypadAndDeleteMode() throws Exception {
		final TalkActivity talk = talkTab();
		// The keypad shows; touching the list folds it down to its strip, a tap on the strip brings it back.
		View strip = talk.findViewById(R.id.show_t9_keypad_layout), call = main.findViewById(R.id.bottom_call_btn);
		dial(talk, "138");
		// A touch on the history list folds the keypad after 138 was dialled.
		talk.findViewById(R.id.history_list).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(View.GONE, call.getVisibility());
		// Runs the main looper a second ahead so the fold has finished before the strip is tapped.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		strip.performClick();
		assertEquals(View.INVISIBLE, strip.getVisibility());
		assertEquals(View.VISIBLE, call.getVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		talk.contactRadio.performClick();
		assertEquals(1, talk.talkPager.getCurrentItem());
		// Returning the pager to page 0 checks the history radio, so pager and radios follow each
		// other both ways.
		talk.talkPager.setCurrentItem(0);
		assertTrue(talk.historyRadio.isChecked());

		talk.findViewById(R.id.history_trash_btn).performClick();
		assertTrue(talk.multiChoiceMode);
		assertEquals(View.VISIBLE, talk.multiBar.getVisibility());
		// Back in delete mode leaves that mode and brings the trash button back.
		talk.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(talk.multiChoiceMode);
		assertEquals(View.VISIBLE, talk.trashBtn.getVisibility());
	}

	@Test
	public void typedDigitsFindTheContactByNumberOrName() throws Exception {
		final TalkActivity talk = talkTab();
		View call = main.findViewById(R.id.bottom_call_btn);
		dial(talk, "13800");
		talk.findViewById(R.id.t9_delete_dial_btn).performClick();
		// Dialling 13800, deleting one digit and adding 01 gives 138001.
		dial(talk, "01");
		assertEquals("138001", talk.keypad.getPhone());
		await(() -> talk.searchAdapter.getCount() == 1);
		// The stored +86 13800138001 is matched and shown without its prefix and spaces.
		assertEquals("13800138001", talk.searchAdapter.getResult(0).getAbbreviation());
		assertEquals(View.VISIBLE, call.getVisibility());

		talk.findViewById(R.id.t9_delete_dial_btn).performLongClick();
		assertEquals("", talk.keypad.getPhone());
		assertEquals(View.GONE, call.getVisibility());
		// On a phone keypad 94264 spells zhang, the pinyin of 张三's surname, so he is the one
		// match.
		dial(talk, "94264");
		await(() -> talk.searchAdapter.getCount() == 1 && talk.searchAdapter.getResult(0).getPinyin().equals("张三"));
		// The added 8 leaves no match, and the search list hides.
		dial(talk, "8");
		await(() -> talk.searchList.getVisibility() == View.GONE);

		// Logged out, a free number asks to log in; the "?" key opens the start screen.
		talk.keypad.clearInput();
		dial(talk, "97");
		await(() -> talk.searchAdapter.getCount() == 1);
		click(talk.searchList, 0);
		assertEquals(talk.getString(R.string.dlg_api_notlogin), alert());
		talk.keypad.clearInput();
		talk.findViewById(R.id.t9_delete_dial_btn).performClick();
		assertEquals(StartMeActivity.class.getName(), shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCmccNumberCallsBackThroughTheServerAndIsAnsweredWhenItRings() throws Exception {
		logIn();
		CheckState autoAnswer = new CheckState();
		autoAnswer.setChecked(true);
		CD12530Application.getInstance().dataManager.setUserSettings(autoAnswer);
		TalkActivity talk = talkTab();
		// Cut short so that the first wait ends in the timeout dialog quickly.
		com.selteza.app.util.AppConfig.CALL_WAIT_LIMIT = 200;
		dial(talk, "13900139000");
		Intent intent = callButton();
		assertEquals("13900139000", intent.getStringExtra("CONTACT_PHONES"));
		final CallOutActivity callout = Robolectric.buildActivity(CallOutActivity.class, intent).setup().get();
		assertEquals(PHONE, text(callout, R.id.callout_tip_phone));

		// No ring within the wait: the timeout dialog; trying again asks the server once more.
		await(() -> shows(callout.getString(R.string.dlg_call_timeout)));
		AccountTest.press(false);
		// The retry shows on the server as two used minutes.
		await(() -> usedMinutes() == 2);
		CallLogEntry saved = CallLogProvider.getInstance(callout).queryLatest();
		assertEquals("13900139000", saved.getNumber());

		// Raised again so the second wait lasts until the simulated ring.
		com.selteza.app.util.AppConfig.CALL_WAIT_LIMIT = 30000;
		TelephonyManager telephony = (TelephonyManager) callout.getSystemService(Context.TELEPHONY_SERVICE);
		// A ring from the called number with auto answer on finishes the call-out page and records
		// a link time no earlier than the saved call.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900139000");
		assertTrue(callout.isFinishing());
		assertTrue(CallLogProvider.getInstance(callout).queryLastLink().getLinkTime() >= saved.getDate());

		// The callback lands in the system call log: the app's row takes its duration and the system row goes.
		addCall("13900139000", CallLog.Calls.INCOMING_TYPE, 0, 42);
		// The system row is removed once its 42 seconds have been copied onto the app's own row.
		await(() -> callRows() == 0);
		assertEquals(42, CallLogProvider.getInstance(callout).queryById(saved.getId()).getDuration());
	}

	long usedMinutes() {
		// Asks the server for the used call time of the logged-in phone.
		return new ServiceClient().getScoreInfo(PHONE).getScoreInfo().getCalltime_Used();
	}

	static boolean shows(String message) {
		return AccountTest.shows(message);
	}

	@Test
	public void otherNumbersDialDirectlyAndALongPressOffersTheViceNumbers() throws Exception {
		logIn();
		TalkActivity talk = talkTab();
		dial(talk, "13000000000");
		Intent intent = callButton();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		// A number that is not called back goes straight to the phone's own call with ACTION_CALL,
		// and the keypad is cleared.
		assertEquals("tel:13000000000", intent.getDataString());
		assertEquals("", talk.keypad.getPhone());

		// A service number can't be called back: the dialog offers the phone's own call.
		dial(talk, "12530");
		main.findViewById(R.id.bottom_call_btn).performClick();
		assertEquals(main.getString(R.string.dlg_call_invalid), alert());
		AccountTest.press(true);
		assertEquals("tel:12530", shadowOf(main).getNextStartedActivity().getDataString());
		talk.keypad.clearInput();

		// One vice number in the user state adds a second choice to the long-press dialog.
		AppConfig vices = new AppConfig();
		ViceNumber vice = new ViceNumber();
		vice.setType(1);
		vice.setPhone("12530100001");
		vice.setStatus(1);
		vices.setVices(new ViceNumber[] { vice });
		UserStateManager.getInstance().setViceInfo(vices);
		dial(talk, "13900139000");
		main.findViewById(R.id.bottom_call_btn).performLongClick();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_list);
		assertEquals(2, choices.getCount());
		((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_checkbox)).setChecked(true);
		click(choices, 1);
		assertEquals("12530100001", shadowOf(main).getNextStartedActivity().getStringExtra(CallOutActivity.EXTRA_FROM_VICE_NUMBER));
		assertEquals("12530100001", UserStateManager.getInstance().getViceInfo().getDefault_call_phone());
	}

	@Test
	public void historyMergesTheCallLogWithTheAppsCallsDeletesAndShowsOneNumbersCalls() throws Exception {
		addContact(4, "王小明", "139 1234 5678");
		addCall("+86 13912345678", CallLog.Calls.INCOMING_TYPE, 60000, 30);
		addCall("13912345678", CallLog.Calls.MISSED_TYPE, 90000, 0);
		addCall("13000000000", CallLog.Calls.OUTGOING_TYPE, 120000, 10);
		addCall("13587654321", CallLog.Calls.INCOMING_TYPE, 130000, 5);
		CallLogProvider.getInstance(CD12530Application.getInstance()).insert("王五", "13900139003", 0);
		final TalkActivity talk = talkTab();
		final CallHistoryAdapter history = talk.contactAdapter;
		// Newest first: the app's own call to 王五, then 王小明 with his two calls as one row showing
		// the later call's 30 seconds, then 李四, then the unknown number, whose remark holds its
		// location.
		await(() -> history.getCount() == 4 && history.getItemAt(3).getRemark() != null);
		assertEquals("王五", history.getItemAt(0).getName());
		assertEquals("王小明", history.getItemAt(1).getName());
		assertEquals(30, history.getItemAt(1).getDuration());
		assertEquals("李四", history.getItemAt(2).getName());
		assertTrue(history.getItemAt(3).getRemark(), history.getItemAt(3).getRemark().contains("中国移动"));
		// The location is cached now: the reload after the delete finds it with the server gone.
		server.stop();

		ListView list = (ListView) talk.findViewById(R.id.history_list);
		talk.trashBtn.performClick();
		click(list, 2);
		talk.findViewById(R.id.history_multi_del_btn).performClick();
		// Deleting 李四's row removes his one system call, leaving three, and the unknown number
		// moves up to index 2.
		await(() -> callRows() == 3 && history.getCount() == 3 && history.getItemAt(2).getRemark() != null);
		assertTrue(history.getItemAt(2).getRemark().contains("中国移动"));
		talk.findViewById(R.id.history_multi_cancel_btn).performClick();
		assertFalse(talk.multiChoiceMode);

		list.getAdapter().getView(1, null, list).findViewById(R.id.details_btn_layout).performClick();
		final HistoryDetailsActivity details = (HistoryDetailsActivity) start(talk);
		// The details page lists both of 王小明's calls.
		await(() -> details.adapter.getCount() == 2);
		assertEquals("王小明", text(details, R.id.info_username_text));
		ListView calls = (ListView) details.findViewById(R.id.call_history_list);
		click(calls, 0);
		// Calling from the details while logged out asks to log in.
		assertEquals(details.getString(R.string.dlg_api_notlogin), alert());
		calls.getAdapter().getView(0, null, calls).findViewById(R.id.check_cbb).performClick();
		assertTrue(details.multiChoiceMode);
		details.findViewById(R.id.history_multi_check_all_btn).performClick();
		details.findViewById(R.id.history_multi_del_btn).performClick();
		assertTrue(details.isFinishing());
		// Deleting both calls leaves only the unknown number's call in the system log.
		await(() -> callRows() == 1);
	}

	@Test
	public void contactsListWithIndexRefreshDetailsAndSearch() throws Exception {
		// Contact 1 gets a second, landline number, so 张三 has one free and one normal number.
		addContact(1, "张三", "01012345678");
		final TalkActivity talk = talkTab();
		talk.contactRadio.performClick();
		PullToRefreshListView pull = (PullToRefreshListView) talk.findViewById(R.id.contacts_list_view);
		ListView rows = pull.getRefreshableView();
		assertEquals(3, rows.getCount());
		SideBar bar = (SideBar) talk.findViewById(R.id.alphabetButton);
		// A touch at the bottom of the side bar picks Z and selects row 2 of the list.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
		assertEquals("Z", text(talk, R.id.section_toast_text));
		assertEquals(2, rows.getSelectedItemPosition());

		addContact(3, "王五", "13900139003");
		addContact(5, "Bob Smith", "13700137000");
		// Down, two moves and up drag the list far enough for its pull-to-refresh, which reloads
		// with the two new contacts.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		}
		await(() -> main.items.size() == 4);

		// After the reload row 4 is 张三.
		click(rows, 4);
		ContactDetailsActivity details = (ContactDetailsActivity) start(talk);
		assertEquals("张三", text(details, R.id.info_username_text));
		ListView free = (ListView) details.findViewById(R.id.phone_list_1);
		ListView normal = (ListView) details.findViewById(R.id.phone_list_2);
		assertEquals("13800138001", free.getAdapter().getItem(0));
		click(normal, 0);
		assertEquals("tel:01012345678", shadowOf(details).getNextStartedActivity().getDataString());

		talk.findViewById(R.id.talk_contact_search_layout).performClick();
		final ContactSearchActivity search = (ContactSearchActivity) start(talk);
		((EditText) search.findViewById(R.id.contact_search_txt)).setText("ww");
		await(() -> search.adapter.getCount() == 1 && search.adapter.getResult(0).getAbbreviation().equals("13900139003"));
		((EditText) search.findViewById(R.id.contact_search_txt)).setText("bob");
		await(() -> search.adapter.getCount() == 1 && search.adapter.getResult(0).getAbbreviation().equals("13700137000"));
		search.findViewById(R.id.contact_search_clear_btn).performClick();
		assertEquals(0, search.adapter.getCount());
	}

	@Test
	public void leavingTheTabBeforeItsContactsLoadEndsQuietly() throws Exception {
		talkTab();
		List<Runnable> loads = new ArrayList<Runnable>();
		// AsyncTasks are collected here instead of being run, so the contact loads can run after
		// the page is gone.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<TalkActivity> left = Robolectric.buildActivity(TalkActivity.class);
		shadowOf(left.get()).setParent(main);
		left.setup().destroy();
		for (Runnable load : loads) {
			load.run();
		}
		// The test passes if the late loads and their main-thread results throw nothing on the
		// destroyed page.
		ShadowLooper.idleMainLooper();
	}

}
