/*
 * Starts the media player at zero volume and then calls fadeInVolume.
 */
package com.selteza.app.activities;

/**
 * 开始音频播放
 */
class ListenStartPlaybackRunnable implements Runnable {
    final ListenActivity owner;
    ListenStartPlaybackRunnable(ListenActivity owner) { this.owner = owner; }

    public void run() {

        // The volume is zeroed before start, so the first audio comes out silent.
        owner.mediaPlayer.setVolume(0.0F, 0.0F);
        owner.mediaPlayer.start();
        owner.fadeInVolume();

    }
}
