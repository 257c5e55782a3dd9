/*
 * Drives the hearts screens against an OtherServer created for ME before each test and stopped
 * after it. The tests cover the online list's line call and its callback ring, the refused call
 * when time is used up, the ask-chat pager and the profile's fan and flower lists. names reads
 * nicknames from any list adapter, OtherServer.until is handed each condition that depends on
 * loaded data, and next returns the activity a screen started.
 */
package com.selteza.app.act.hearts;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.FlowerRecordInfo;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.activities.HeartbeatActivity;
import com.selteza.app.activities.UserActivity;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.model.bean.CheckState;
import com.selteza.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.selteza.api.OtherServer.next;
import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeartsTest {
	private static final String ME = "13800138000";
	private OtherServer server;

	@Before
	public void start() throws Exception {
		server = new OtherServer(ME);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The nicknames a list's adapter shows (rows of type 3). */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// The null-adapter check lets this return an empty list before the first load. Only type-3
		// rows are collected; each is cast to LookUserInfo or else FlowerRecordInfo, so any other
		// type-3 item would throw ClassCastException.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ListItem && ((ListItem) item).getItemType() == 3) {
				names.add(item instanceof LookUserInfo ? ((LookUserInfo) item).getNickname()
						: ((FlowerRecordInfo) item).getNickname());
			}
		}
		return names;
	}

	static ListView refreshList(Activity page) {
		return ((PullToRefreshListView) page.findViewById(R.id.refresh_list)).getRefreshableView();
	}

	private static ListView page(ViewPager pager, int i) {
		// Takes child 0 of the page's frame as its ListView, so a change to the fragment layout
		// breaks this lookup.
		return (ListView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
	}

	/** A woman's list (it shows the men online), and the line call its only row's call button opens. */
	private static LineCallOutActivity lineCallFromTheList(HeartbeatActivity[] list) {
		// ME is made the 2 user the list is for, and the single 1 user registered next is the only
		// row it can show.
		LoginManager.getInstance().setUserInfo(OtherServer.user(ME, "me", 2, ME));
		OtherServer.user("13700000000", "he", 1, ME);
		list[0] = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		ListView rows = refreshList(list[0]);
		until(() -> names(rows).equals(Arrays.asList("he")));
		// With one user shown, getCount() - 2 addresses his row, which leaves one row of another
		// kind after it; the click on item_call opens LineCallOutActivity.
		rows.getAdapter().getView(rows.getAdapter().getCount() - 2, null, rows).findViewById(R.id.item_call).performClick();
		return next(list[0], LineCallOutActivity.class);
	}

	@Test
	public void lineCallFromTheListWaitsForTheCallbackAndAnswersItsRing() {
		// Auto answer is switched on in the user settings before the call, so the later ring is
		// answered without a tap.
		CheckState autoAnswer = new CheckState();
		autoAnswer.setChecked(true);
		DataCenter.getInstance().setUserSettings(autoAnswer);
		LineCallOutActivity wait = lineCallFromTheList(new HeartbeatActivity[1]);
		// The ring arrives with +86 in front of the waited-for number yet is still answered, as
		// the log line shows. The call then appears first in the history under his nickname.
		until(() -> "10000000001".equals(wait.callerNumber));
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "+8610000000001");
		assertTrue(wait.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("talkapp").stream().anyMatch(l -> l.msg.equals("自动接听 +8610000000001 来电")));
		assertEquals("he", new ApiClient().fetchCallHistory().getList().get(0).getNickname());
	}

	@Test
	public void lineCallWithTheTimeUsedUpGoesBackToTheTimeOverDialog() {
		String him = OtherServer.user("13700000000", "he", 1, ME).getUid();
		// Six earlier line calls with 0 use up the time for this pair, so the call from the list
		// is refused and the wait screen returns ack code 800005.
		for (int i = 0; i < 6; i++) {
			new ApiClient().lineCall(him, 0);
		}
		HeartbeatActivity[] list = new HeartbeatActivity[1];
		LineCallOutActivity wait = lineCallFromTheList(list);
		until(wait::isFinishing);
		assertEquals("800005", shadowOf(wait).getResultIntent().getStringExtra(LineCallOutActivity.ACK_CODE));
		// result hands the finished wait screen's result back to the list, which reacts by showing
		// the dialog with the charge button.
		OtherServer.result(list[0], wait);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.charge_make_btn).isShown());
	}

	@Test
	public void askChatListsPublishersAndItsHistoryTheUsersCalled() throws Exception {
		OtherServer.user("13700000001", "she", 2, ME);
		OtherServer.login("13700000001");
		File voice = File.createTempFile("voice", ".mp3");
		// She uploads a voice while logged in as herself, which puts her in the ask-chat list.
		// After logging back in as ME, the line call to "called" gives ME's history its only row.
		new ApiClient().uploadVoice(voice, 3, true);
		OtherServer.login(ME);
		new ApiClient().lineCall(OtherServer.user("13700000002", "called", 1, ME).getUid(), 0);

		AskchatActivity ask = Robolectric.buildActivity(AskchatActivity.class).setup().get();
		ViewPager pager = (ViewPager) ask.findViewById(R.id.viewPager);
		// both pages are made at once: the list, then the history, each a ListView in the fragment's frame
		until(() -> names(page(pager, 0)).equals(Arrays.asList("she")));
		((RadioButton) ask.findViewById(R.id.top_history_rdo)).setChecked(true);
		// Checking the history radio button moves the pager to page 1, and the history page then
		// lists the called user.
		assertEquals(1, pager.getCurrentItem());
		until(() -> names(page(pager, 1)).equals(Arrays.asList("called")));
	}

	@Test
	public void profileCountsFansAndFlowersAndListsBoth() {
		String me = OtherServer.user(ME, "me", 2, ME).getUid();
		OtherServer.user("13700000003", "giver", 1, ME);
		OtherServer.login("13700000003");
		// The giver's line call with 3 and his follow give ME's profile a flower count of 3 and
		// one fan, each read after logging back in as ME.
		new ApiClient().lineCall(me, 3);
		new ApiClient().addAttention(me);
		OtherServer.login(ME);

		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		until(() -> ((TextView) user.findViewById(R.id.user_stat_flower)).getText().toString().equals("鲜花 3"));
		assertEquals("粉丝 1", ((TextView) user.findViewById(R.id.user_stat_fans)).getText().toString());
		user.doStatFansHandler(null);
		AttentionListActivity fans = next(user, AttentionListActivity.class);
		until(() -> names((ListView) fans.findViewById(R.id.attention_list)).equals(Arrays.asList("giver")));

		user.doStatFlowerHandler(null);
		FlowerRecordActivity records = next(user, FlowerRecordActivity.class);
		ListView rows = refreshList(records);
		until(() -> names(rows).equals(Arrays.asList("giver")));
		// The click uses position 1 for the giver's row, and the review page it opens must show
		// his nickname.
		rows.performItemClick(null, 1, 1);
		ReviewUserActivity giver = next(records, ReviewUserActivity.class);
		assertEquals("giver", ((TextView) giver.findViewById(R.id.review_nickname)).getText().toString());
	}
}
