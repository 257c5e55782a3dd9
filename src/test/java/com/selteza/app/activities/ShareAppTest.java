/*
 * Share screen reached through the Me tab's share counter after logging in. UMSocialService keeps
 * every post in its static POSTS list and answers with its static STATUS. clearPosts empties the
 * list before each test and shareSucceedsAgain puts 200 back after it. shareApp waits until the
 * server's rewards show "+10分钟" on wxcircle before any click, and rewards are checked on the
 * server with getScoreInfo.
 */
package com.selteza.app.activities;

import android.widget.EditText;

import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest extends MeHost {

	@Before
	public void clearPosts() {
		UMSocialService.POSTS.clear();
	}

	@After
	public void shareSucceedsAgain() {
		UMSocialService.STATUS = 200;
	}

	private ShareAppActivity shareApp() throws Exception {
		logIn();
		final ShareAppActivity share = open(meTab(), R.id.comm_share_lbtn);
		await(() -> text(share, R.id.share_to_wxcircle_lbtn).equals("+10分钟"));
		return share;
	}

	@Test
	public void sharingToWxCircleIsRewardedOnce() throws Exception {
		final ShareAppActivity share = shareApp();
		share.findViewById(R.id.share_to_wxcircle_lbtn).performClick();
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialService.POSTS.get(0).platform);
		// Once the reward is taken, the button shows empty text.
		await(() -> text(share, R.id.share_to_wxcircle_lbtn).isEmpty());
		// The server has credited 10 minutes, and qzone still offers its own reward.
		assertEquals(10, new ServiceClient().getScoreInfo(PHONE).getScoreInfo().getCalltime_Assets());
		assertEquals("+10分钟", text(share, R.id.share_to_qzone_lbtn));
	}

	@Test
	public void failedOrUnrewardedSharesAskForNothing() throws Exception {
		final ShareAppActivity share = shareApp();
		// Status 500 makes the qzone share fail, so no reward is asked for.
		UMSocialService.STATUS = 500;
		share.findViewById(R.id.share_to_qzone_lbtn).performClick();
		ShadowLooper.idleMainLooper();
		UMSocialService.STATUS = 200;
		share.findViewById(R.id.share_to_wechat_lbtn).performClick();
		ShadowLooper.idleMainLooper();
		share.findViewById(R.id.share_to_wxcircle_lbtn).performClick();
		await(() -> text(share, R.id.share_to_wxcircle_lbtn).isEmpty());
		// All three shares were posted, but only wxcircle was paid, giving 10 in total.
		assertEquals(3, UMSocialService.POSTS.size());
		assertEquals("+10分钟", text(share, R.id.share_to_qzone_lbtn));
		assertEquals(10, new ServiceClient().getScoreInfo(PHONE).getScoreInfo().getCalltime_Assets());
	}

	@Test
	public void inviteGoesToAMobileFriendOnce() throws Exception {
		ShareAppActivity share = shareApp();
		EditText input = (EditText) share.findViewById(R.id.single_add_input_edit);
		// This number is refused on the screen as not a valid mobile number.
		input.setText("13000000000");
		share.findViewById(R.id.single_add_submit_btn).performClick();
		assertEquals("请输入正确的移动手机号码", alert());
		input.setText(PHONE);
		share.findViewById(R.id.single_add_submit_btn).performClick();
		// Inviting your own number is refused before any request.
		assertEquals("不能邀请自己的号码", alert());

		input.setText("13900139000");
		share.findViewById(R.id.single_add_submit_btn).performClick();
		await(() -> "邀请已发送，好友注册后您将获得20分钟通话时长".equals(alert()));
		// Sending the same invite again gets the server's already-invited answer.
		share.findViewById(R.id.single_add_submit_btn).performClick();
		await(() -> "该好友已经邀请过了".equals(alert()));
	}
}
