/*
 * Tests ME's profile screens against an OtherServer started for each test. They cover recording a
 * voice signature in RecordActivity, the album picture pager with its caption, and the list of
 * more posts with its reload on return. recordedFor records for a chosen number of seconds by
 * advancing the main looper's clock. profile and next from OtherServer supply the opened
 * activities.
 */
package com.selteza.app.act.users;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.R;
import com.selteza.app.activities.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import static com.selteza.api.OtherServer.next;
import static com.selteza.api.OtherServer.profile;
import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {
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

	private static RecordActivity recordedFor(UserActivity user, int seconds) {
		// Item 0 of the signature dialog opens the recorder. The take's length comes from idling
		// the main looper, so no real seconds pass.
		user.doEditSignatureHandler(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		RecordActivity record = next(user, RecordActivity.class);
		record.findViewById(R.id.start_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		record.findViewById(R.id.stop_btn).performClick();
		return record;
	}

	@Test
	public void recordedVoiceIsUploadedAsTheSignature() throws Exception {
		UserActivity user = profile();
		// Three seconds shows as 00:03 and brings up the recorded layout, whose submit button
		// uploads the take.
		RecordActivity record = recordedFor(user, 3);
		assertEquals("00:03", ((TextView) record.findViewById(R.id.time_txt)).getText().toString());
		assertEquals(View.VISIBLE, record.findViewById(R.id.recorded_layout).getVisibility());
		record.findViewById(R.id.submit_btn).performClick();
		until(record::isFinishing);
		// The recorder's result is handed back to the profile, which then shows the voice
		// signature view.
		OtherServer.result(user, record);
		assertEquals(View.VISIBLE, user.findViewById(R.id.user_voice_sign).getVisibility());

		UserInfo2 saved = new ApiClient().fetchProfile().getUser();
		assertEquals(3, saved.getVoiceTime());
		// The saved signature is fetched back from its URL, and the server must also report the
		// three-second length.
		InputStream mp3 = new URL(saved.getVoiceUrl()).openStream();
		assertEquals(0xFF, mp3.read()); // an MP3 frame header
		mp3.close();
	}

	@Test
	public void recordingUnderTwoSecondsIsRefusedAndARestartCountsAnew() {
		// One second is under the two-second minimum, so stopping shows the record_time_invalid
		// toast and returns to the prepare layout. A new take then counts from zero and shows
		// 00:03 after three seconds, not 00:04.
		RecordActivity record = recordedFor(profile(), 1);
		assertEquals(record.getString(R.string.record_time_invalid), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, record.findViewById(R.id.prepare_layout).getVisibility());
		record.findViewById(R.id.start_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:03", ((TextView) record.findViewById(R.id.time_txt)).getText().toString());
		// low memory drops the take and the screen offers a new one
		record.onLowMemory();
		assertEquals(View.VISIBLE, record.findViewById(R.id.prepare_layout).getVisibility());
	}

	@Test
	public void albumPictureOpensThePagerWithItsCaption() throws Exception {
		File a = File.createTempFile("big", ".jpg");
		File b = File.createTempFile("thumb", ".jpg");
		// The same two files serve as both the big and the thumbnail lists, giving a post with two
		// album pictures.
		new ApiClient().postDynamic("beach", Arrays.asList(a, b), Arrays.asList(a, b));
		UserActivity user = profile();
		GridView album = (GridView) user.findViewById(R.id.image_gridView);
		assertEquals(2, album.getAdapter().getCount());
		// Clicking position 1 opens the pager on the second picture, hence 2/2, with the post's
		// text as caption.
		album.getAdapter().getView(1, null, album).performClick();

		ImagePager2Activity pager = next(user, ImagePager2Activity.class);
		assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
		assertEquals("beach", ((TextView) pager.findViewById(R.id.content_txt)).getText().toString());
		// A click on the pager hides its chrome: both the top and the bottom bar become GONE.
		pager.onClick(null);
		assertEquals(View.GONE, pager.findViewById(R.id.top_layout).getVisibility());
		assertEquals(View.GONE, pager.findViewById(R.id.bottom_layout).getVisibility());
	}

	@Test
	public void moreDynamicsListsMyPostsAndReturningReloadsThem() throws Exception {
		// ME is registered as Lily so the review header can be checked, and posts come back newest
		// first, so hills is listed before beach.
		OtherServer.user(ME, "Lily", 2, ME);
		File picture = File.createTempFile("big", ".jpg");
		new ApiClient().postDynamic("beach", Arrays.asList(picture), Arrays.asList(picture));
		new ApiClient().postDynamic("hills", Arrays.asList(picture), Arrays.asList(picture));
		UserActivity user = profile();
		user.doMoreDynamicHandler(null);
		ReviewDynamicActivity review = next(user, ReviewDynamicActivity.class);
		assertEquals("Lily", ((TextView) review.findViewById(R.id.review_nickname)).getText().toString());
		ListView list = (ListView) review.findViewById(R.id.dynamic_list);
		until(() -> list.getAdapter().getCount() == 2);
		assertEquals("hills", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_title)).getText().toString());
		assertEquals("beach", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_title)).getText().toString());

		// A third post is made while the review page is open; going back and handing its result to
		// the profile makes the album reload until it holds 3.
		new ApiClient().postDynamic("lake", Arrays.asList(picture), Arrays.asList(picture));
		review.onGoBackHandler(null);
		OtherServer.result(user, review);
		GridView album = (GridView) user.findViewById(R.id.image_gridView);
		until(() -> album.getAdapter().getCount() == 3);
	}
}
