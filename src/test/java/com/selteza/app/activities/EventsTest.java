/*
 * Tests the events page, reached from the Me tab after logging in through MeHost's helpers (logIn,
 * meTab, open, text, await, alert). Shares are recorded in UMSocialService.POSTS. That list is
 * cleared before each test, so index 0 is always the current test's first share.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.webkit.WebView;

import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends MeHost {

	@Before
	public void clearPosts() {
		UMSocialService.POSTS.clear();
	}

	private EventsActivity events() throws Exception {
		logIn();
		final EventsActivity events = open(meTab(), R.id.comm_events_lbtn);
		// The "+30分钟" label on the red packet row marks the page as loaded and the reward as still
		// available.
		await(() -> text(events, R.id.share_hongbao_huafei_lbtn).equals("+30分钟"));
		return events;
	}

	@Test
	public void redPacketIsSharedWithItsUuidAndRewardedOncePerDay() throws Exception {
		final EventsActivity events = events();
		events.findViewById(R.id.share_hongbao_huafei_lbtn).performClick();
		// An empty label after the click means the reward was taken. The server then credits 30 to
		// PHONE's call-time assets.
		await(() -> text(events, R.id.share_hongbao_huafei_lbtn).isEmpty());
		UMSocialService.Post post = UMSocialService.POSTS.get(0);
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, post.platform);
		// The shared link sits under talk.server's hongbao path and ends in 32 lowercase hex
		// characters, the red packet's uuid.
		assertTrue(post.targetUrl, post.targetUrl.matches(System.getProperty("talk.server") + "/hongbao.*[0-9a-f]{32}"));
		assertEquals(30, new ServiceClient().getScoreInfo(PHONE).getScoreInfo().getCalltime_Assets());

		events.findViewById(R.id.share_hongbao_huafei_lbtn).performClick();
		// A second share on the same day earns nothing: an alert reports 0 minutes taken and 1440
		// minutes to wait.
		await(() -> "您已领取0分钟，还差1440分钟才能再发红包".equals(alert()));
	}

	@Test
	public void didiRedPacketIsSharedWithoutReward() throws Exception {
		EventsActivity events = events();
		events.findViewById(R.id.share_hongbao_diditaxi_lbtn).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(UMSocialService.POSTS.get(0).targetUrl.contains("diditaxi"));
		// This share is posted, but the red packet label keeps "+30分钟", so no reward was given.
		assertEquals("+30分钟", text(events, R.id.share_hongbao_huafei_lbtn));
	}

	@Test
	public void zxdgPageLoadsAndHandsDownloadsOn() throws Exception {
		EventsZxdgActivity zxdg = open(events(), R.id.share_hongbao_zxdg_lbtn);
		ShadowLooper.idleMainLooper();
		WebView web = (WebView) zxdg.findViewById(R.id.webView1);
		assertEquals("http://www.voiceapp.example/app/events/zxdg.html", shadowOf(web).getLastLoadedUrl());
		// As on the song page, a download from the web view becomes an ACTION_VIEW intent.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
		assertEquals(Intent.ACTION_VIEW, shadowOf(zxdg).getNextStartedActivity().getAction());
	}

	@Test
	public void redPacketPageAndBannerPage() {
		// setupActivity starts each page from its plain intent, without going through the Me tab.
		RedPacketActivity red = Robolectric.setupActivity(RedPacketActivity.class);
		red.findViewById(R.id.share_to_wxcircle_lbtn).performClick();
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialService.POSTS.get(0).platform);

		EventBannerActivity banner = Robolectric.setupActivity(EventBannerActivity.class);
		ShadowLooper.idleMainLooper();
		assertEquals("http://www.voiceapp.example/app/events/20150605/baidu.html",
				shadowOf((WebView) banner.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
