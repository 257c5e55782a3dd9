/*
 * Tests the Discover tab as it looks after the full app start. It covers share and event minutes
 * taken from stored share info, the latest push message with its unread dot, each row opening its
 * page, the back key sending the user home, and the vice row depending on login state. discover()
 * and open() are package-static so DiscoverSongActivityTest can reuse them. open() turns the
 * intent that a click started into a real activity, because Robolectric only records started
 * intents and does not launch them.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteza.app.AppHost;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.api.model.PushMessage;
import com.selteza.app.data.AppConfig;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.UserStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

	/** The Discover tab as the app shows it after its start. */
	static DiscoverActivity discover() {
		List<Activity> screens = AppHost.start(new PrintStream(new ByteArrayOutputStream()));
		// AppHost.start returns the screens in the order they started. The last one is the main
		// tab activity, and right after start its current tab must be Discover or this cast fails.
		return (DiscoverActivity) AppHost.currentTab((MainTabActivity) screens.get(screens.size() - 1));
	}

	/** Clicks the row and starts the page its listener asks for, as Android would. */
	static Activity open(Activity from, View row) {
		row.performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each open() sees
		// only the intent its own click produced. If the click started nothing it returns null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The target class is resolved from the intent's component and built with that same
			// intent, so extras reach the new page as Android would pass them.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String value(Activity a, int row) {
		return ((TextView) a.findViewById(row).findViewById(R.id.lb_value)).getText().toString();
	}

	private static ShareTimeInfo share(long qzone, long sina, long weixin, long hongbao) {
		ShareTimeInfo info = new ShareTimeInfo();
		info.setQzone(qzone);
		info.setSina(sina);
		info.setWeixinCircle(weixin);
		info.setHongbao(hongbao);
		return info;
	}

	@Test
	public void countsComeFromStoredShareInfoAndFollowItsChanges() {
		DataCenter data = CD12530Application.getInstance().dataManager;
		// The events row shows the hongbao count on its own: 4 becomes "+4分钟". The sina value of
		// -1 takes no part in the share total.
		data.setShareTimeInfo(share(2, -1, 3, 4));
		DiscoverActivity discover = discover();
		// only positive counts add up: 2 + 3
		assertEquals("+5分钟", value(discover, R.id.discover_nav_share_lbtn));
		assertEquals("+4分钟", value(discover, R.id.discover_nav_events_lbtn));

		data.setShareTimeInfo(share(0, -1, 0, 0));
		// With every count zero or negative both labels become empty. The main looper is idled
		// first so the change notification from DataCenter reaches the tab.
		ShadowLooper.idleMainLooper();
		assertEquals("", value(discover, R.id.discover_nav_share_lbtn));
		assertEquals("", value(discover, R.id.discover_nav_events_lbtn));
	}

	@Test
	public void latestStoredMessageShowsWithUnreadDot() {
		DiscoverActivity discover = discover();
		// createTime uses Gson's default date format. The tab shows only the month and day, so Mar
		// 5 becomes "3月5日".
		CD12530Application.getInstance().dataManager.saveMessages(new Gson().fromJson(
				"[{id:'7',title:'t',content:'今晚有新电台',createTime:'Mar 5, 2015 10:00:00 AM'}]", PushMessage[].class));
		ShadowLooper.idleMainLooper();
		assertEquals("今晚有新电台", ((TextView) discover.findViewById(R.id.message_content_value_txt)).getText().toString());
		assertEquals("3月5日", ((TextView) discover.findViewById(R.id.message_content_time_txt)).getText().toString());
		assertEquals(View.VISIBLE, discover.findViewById(R.id.message_dot_v).getVisibility());
	}

	@Test
	public void eachRowOpensItsPageAndBackGoesHome() {
		DiscoverActivity discover = discover();
		int[] rows = {R.id.discover_nav_song_lbtn, R.id.discover_nav_listen_lbtn, R.id.discover_nav_share_lbtn,
				R.id.discover_nav_idea_lbtn, R.id.discover_nav_events_lbtn};
		Class<?>[] pages = {DiscoverSongActivity.class, ListenActivity.class, ShareAppActivity.class,
				IdeaActivity.class, EventsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			Activity page = open(discover, discover.findViewById(rows[i]));
			assertEquals(pages[i], page.getClass());
			assertFalse(page.isFinishing());
		}
		// The message row is reached through the parent of its time text rather than through an id
		// of its own.
		View messageRow = (View) discover.findViewById(R.id.message_content_time_txt).getParent();
		assertEquals(MessageActivity.class, open(discover, messageRow).getClass());

		// Back is consumed (true) and starts a home-category intent, and the tab does not finish,
		// so it is still there when the app is reopened.
		assertTrue(discover.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(discover).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(discover.isFinishing());
	}

	@Test
	public void viceRowPromptsLoginThenOpensRegistrationOrSettings() {
		UserStateManager user = UserStateManager.getInstance();
		user.clearUserState();
		DiscoverActivity discover = discover();
		View vice = discover.findViewById(R.id.discover_nav_vice_lbtn);
		vice.performClick();
		// With no user signed in, the click starts no page and shows a login prompt dialog
		// instead.
		assertNull(shadowOf(discover).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		user.setPhoneNumber("13800000001");
		user.setPassword("pw");
		// A signed-in user without vice info is sent to registration. Once vice info lists a vice
		// with order 1, the same row opens settings, which shows that vice's phone in slot 1.
		assertEquals(MeViceRegActivity.class, open(discover, vice).getClass());
		user.setViceInfo(new Gson().fromJson("{vices:[{order:1,phone:'13800000002',status:1}]}", AppConfig.class));
		Activity settings = open(discover, vice);
		assertEquals("13800000002", ((TextView) settings.findViewById(R.id.vice_setting_phone_1)).getText().toString());
	}
}
