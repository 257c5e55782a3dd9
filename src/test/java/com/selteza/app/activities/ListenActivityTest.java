/*
 * Opens ListenActivity from the Discover tab through DiscoverActivityTest's helpers and watches
 * its player through ShadowMediaPlayer. Before each test the two sound assets are registered as
 * 1000 ms tracks, so advancing the main looper by that much ends a track. awaitPlaying is the
 * shared checkpoint: it polls until a background start has put the player in STARTED, then checks
 * which track is loaded and the group's page. Row buttons are clicked on a child view built fresh
 * from the adapter each time.
 */
package com.selteza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selteza.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenActivityTest {

	private DataSource track1;
	private DataSource track2;
	private ListenActivity listen;

	/** Each asset file becomes a 1 s track to ShadowMediaPlayer, known by its place in the app's package. */
	@Before
	public void tracks() throws IOException {
		// The key is built from the start offset alone and ignores the descriptor, so the
		// DataSource the activity opens for an asset equals the one registered here.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		track1 = register("sound/s1.wav");
		track2 = register("sound/s2.wav");
	}

	private static DataSource register(String asset) throws IOException {
		AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(asset);
		DataSource source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(source, new MediaInfo(1000, 0));
		return source;
	}

	/** Opens the radio from the Discover tab and taps its first group. */
	private void openAndExpand() {
		DiscoverActivity discover = DiscoverActivityTest.discover();
		listen = (ListenActivity) DiscoverActivityTest.open(discover, discover.findViewById(R.id.discover_nav_listen_lbtn));
		// The click on group 0 is what starts playback; each test then waits in awaitPlaying.
		listen.listView.performItemClick(null, 0, 0);
	}

	/** Waits for the fade-in thread to start the player on the given track. */
	private void awaitPlaying(DataSource track) throws InterruptedException {
		// Up to 250 sleeps of 20 ms, about 5 s, because the player is started off the test thread;
		// the assert below turns a timeout into a wrong-state failure.
		for (int i = 0; i < 250 && shadowOf(listen.mediaPlayer).getState() != State.STARTED; i++) {
			Thread.sleep(20);
		}
		assertEquals(State.STARTED, shadowOf(listen.mediaPlayer).getState());
		assertEquals(track, shadowOf(listen.mediaPlayer).getDataSource());
		// The page change is posted to the main looper, so it is run before reading getPage; the
		// page is 1 while playing and 2 after a pause.
		ShadowLooper.idleMainLooper();
		assertEquals(1, listen.adapter.getGroupItem(0).getPage());
	}

	private void click(int button) {
		// convertView is null, so a new row is built with the adapter's listeners on it; no row
		// state is kept between calls.
		listen.adapter.getChildView(0, 0, true, null, listen.listView).findViewById(button).performClick();
	}

	@Test
	public void radioPlaysTrackOneThenTrackTwoOnCompletion() throws Exception {
		openAndExpand();
		awaitPlaying(track1);
		// 1000 ms reaches the end of the 1 s first track, and its completion starts track2.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		awaitPlaying(track2);
	}

	@Test
	public void previousAndNextStopAtTheEndsOfTheList() throws Exception {
		openAndExpand();
		awaitPlaying(track1);
		click(R.id.listen_child_previous);
		// On the first track, previous only shows a toast and track1 keeps playing; next on the
		// last track does the same.
		assertEquals(listen.getString(R.string.play_already_first), ShadowToast.getTextOfLatestToast());
		click(R.id.listen_child_next);
		awaitPlaying(track2);
		click(R.id.listen_child_next);
		assertEquals(listen.getString(R.string.play_already_last), ShadowToast.getTextOfLatestToast());
		click(R.id.listen_child_previous);
		awaitPlaying(track1);
	}

	@Test
	public void toggleAndPhoneCallsPauseAndResume() throws Exception {
		openAndExpand();
		awaitPlaying(track1);
		// The pause comes 300 ms into the track, not at its start.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		View row = listen.adapter.getChildView(0, 0, true, null, listen.listView);
		ToggleButton toggle = (ToggleButton) row.findViewById(R.id.listen_child_play);
		toggle.performClick();
		assertEquals(State.PAUSED, shadowOf(listen.mediaPlayer).getState());
		assertEquals(2, listen.adapter.getGroupItem(0).getPage());
		toggle.performClick();
		awaitPlaying(track1);

		TelephonyManager phone = (TelephonyManager) listen.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call pauses like the toggle and sets page 2; going back to idle resumes the
		// same track.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(State.PAUSED, shadowOf(listen.mediaPlayer).getState());
		assertEquals(2, listen.adapter.getGroupItem(0).getPage());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		awaitPlaying(track1);
	}

	@Test
	public void aTrackThatFailsToOpenIsSkipped() throws Exception {
		// Setting track1 as the data source throws, so the activity moves on to track2 instead of
		// stopping.
		ShadowMediaPlayer.addException(track1, new IOException("bad file"));
		openAndExpand();
		awaitPlaying(track2);
	}

	@Test
	public void publicityLinkOpensMeRadioAndTheRowDialsTheStation() {
		openAndExpand();
		TextView publicity = (TextView) listen.findViewById(R.id.top_publicity_txt);
		Spanned text = (Spanned) publicity.getText();
		// onClick is called directly on the first ClickableSpan of the publicity text.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(publicity);
		assertEquals(MeRadioActivity.class.getName(), shadowOf(listen).getNextStartedActivity().getComponent().getClassName());
		// The row's call layout starts ACTION_DIAL with the station's number, not a direct call.
		click(R.id.listen_child_call_layout);
		Intent dial = shadowOf(listen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:1253043277384", dial.getDataString());
	}
}
