/*
 * Lists groups of asset audio paths in an expandable list and plays their entries with one
 * MediaPlayer, pausing and resuming around phone calls. Setup runs in a fixed order: views are
 * bound first, then the adapter and player are built, then listeners that need both are attached,
 * then the call listener is registered. Playback runs off the UI thread: startPlayThread launches
 * a worker that calls playCurrent, which prepares the next non-blank path and hands off to a
 * second worker for the volume fade. Item status changes are posted back to the main looper.
 * playList, playIndex, playingPosition and pausedByCall are shared between these threads, the
 * listeners and PhoneCallListener.
 */
package com.selteza.app.activities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.ListenGroupAdapter;
import com.selteza.app.data.SearchState;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listen activity
 * - Shows the listen list in an ExpandableListView
 * - Plays audio files via MediaPlayer and updates per-item status
 */
public class ListenActivity extends BaseActivity
{

	private static final String TAG = "selteza";

	// UI
	ImageButton backButton;
	private android.widget.RelativeLayout contentLayout;
	private android.widget.RelativeLayout emptyLayout;
	private android.widget.TextView publicityText;
	android.widget.ExpandableListView listView;

	// Telephony
	private TelephonyManager telephonyManager;
	/**
	 * Kept so onDestroy can unregister the same instance with LISTEN_NONE.
	 */
	private PhoneCallListener phoneStateListener;

	// App
	private CD12530Application app;

	// State
	int playingPosition = -1;
	ListenGroupAdapter adapter;
	/**
	 * Created eagerly because setupPlayer and setupListeners configure it before anything is
	 * played; onDestroy releases it and sets it to null.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	List<String> playList;
	int repeatMode = 1;
	/**
	 * Index of the next entry to try in playList, not of the one playing: playCurrent advances it
	 * past each entry it reads.
	 */
	int playIndex = 0;
	private Thread playThread;
	private Thread volumeThread;
	/**
	 * Set only when a call pauses active playback, so the idle state resumes only what a call
	 * interrupted.
	 */
	private boolean pausedByCall = false;
	
	boolean stopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen);
		try {
			bindViews();
			setupPlayer();
			setupListeners();
			registerPhoneListener();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	@Override
	protected void onDestroy() { 
		try {
			// 清理所有资源
			app.setProgressListener(null);
			if (telephonyManager != null && phoneStateListener != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
				phoneStateListener = null;
				telephonyManager = null;
			}
			try {
				if (mediaPlayer != null) {
					// Released before the worker threads are interrupted; fadeInVolume treats the
					// resulting IllegalStateException as a signal to stop.
					mediaPlayer.release();
					mediaPlayer = null;
				}
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage(), e);
			}
			if (playThread != null) {
				playThread.interrupt();
				playThread = null;
			}
			if (volumeThread != null) {
				volumeThread.interrupt();
				volumeThread = null;
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
		super.onDestroy(); 
	}

	// ===== Setup =====

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		app = (CD12530Application) getApplication();
		contentLayout = (android.widget.RelativeLayout) findViewById(R.id.listen_content_layout);
		emptyLayout = (android.widget.RelativeLayout) findViewById(R.id.load_listen_empty_layout);
		publicityText = (android.widget.TextView) findViewById(R.id.top_publicity_txt);
		listView = (android.widget.ExpandableListView) findViewById(R.id.expandableListView1);
		// Must run before setupPlayer, which reads listView and the two layouts assigned here.
		listView.setGroupIndicator(null);
	}

	private void setupPlayer() {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		List<SearchState> data = buildSampleList();
		adapter = new ListenGroupAdapter(this, data);
		listView.setAdapter(adapter);
		// Shows the content layout when there is at least one group and the empty layout
		// otherwise, so exactly one of the two is visible.
		if (data != null && data.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		// Publicity link
		android.text.SpannableString link = new android.text.SpannableString(getResources().getString(R.string.listen_top_publicity_link));
		link.setSpan(new ListenMeRadioSpan(this), 0, link.length(), 33);
		publicityText.append(link);
		publicityText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setupListeners() {
		backButton.setOnTouchListener(new ListenBackButtonTouchListener(this));
		backButton.setOnClickListener(new ListenCloseClickListener(this));
        // Needs adapter and mediaPlayer from setupPlayer, so this method must run after it.
        app.setProgressListener(new ListenPlayerControlListener(this));

		adapter.setActionListener(new ListenNavigationListener(this));

		
		
		listView.setOnGroupExpandListener(new ListenGroupExpandListener(this));

		// Media error fallback
		mediaPlayer.setOnErrorListener(new ListenMediaErrorListener(this));

		// Completion handler
		mediaPlayer.setOnCompletionListener(new ListenCompletionListener(this));
	}

	private void registerPhoneListener() {
		phoneStateListener = new PhoneCallListener();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	
	private void startPlayThread(boolean next) {
		try {
			// The old worker is interrupted before being replaced so that only one play thread
			// stays referenced and cancellable.
			if (playThread != null) {
				playThread.interrupt();
				playThread=null;
			}
			playThread = new Thread(new ListenPlayRunnable(this, next));
			// A daemon thread does not keep the process alive if the activity goes away
			// mid-playback.
			playThread.setDaemon(true);
			playThread.start();
		} catch (Exception e) {
			Logger.error(TAG, "Play线程异常:"+e.getMessage(), e);
		}

	}

	private void updateStatus(final int position, final int status) {
		// playCurrent runs on a worker thread, so the item update is posted to the main looper,
		// where list views may be touched.
		Handler uiHandler = new Handler(getMainLooper());
		uiHandler.post(new ListenUpdateItemRunnable(this, position, status));
	}

	void playCurrent(boolean next) {
		// Lets an interrupted play thread, replaced by startPlayThread, exit before touching the
		// player.
		if(Thread.currentThread().isInterrupted()){
			return ;
		}
		
		int listSize = 0;
		if (playList != null) listSize = playList.size();
		if (playIndex < 0) playIndex = 0;
		
		Logger.warn(TAG, "play list size:" + listSize + ", index:" + playIndex);
		if (playList == null || playList.size() == 0) {
			showTipById(R.string.play_no_res);
			// With an empty list, status 0 is sent only for a direct request; a next call from the
			// error path sends nothing.
			if (!next) updateStatus(playingPosition, 0);
			return;
		}
		// Skip blank entries
		String rel = null;
		// Advances past blank paths: with ["", "a.wav"] and playIndex 0, "" is read (index 1) and
		// skipped, then "a.wav" is read (index 2) and chosen.
		while(playIndex < playList.size()){
			rel = playList.get(playIndex++);
			if(StringUtils.isBlank(rel)){
				continue;
			}
			break;
		}
		// Reached when every remaining entry is blank or playIndex is already past the end,
		// leaving rel null or blank.
		if(StringUtils.isBlank(rel)){
			if (next) {
				updateStatus(playingPosition, 3);
			} else {
				updateStatus(playingPosition, 0);
				try {
					if (mediaPlayer.isPlaying()) mediaPlayer.stop();
				} catch (Exception ignore) {}
			}
			return;
		}
		
		updateStatus(playingPosition, 1);
		Logger.warn(TAG, "play index: "+playIndex+"/"+playList.size());
		try {
			// Paths are relative to the app's assets; openFd gives an offset and length inside the
			// package file, which is why all three are passed to setDataSource.
			android.content.res.AssetFileDescriptor afd = getApplication().getAssets().openFd(rel);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(
				afd.getFileDescriptor(),
				afd.getStartOffset(),
				afd.getLength()
			);
			mediaPlayer.prepare();
			startVolumeFade();
		} catch (Exception e) {
			Logger.error(TAG, "MediaPlayer error play. "+e.getMessage(), e);
			// playIndex already points past the failed entry, so the new thread started with
			// next=true tries the following one.
			updateStatus(playingPosition, 3);
			startPlayThread(true);
		}
	}
	
	
	final void startVolumeFade() {
		try {
			if (volumeThread != null) {
				volumeThread.interrupt();
				volumeThread=null;
			}
			volumeThread = new Thread(new ListenStartPlaybackRunnable(this));
			volumeThread.setDaemon(true);
			volumeThread.start();
		} catch (Exception e) {
			Logger.error(TAG, "volume线程异常:"+e.getMessage(), e);
		}
		
	}
	
	/**
	 * 暂停播放本地实例
	 */
	final void pausePlayback() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	
	/**
	 * Raises the volume from 0 in steps of 0.1 every 200 ms, about ten steps or roughly two
	 * seconds, checking for interruption before each step.
	 */
	final void fadeInVolume(){
		float vol = 0f;
		while (vol < 1f) {
			if(Thread.currentThread().isInterrupted()){
				break;
			}
			vol += 0.1f;
			try {
				// Copied to a local so that a null set by onDestroy between the check and the call
				// cannot cause a NullPointerException.
				MediaPlayer mp = mediaPlayer;
				if (mp != null) mp.setVolume(vol, vol);
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// ignore
			} catch (IllegalStateException e) {
				// player was released by onDestroy
				break;
			}
		}
	}
	
	/**
	 * Builds one group holding two asset paths; the list size decides which layout setupPlayer
	 * shows.
	 */
	private List<SearchState> buildSampleList() {
		List<SearchState> list = new ArrayList<SearchState>();
		SearchState g1 = new SearchState();
		g1.setQuery("1");
		g1.setPrefix("推荐电台");
		g1.setSuffix("1253043277384");
		g1.setMatchCount(0);
		g1.setSearching(false);
		ArrayList<String> paths1 = new ArrayList<String>();
		paths1.add("sound/s1.wav");
		paths1.add("sound/s2.wav");
		g1.setResults(paths1);
		list.add(g1);
		return list;
	}
	
	/**
	 * 电话侦听器
	 */
	class PhoneCallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// 获取当前播放项
			if (playingPosition < 0 || adapter == null || playList == null || playList.size() == 0) return;
			SearchState currentListItem = adapter.getGroupItem(playingPosition);
			if (currentListItem == null) return;

			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					// 通话结束：如上次暂停由通话触发，则恢复播放
					if (pausedByCall) {
						// The item is marked page 1 and the views are redrawn before the fade
						// thread resumes playback.
						currentListItem.setPage(1);
						listView.invalidateViews();
						pausedByCall = false;
						startVolumeFade();
					}
					
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
				// Ringing and off-hook are handled alike: playback pauses only if it is running,
				// and the item is marked page 2.
				case TelephonyManager.CALL_STATE_RINGING:
					// 来电或去电时：若正在播放则暂停
					if (mediaPlayer.isPlaying()) {
						pausedByCall = true;
						currentListItem.setPage(2);
						listView.invalidateViews();
						pausePlayback();
					}
					break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}
}
