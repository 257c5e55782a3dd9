package com.selteza.app.activities;

import android.widget.ListView;

import com.selteza.api.OtherServer;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
		for (int i = 0; i < 51; i++) {
			OtherServer.user(String.format("1390000%04d", i), "u" + i, 2, ME);
		}
		OtherServer.user("13700000000", "he", 1, ME);
		HeartbeatActivity page = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		// the configuration comes 1 s after start and switches the list to the online users, newest first
		until(() -> users(page).size() == 50);
		assertEquals("u50", users(page).get(0));

		ListView list = page.refreshListView.getRefreshableView();
		int footer = list.getAdapter().getCount() - 1;
		list.performItemClick(null, footer, footer);
		until(() -> users(page).size() == 51);
		assertEquals("u0", users(page).get(50));

		OtherServer.user("13600000000", "new", 2, ME);
		page.refreshListView.refresh();
		until(() -> users(page).size() == 50 && users(page).get(0).equals("new"));

		server.server.stop();
		HeartbeatActivity again = Robolectric.buildActivity(HeartbeatActivity.class).setup().get();
		until(() -> users(again).size() == 50);
	}
}
