/*
 * Runs the task page against an OtherServer logged in as a fresh number, after the whole app has
 * started and the OFFER_TASK config and first job list have loaded. Results are checked on screen
 * and through fetchTaskStats. UMSocialService's static STATUS and POSTS control and record shares,
 * and they are reset after every test.
 */
package com.selteza.app.act.tasks;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.TaskJob;
import com.selteza.app.AppHost;
import com.selteza.app.Apps;
import com.selteza.app.R;
import com.selteza.app.util.config.LocalConfigs;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.ArrayList;
import java.util.List;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The task page ("赚时长任务"): nothing routes to it, so it starts from its plain intent, logged in. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
	private OtherServer server;
	private ActivityController<TaskActivity> controller;
	private TaskActivity page;

	@Before
	public void start() throws Exception {
		server = new OtherServer("13800138001");
		AppHost.start(new PrintStream(new ByteArrayOutputStream()));
		// The page is built only after the OFFER_TASK function config is present in the data
		// manager, so the page finds it already loaded.
		until(() -> Apps.getInstance().dataManager.getFunctionConfig(LocalConfigs.OFFER_TASK) != null);
		controller = Robolectric.buildActivity(TaskActivity.class).setup();
		page = controller.get();
		final ListView jobs = (ListView) page.findViewById(R.id.list_jobs);
		until(() -> jobs.getAdapter().getCount() > 0);
	}

	@After
	public void stop() {
		// STATUS and POSTS are static and outlive the test, so a failure status set by one test
		// would otherwise break the next test's shares.
		UMSocialService.STATUS = 200;
		UMSocialService.POSTS.clear();
		controller.destroy();
		server.stop();
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last, null when it has none. */
	static String dialogText() {
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message);
		return message == null ? null : message.getText().toString();
	}

	private static long stat(long key) {
		// Unboxes the Long stored under key, so a key the server has not reported throws
		// NullPointerException instead of reading as 0.
		return new ApiClient().fetchTaskStats().stats.get(key);
	}

	@Test
	public void listsTheOfferTheServerJobsAndTheWechatEntry() {
		List<String> names = new ArrayList<String>();
		for (TaskJob job : ((JobAdapter) ((ListView) page.findViewById(R.id.list_jobs)).getAdapter()).getJobs()) {
			names.add(job.name);
		}
		// The order is the adapter's own: the offer job first, then the server's jobs, then the
		// WeChat entry last.
		assertEquals("[下载应用赚时长, 查看通话详单, 完善个人资料, 关注微信公众号]", names.toString());
	}

	@Test
	public void signinIsCountedOnceADay() {
		final Button signin = (Button) page.findViewById(R.id.btn_task_signin);
		signin.performClick();
		until(() -> !signin.isEnabled());
		assertEquals("已签到", signin.getText().toString());
		assertEquals("连续签到1天", text(page, R.id.txt_task_signin_day));
		assertEquals("已连续签到1天，获得5分钟通话时长", dialogText());
		assertEquals(1, stat(11L));

		signin.performClick();
		// A second tap asks the server again and only gets the already-signed message, while the
		// count stays at 1.
		until(() -> "今天已经签到过了".equals(dialogText()));
		assertEquals(1, stat(11L));
	}

	private void shareTo(String label) {
		List<View> found = new ArrayList<View>();
		// findViewsWithText matches views whose text contains the label, ignoring case, and the
		// first match is clicked, so the label must not also occur earlier in the window.
		page.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void aQzoneShareEarnsTimeOnceADay() {
		assertTrue(page.findViewById(R.id.txt_task_share_qzone).isShown());
		shareTo("QQ空间");
		until(() -> "已分享1次".equals(text(page, R.id.txt_task_share)));
		assertFalse(page.findViewById(R.id.txt_task_share_qzone).isShown());
		UMSocialService.Post post = UMSocialService.POSTS.get(UMSocialService.POSTS.size() - 1);
		assertEquals(SHARE_MEDIA.QZONE, post.platform);
		// The shared link must start with the server given by the talk.server system property; the
		// message argument prints the actual URL when it does not.
		assertTrue(post.targetUrl, post.targetUrl.startsWith(System.getProperty("talk.server") + "/api/v2/share/qzone"));
		assertEquals(0, stat(17L));
	}

	@Test
	public void aFailedShareEarnsNothing() {
		// A non-200 status makes the share fail: the test waits for the page's sharing flag to
		// clear, and neither the server count nor the label moves.
		UMSocialService.STATUS = 40000;
		shareTo("朋友圈");
		until(() -> !page.sharing);
		assertEquals(0, stat(13L));
		assertEquals("已分享0次", text(page, R.id.txt_task_share));
	}
}
