/*
 * Keeps one app-wide MediaPlayer and one listener, guarded by the instance lock. play releases any
 * current player, creates a new one and prepares it asynchronously; onPrepared starts it, and
 * completion, error or an explicit stop all end in stop, which releases the player and sends the
 * stop callbacks to the listener that was active. Every method that touches player or listener is
 * synchronized, so platform callbacks and caller threads always see a matching pair.
 */
package com.selteza.app.media;

import android.media.MediaPlayer;

import com.selteza.app.util.LogUtil;

/**
 * 全局唯一的语音播放器: 同一时间只播放一段语音(网址或本地文件), 开始新的播放会先停止当前播放.
 * 播放状态通过MediaListener通知, 各页面只覆盖自己关心的回调.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/**
	 * 播放状态回调. 开始准备: onMediaPrepared; 开始播放: onMediaStart, onMediaStarted, onPlayStart;
	 * 播放完毕: onPlayComplete; 停止(含播放完毕和出错): onMediaStop, onMediaStopped, onPlayStop.
	 */
	public interface MediaListener {
		default void onMediaPrepared() {
		}

		default void onMediaStart() {
		}

		default void onMediaStarted() {
		}

		default void onPlayStart() {
		}

		default void onPlayComplete() {
		}

		default void onMediaStop() {
		}

		default void onMediaStopped() {
		}

		default void onPlayStop() {
		}
	}

	/**
	 * Created lazily by getInstance and never cleared, so release leaves the same object in use.
	 */
	private static AudioPlayer instance;

	private MediaPlayer player;
	private MediaListener listener;

	public static synchronized AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	/**
	 * 播放网址或本地文件路径
	 */
	public synchronized void play(String path, MediaListener mediaListener) {
		// Stopping first delivers the stop callbacks to the previous listener before the new one
		// is stored.
		stop();
		listener = mediaListener;
		try {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setDataSource(path);
			// Preparation runs in the background; playback begins in onPrepared, not here.
			player.prepareAsync();
			if (listener != null) {
				listener.onMediaPrepared();
			}
		} catch (Exception e) {
			LogUtil.logError("play " + path + " failed", e);
			// Any setup failure releases the half-built player and sends the stop callbacks to the
			// new listener.
			stop();
		}
	}

	public synchronized boolean isPlaying() {
		// True from play until stop, including the time spent preparing before any sound starts.
		return player != null;
	}

	/**
	 * 停止播放并释放播放器
	 */
	public synchronized void stop() {
		if (player == null) {
			return;
		}
		try {
			// stop can throw if the player never reached a playable state; the release below still
			// runs.
			player.stop();
		} catch (Exception e) {
			LogUtil.logWarn("stop", e.getMessage(), e);
		}
		player.release();
		player = null;
		MediaListener stopped = listener;
		// The listener is cleared before the callbacks run, so a callback that calls play keeps
		// its new listener instead of having it wiped afterwards.
		listener = null;
		if (stopped != null) {
			stopped.onMediaStop();
			stopped.onMediaStopped();
			stopped.onPlayStop();
		}
	}

	public void release() {
		stop();
	}

	@Override
	public synchronized void onPrepared(MediaPlayer mp) {
		// Ignores prepare callbacks from a player already replaced by a later play.
		if (mp != player) {
			return;
		}
		mp.start();
		if (listener != null) {
			listener.onMediaStart();
			listener.onMediaStarted();
			listener.onPlayStart();
		}
	}

	@Override
	public synchronized void onCompletion(MediaPlayer mp) {
		if (mp == player && listener != null) {
			// onPlayComplete fires first, then stop adds the three stop callbacks.
			listener.onPlayComplete();
		}
		stop();
	}

	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.logWarn("media error " + what + "/" + extra);
		stop();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
}
