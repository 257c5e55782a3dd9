package com.selteza.app.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.selteza.app.AppHost;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.TableProvider;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.util.UserStateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Talk tab from the main tabs, with contacts and call log rows in test providers. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest extends MeHost {
	TableProvider contacts, calls;

	@Before
	public void providers() throws Exception {
		Field instance = CallLogProvider.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		contacts = TableProvider.setUp(ContactsContract.AUTHORITY);
		calls = TableProvider.setUp(CallLog.AUTHORITY);
		addContact(1, "张三", "138 0013 8001");
		addContact(2, "李四", "13000000000");
	}

	void addContact(int id, String name, String number) {
		ContentValues row = new ContentValues();
		row.put("contact_id", id);
		row.put("display_name", name);
		row.put("data1", number);
		row.put("sort_key", name);
		CD12530Application.getInstance().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
	}

	TalkActivity talkTab() throws Exception {
		main = (MainTabActivity) AppHost.start(new PrintStream(new ByteArrayOutputStream())).get(1);
		main.findViewById(R.id.RadioButton1).performClick();
		TalkActivity talk = (TalkActivity) AppHost.currentTab(main);
		await(() -> main.items != null && main.items.size() == 2);
		return talk;
	}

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
		row.put("date", System.currentTimeMillis() - ago);
		row.put("duration", duration);
		CD12530Application.getInstance().getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
	}

	int callRows() {
		Cursor c = CD12530Application.getInstance().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	Intent callButton() {
		main.findViewById(R.id.bottom_call_btn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void pagerTabsKeypadAndDeleteMode() throws Exception {
		final TalkActivity talk = talkTab();
		talk.contactRadio.performClick();
		assertEquals(1, talk.talkPager.getCurrentItem());
		talk.talkPager.setCurrentItem(0);
		assertTrue(talk.historyRadio.isChecked());

		talk.findViewById(R.id.history_trash_btn).performClick();
		assertTrue(talk.multiChoiceMode);
		assertEquals(View.VISIBLE, talk.multiBar.getVisibility());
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
		dial(talk, "01");
		assertEquals("138001", talk.keypad.getPhone());
		await(() -> talk.searchAdapter.getCount() == 1);
		assertEquals("13800138001", talk.searchAdapter.getResult(0).getAbbreviation());
		assertEquals(View.VISIBLE, call.getVisibility());

		talk.findViewById(R.id.t9_delete_dial_btn).performLongClick();
		assertEquals("", talk.keypad.getPhone());
		assertEquals(View.GONE, call.getVisibility());
		dial(talk, "94264");
		await(() -> talk.searchAdapter.getCount() == 1 && talk.searchAdapter.getResult(0).getPinyin().equals("张三"));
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
		com.selteza.app.util.AppConfig.CALL_WAIT_LIMIT = 200;
		dial(talk, "13900139000");
		Intent intent = callButton();
		assertEquals("13900139000", intent.getStringExtra("CONTACT_PHONES"));
		final CallOutActivity callout = Robolectric.buildActivity(CallOutActivity.class, intent).setup().get();
		assertEquals(PHONE, text(callout, R.id.callout_tip_phone));

		// No ring within the wait: the timeout dialog; trying again asks the server once more.
		await(() -> shows(callout.getString(R.string.dlg_call_timeout)));
		AccountTest.press(false);
		await(() -> usedMinutes() == 2);
		CallLogEntry saved = CallLogProvider.getInstance(callout).queryLatest();
		assertEquals("13900139000", saved.getName());

		com.selteza.app.util.AppConfig.CALL_WAIT_LIMIT = 30000;
		TelephonyManager telephony = (TelephonyManager) callout.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900139000");
		assertTrue(callout.isFinishing());
		assertTrue(CallLogProvider.getInstance(callout).queryLastLink().getLinkTime() >= saved.getDate());

		// The callback lands in the system call log: the app's row takes its duration and the system row goes.
		addCall("13900139000", CallLog.Calls.INCOMING_TYPE, 0, 42);
		await(() -> callRows() == 0);
		assertEquals(42, CallLogProvider.getInstance(callout).queryById(saved.getId()).getDuration());
	}

	long usedMinutes() {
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
		assertEquals("tel:13000000000", intent.getDataString());
		assertEquals("", talk.keypad.getPhone());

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
}
