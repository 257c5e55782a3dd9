/*
 * When the media player finishes a track, calls playCurrent with false, the same argument the
 * expand and navigation handlers pass.
 */
package com.selteza.app.activities;

import android.media.MediaPlayer;

/**
 * 监听音频播放完毕
 */
class ListenCompletionListener implements MediaPlayer.OnCompletionListener {
    final ListenActivity owner;
    ListenCompletionListener(ListenActivity owner) { this.owner = owner; }

    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.playCurrent(false);
    }
}
