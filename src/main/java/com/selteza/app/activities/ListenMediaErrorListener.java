/*
 * On a media player error, logs the what and extra codes, then calls playCurrent with true.
 */
package com.selteza.app.activities;

import android.media.MediaPlayer;

import com.selteza.app.util.Logger;

/**
 * 音频播放错误时监听
 */
class ListenMediaErrorListener implements MediaPlayer.OnErrorListener {
    final ListenActivity owner;
    ListenMediaErrorListener(ListenActivity owner) { this.owner = owner; }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.error("selteza", "MediaPlayer error. what:" + what + ", extra:" + extra + ".");
        owner.playCurrent(true);
        // Returning true marks the error as handled, so the player does not also call the
        // completion listener.
        return true;
    }
}
