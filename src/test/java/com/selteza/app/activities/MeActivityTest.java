/*
 * Drives the Me tab and the screens it opens, on MeHost's server and fresh singletons. Tests log
 * in with MeHost.logIn when they need an account, open screens by clicking and starting the
 * requested intent, and wait with await for worker results posted to the main looper. Counters are
 * read with MeHost.text, which looks inside LineButton values, and a counter with nothing left
 * shows as empty text.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.model.bean.ShareTimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import standin.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest extends MeHost {

	@Test
	public void loggedOutShowsLoginThenLoggingInShowsPhoneMinutesAndCounters() throws Exception {
		final MeActivity me = meTab();
		// Logged out, the tab has no phone view at all, not just an empty one.
		assertNull(me.findViewById(R.id.into_user_phone));
		assertTrue(open(me, R.id.register_or_login_btn) instanceof StartMeActivity);
		// Back on the tab starts a HOME category intent instead of finishing the activity.
		me.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(shadowOf(me).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		logIn();
		// The free-minutes counter arrives from the server after logIn's loads; a new account
		// shows 60 minutes.
		await(() -> text(me, R.id.charge_free_lbtn).equals("60分钟"));
		assertEquals(PHONE, text(me, R.id.into_user_phone));

		// Back to the tab: the share stats are due and come from getshare (three platforms of 10, red packet 30).
		main.findViewById(R.id.RadioButton0).performClick();
		main.findViewById(R.id.RadioButton2).performClick();
		await(() -> text(me, R.id.comm_share_lbtn).equals("+30分钟"));
		assertEquals("+30分钟", text(me, R.id.comm_events_lbtn));
	}

	@Test
	public void countersAddOnlyTheRewardsLeft() {
		logIn();
		MeActivity me = meTab();
		MeChargeMakeActivity make = open(me, R.id.charge_make_lbtn);
		ShareTimeInfo info = new ShareTimeInfo();
		// A value of -1 adds nothing: qzone 10 plus weixinCircle 10 gives +20, and with hongbao -1
		// the events counter stays empty.
		info.setQzone(10);
		info.setSina(-1);
		info.setWeixinCircle(10);
		info.setHongbao(-1);
		// Set on dataManager directly, with no server round trip; the screens update through
		// posted work, hence the idle.
		CD12530Application.getInstance().dataManager.setShareTimeInfo(info);
		ShadowLooper.idleMainLooper();
		assertEquals("+20分钟", text(me, R.id.comm_share_lbtn));
		assertEquals("", text(me, R.id.comm_events_lbtn));
		assertEquals("+20分钟", text(make, R.id.share_app_lbtn));
		assertEquals("", text(make, R.id.events_lbtn));

		assertTrue(open(make, R.id.share_app_lbtn) instanceof ShareAppActivity);
		assertTrue(open(make, R.id.events_lbtn) instanceof EventsActivity);
	}

	@Test
	public void freeMinutesShowTheServersScoreAndTips() throws Exception {
		logIn();
		// After this task the server reports 1 used minute of the 60 given, so 59 remain.
		new ServiceClient().createTask(PHONE, "13900139000", null);
		final MeChargeFreeActivity free = open(meTab(), R.id.charge_free_lbtn);
		await(() -> text(free, R.id.charge_used_value).equals("已使用 1 分钟"));
		assertEquals("剩余 59 分钟", text(free, R.id.charge_surplus_value));
		assertEquals("本次赠送 60 分钟", text(free, R.id.charge_cur_send_value));
		// The tips arrive in a separate answer, so they are awaited on their own.
		await(() -> text(free, R.id.event_tips_title).equals("分享送时长"));
	}

	@Test
	public void radioScoreAndSuggestPages() throws Exception {
		logIn();
		MeRadioActivity radio = open(meTab(), R.id.radio_info_lbtn);
		radio.findViewById(R.id.ib_back).performClick();
		assertTrue(radio.isFinishing());

		// Built with setupActivity directly, not through a click from the tab.
		MeScoreActivity score = Robolectric.setupActivity(MeScoreActivity.class);
		ShadowLooper.idleMainLooper();
		String url = shadowOf((WebView) score.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertEquals("file:///android_asset/jifen.html", url);
		assertNotNull(score.getAssets().open("jifen.html"));

		MeSuggestActivity suggest = Robolectric.setupActivity(MeSuggestActivity.class);
		EditText content = (EditText) suggest.findViewById(R.id.suggest_content_txt);
		// Submit is called with a null view; empty text is rejected on the screen with no request.
		suggest.doSubmitHandler(null);
		assertEquals("请输入意见内容", alert());
		// new char[101] holds 101 NUL chars and replace turns each into the same character, one
		// over the 100 limit, and the message quotes the count 101.
		content.setText(new String(new char[101]).replace('\0', '好'));
		suggest.doSubmitHandler(null);
		assertEquals("意见内容共101字，最多100字", alert());
	}

	@Test
	public void suggestionReachesTheServerOrShowsItsError() throws Exception {
		logIn();
		MeSuggestActivity suggest = Robolectric.setupActivity(MeSuggestActivity.class);
		EditText content = (EditText) suggest.findViewById(R.id.suggest_content_txt);
		content.setText("拨号键盘能再大一点吗");
		suggest.doSubmitHandler(null);
		await(() -> "提交成功，感谢您的宝贵意见".equals(alert()));
		// The server keeps suggestions per phone, so the list holds exactly the text sent.
		assertEquals(Arrays.asList("拨号键盘能再大一点吗"), server.group(AppApi.class).suggestions(PHONE));

		// Spaces pass the screen's empty check (made before trimming) and reach the server as no text.
		content.setText("   ");
		suggest.doSubmitHandler(null);
		await(() -> "请求参数有误，请检查后重试".equals(alert()));
		// Still one stored, so the request with only spaces saved nothing.
		assertEquals(1, server.group(AppApi.class).suggestions(PHONE).size());
	}
}
