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
		return (ListView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
	}

	@Test
	public void lineCallFromTheListWaitsForTheCallbackAndAnswersItsRing() {
		LoginManager.getInstance().setUserInfo(OtherServer.user(ME, "me", 2, ME));
		OtherServer.user("13700000000", "he", 1, ME);
		CheckState autoAnswer = new CheckState();
		autoAnswer.setChecked(true);
		DataCenter.getInstance().setUserSettings(autoAnswer);
		HeartbeatActivity list = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		ListView rows = refreshList(list);
		until(() -> names(rows).equals(Arrays.asList("he")));
		int row = rows.getAdapter().getCount() - 2;
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_call).performClick();

		LineCallOutActivity wait = next(list, LineCallOutActivity.class);
		until(() -> "10000000001".equals(wait.callerNumber));
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "+8610000000001");
		assertTrue(wait.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("talkapp").stream().anyMatch(l -> l.msg.equals("自动接听 +8610000000001 来电")));
		assertEquals("he", new ApiClient().fetchCallHistory().getList().get(0).getNickname());
	}

	@Test
	public void askChatListsPublishersAndItsHistoryTheUsersCalled() throws Exception {
		OtherServer.user("13700000001", "she", 2, ME);
		OtherServer.login("13700000001");
		File voice = File.createTempFile("voice", ".mp3");
		new ApiClient().uploadVoice(voice, 3, true);
		OtherServer.login(ME);
		new ApiClient().lineCall(OtherServer.user("13700000002", "called", 1, ME).getUid(), 0);

		AskchatActivity ask = Robolectric.buildActivity(AskchatActivity.class).setup().get();
		ViewPager pager = (ViewPager) ask.findViewById(R.id.viewPager);
		// both pages are made at once: the list, then the history, each a ListView in the fragment's frame
		until(() -> names(page(pager, 0)).equals(Arrays.asList("she")));
		((RadioButton) ask.findViewById(R.id.top_history_rdo)).setChecked(true);
		assertEquals(1, pager.getCurrentItem());
		until(() -> names(page(pager, 1)).equals(Arrays.asList("called")));
	}

	@Test
	public void flowerRecordsListTheGiversAndOpenTheirPage() {
		String me = OtherServer.user(ME, "me", 2, ME).getUid();
		OtherServer.user("13700000003", "giver", 1, ME);
		OtherServer.login("13700000003");
		new ApiClient().lineCall(me, 3);
		OtherServer.login(ME);

		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		user.doStatFlowerHandler(null);
		FlowerRecordActivity records = next(user, FlowerRecordActivity.class);
		ListView rows = refreshList(records);
		until(() -> names(rows).equals(Arrays.asList("giver")));
		rows.performItemClick(null, 1, 1);
		ReviewUserActivity giver = next(records, ReviewUserActivity.class);
		assertEquals("giver", ((TextView) giver.findViewById(R.id.review_nickname)).getText().toString());
	}
}
