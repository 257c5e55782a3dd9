/*
 * Handles app-wide playback control events. Value 0 pauses a playing track and sets stopped, and
 * value 1 resumes only while stopped is set. Events are ignored when there is no playing group, no
 * adapter, or an empty play list, or when what equals repeatMode.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.data.SearchState;
import com.selteza.app.util.Logger;

/**
 * 监听播放控制
 */
class ListenPlayerControlListener implements CD12530Application.ProgressListener {
    final ListenActivity owner;
    ListenPlayerControlListener(ListenActivity owner) { this.owner = owner; }

    public void onProgress(int what, int value) {
        if (owner.playingPosition >= 0 && owner.adapter != null
                && owner.playList != null && owner.playList.size() != 0
                    && what != owner.repeatMode) {
            try {
                SearchState group;
                group = owner.adapter.getGroupItem(owner.playingPosition);

                switch (value) {
                    case 0:
                        if (owner.mediaPlayer.isPlaying()) {
                            // stopped is set before pausing, so a later value of 1 knows there is
                            // playback to resume.
                            owner.stopped = true;

                            //暂停
                            group.setPage(2);
                            owner.listView.invalidateViews();
                            owner.pausePlayback();
                        }
                        break;
                    case 1:
                        // For example, a value of 1 while stopped is false does nothing, even if
                        // the track is paused.
                        if (owner.stopped) {
                            owner.stopped = false;

                            //播放
                            group.setPage(1);
                            owner.listView.invalidateViews();
                            owner.startVolumeFade();
                        }
                        break;
                }
            } catch (Exception ex) {
                Logger.error("selteza", "player control error. " + ex.getMessage(), ex);
            }
        }
    }
}
