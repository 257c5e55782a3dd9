/*
 * Tests the heartbeat list and the mystery-line calls against an OtherServer that plays the
 * backend for ME. It covers paging in pages of 50, refresh, caching of the first page, a follow
 * made on the review screen, the call and follow buttons, and the mystery-line shortcut. Users are
 * seeded with OtherServer.user before a page is built. users() reads back the nicknames of the
 * user rows only, skipping the pull header, shortcut and footer rows. Each test starts a fresh
 * server in start() and stops it in stop().
 */
package com.selteza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.app.Apps;
import com.selteza.app.R;
import com.selteza.app.act.hearts.ReviewUserActivity;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.act.hearts.vo.ShortcutItem;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.model.bean.CheckState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatActivityTest {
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

	private static List<String> users(HeartbeatActivity page) {
		ListView list = page.refreshListView.getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ListItem item = (ListItem) list.getAdapter().getItem(i); // null: the list's pull header
			assertFalse("no ad row: the ad stand-in loads none", item != null && item.getItemType() == 6);
			if (item instanceof LookUserInfo) {
				names.add(((LookUserInfo) item).getNickname());
			}
		}
		return names;
	}

	@Test
	public void listShowsOnlineUsersPagesRefreshesAndCachesTheFirstPage() {
		// 51 users is one more than a page, so the second page holds exactly one.
		for (int i = 0; i < 51; i++) {
			OtherServer.user(String.format("1390000%04d", i), "u" + i, 2, ME);
		}
		OtherServer.user("13700000000", "he", 1, ME);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		// the configuration comes 1 s after start and switches the list to the online users, newest first
		until(() -> users(page).size() == 50);
		// The list is newest first, so the last user seeded (u50) comes first.
		assertEquals("u50", users(page).get(0));

		ListView list = page.refreshListView.getRefreshableView();
		int footer = list.getAdapter().getCount() - 1;
		// The last adapter position is the load-more footer. Clicking it fetches the next page,
		// which appends u0 at index 50.
		list.performItemClick(null, footer, footer);
		until(() -> users(page).size() == 51);
		assertEquals("u0", users(page).get(50));

		OtherServer.user("13600000000", "new", 2, ME);
		page.refreshListView.refresh();
		// A refresh reloads only the first page, which drops the second page, so the list goes
		// back to 50 rows with "new" on top.
		until(() -> users(page).size() == 50 && users(page).get(0).equals("new"));

		// The inner HTTP server is stopped, yet a new page still lists 50 users, so that first
		// page comes from the cache.
		server.server.stop();
		HeartbeatActivity again = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		until(() -> users(again).size() == 50);
	}

	@Test
	public void openedAfterTheTabsLoadedTheConfigurationListsTheOnlineUsers() {
		OtherServer.user("13700000001", "she", 2, ME);
		// the main tabs start the background task, which loads the configuration
		Apps.getInstance().startBackgroundTask();
		// Header info appearing in the DataCenter marks that the background task has loaded the
		// configuration.
		until(() -> Apps.getInstance().dataManager.getHeaderInfo() != null);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		until(() -> users(page).size() == 1);
	}

	@Test
	public void theListEndReachedTwiceWhileLoadingLoadsThatPageOnce() {
		for (int i = 0; i < 101; i++) {
			OtherServer.user(String.format("1390000%04d", i), "u" + i, 2, ME);
		}
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		until(() -> users(page).size() == 50 && !page.canLoadMore());
		page.onLastItemVisible();
		page.onLastItemVisible();
		// Two end-of-list calls made back to back give 100 users, one more page. A third call
		// after that load finishes brings in the last user.
		until(() -> users(page).size() == 100 && !page.canLoadMore());
		page.onLastItemVisible();
		until(() -> users(page).size() == 101);
	}

	@Test
	public void aFollowMadeOnTheReviewScreenShowsInTheRow() {
		OtherServer.user("13700000001", "she", 2, ME);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		ListView list = page.refreshListView.getRefreshableView();
		until(() -> users(page).size() == 1);
		// The last user row sits just before the footer, hence count - 2.
		int row = list.getAdapter().getCount() - 2;
		list.performItemClick(null, row, row);
		// the screen gets its own copy of the user, as across processes
		Parcel parcel = Parcel.obtain();
		shadowOf(page).getNextStartedActivity().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ReviewUserActivity review = Robolectric.buildActivity(ReviewUserActivity.class,
				Intent.CREATOR.createFromParcel(parcel)).setup().get();
		// Following from the review screen turns its button into the unfollow label once the
		// server confirms.
		review.doAttentionHandler(null);
		until(() -> ((TextView) review.findViewById(R.id.review_attention_btn)).getText().toString()
				.equals(review.getString(R.string.heartbeat_unfollow)));
		review.onGoBackHandler(null);
		// Because the screen holds its own copy of the user, the row changes only when the
		// review's result is delivered back to the page.
		OtherServer.result(page, review);
		assertEquals(1, ((LookUserInfo) list.getAdapter().getItem(row)).getAttention());
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message)).getText().toString();
	}

	@Test
	public void mysteryLineShortcutConnectsToSomeoneOnlineAndAnswersTheRing() {
		OtherServer.user("13700000000", "he", 1, ME);
		CheckState autoAnswer = new CheckState();
		autoAnswer.setChecked(true);
		// A checked CheckState saved as the user settings turns auto answer on. Without it the
		// ringing call would not be answered.
		DataCenter.getInstance().setUserSettings(autoAnswer);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		ListView list = page.refreshListView.getRefreshableView();
		// the configuration turns the shortcut on, first in the list, under its configured title
		until(() -> list.getAdapter().getItem(1) instanceof ShortcutItem
				&& "神秘连线".equals(((ShortcutItem) list.getAdapter().getItem(1)).getTitle()));
		// Position 1 is the first item after the pull header at position 0.
		list.performItemClick(null, 1, 1);
		MysterylineActivity line = OtherServer.next(page, MysterylineActivity.class);
		line.doTipsHandler(null);
		// The rule text is formatted with 30 and the configured matching description.
		assertEquals(line.getString(R.string.mysteryline_event_rule_content, 30, "每次连线随机匹配一位在线用户。"), dialogMessage());

		line.doConnectingHandler(null);
		MysterylineCalloutActivity wait = OtherServer.next(line, MysterylineCalloutActivity.class);
		// targetNumber is set once the server has matched someone. A ring from that number then
		// closes the waiting screen and logs the auto answer under the "talkapp" tag.
		until(() -> "10000000001".equals(wait.targetNumber));
		TelephonyManager phone = (TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10000000001");
		assertTrue(wait.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("talkapp").stream().anyMatch(l -> l.msg.equals("自动接听 10000000001 来电")));
	}

	@Test
	public void mysteryLineWithNobodyOnlineOffersARetry() {
		MysterylineCalloutActivity wait = Robolectric.buildActivity(MysterylineCalloutActivity.class).setup().get();
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// With nobody seeded, the call fails with the server's error code 700001. After a user is
		// seeded, OK retries and connects.
		assertEquals("呼叫失败：暂时没有可以连线的用户(700001)", dialogMessage());
		OtherServer.user("13700000000", "he", 1, ME);
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_btn).performClick();
		until(() -> "10000000001".equals(wait.targetNumber));
	}

	@Test
	public void aRowIsCalledThroughACallRequestAndFollowed() {
		OtherServer.user("13700000001", "she", 2, ME);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		ListView list = page.refreshListView.getRefreshableView();
		until(() -> users(page).size() == 1);
		// getView builds the row directly, so its buttons can be clicked without laying out the
		// list.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
		row.findViewById(R.id.item_call).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent dial = shadowOf(page).getNextStartedActivity();
		// Choosing item 0 in the call dialog goes through a call request, and the page then dials
		// the number the server returns.
		assertEquals(Intent.ACTION_DIAL + " tel:10000000002", dial.getAction() + " " + dial.getData());

		row.findViewById(R.id.item_attention).performClick();
		// the first follow explains following first
		assertEquals(page.getString(R.string.dlg_each_attention), dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_btn).performClick();
		// Confirming the explanation completes the follow, so page 1 of the server's attention
		// list then holds one entry.
		until(() -> new ApiClient().fetchAttentions(1).getList().size() == 1);
	}
}
