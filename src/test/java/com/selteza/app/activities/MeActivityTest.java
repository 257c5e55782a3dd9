package com.selteza.app.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest extends MeHost {

	@Test
	public void loggedOutShowsLoginThenLoggingInShowsPhoneMinutesAndCounters() throws Exception {
		final MeActivity me = meTab();
		assertNotNull(me.findViewById(R.id.register_or_login_btn));
		assertNull(me.findViewById(R.id.into_user_phone));

		logIn();
		await(() -> text(me, R.id.charge_free_lbtn).equals("60分钟"));
		assertEquals(PHONE, text(me, R.id.into_user_phone));

		// Back to the tab: the share stats are due and come from getshare (three platforms of 10, red packet 30).
		main.findViewById(R.id.RadioButton0).performClick();
		main.findViewById(R.id.RadioButton2).performClick();
		await(() -> text(me, R.id.comm_share_lbtn).equals("+30分钟"));
		assertEquals("+30分钟", text(me, R.id.comm_events_lbtn));
	}

	@Test
	public void freeMinutesShowTheServersScoreAndTips() throws Exception {
		logIn();
		new ServiceClient().createTask(PHONE, "13900139000", null);
		final MeChargeFreeActivity free = open(meTab(), R.id.charge_free_lbtn);
		await(() -> text(free, R.id.charge_used_value).equals("已使用 1 分钟"));
		assertEquals("剩余 59 分钟", text(free, R.id.charge_surplus_value));
		assertEquals("本次赠送 60 分钟", text(free, R.id.charge_cur_send_value));
		await(() -> text(free, R.id.event_tips_title).equals("分享送时长"));
	}
}
