/*
 * Maps adapter actions 0 to 3 on the playing group. Action 0 pauses and action 1 resumes or
 * restarts. Action 2 moves playIndex back by two and plays, and action 3 plays at the current
 * playIndex. Pause and resume keep the track and switch the group's page between 2 and 1 to redraw
 * its controls. Nothing happens without a playing group and an adapter, and any exception is only
 * logged.
 */
package com.selteza.app.activities;

import android.widget.Toast;

import com.selteza.app.R;
import com.selteza.app.calllog2.ListenGroupAdapter;
import com.selteza.app.data.SearchState;
import com.selteza.app.util.Logger;

/**
 * 播放控制
 */
class ListenNavigationListener implements ListenGroupAdapter.OnActionListener {
    final ListenActivity owner;
    ListenNavigationListener(ListenActivity owner) { this.owner = owner; }

    public void onAction(int what) {
        if (owner.playingPosition >= 0 && owner.adapter != null) {
            try {
                SearchState group;
                group = owner.adapter.getGroupItem(owner.playingPosition);

                switch (what) {

                    case 0:
                        // A playback position above 0 with a non-empty list is taken to mean a
                        // track is loaded; only then does the pause take effect.
                        if (owner.mediaPlayer.getCurrentPosition() > 0 && owner.playList != null && owner.playList.size() > 0) {
                            //暂停
                            group.setPage(2);
                            owner.listView.invalidateViews();
                            owner.pausePlayback();
                        }
                        break;

                    case 1:
                        if (owner.mediaPlayer.getCurrentPosition() > 0 && owner.playList != null && owner.playList.size() > 0) {
                            //播放
                            group.setPage(1);
                            owner.listView.invalidateViews();
                            owner.startVolumeFade();
                        } else {
                            // No track is loaded, so playIndex steps back one, floored at 0,
                            // before playCurrent. For example, 3 becomes 2 and 0 stays 0.
                            owner.playIndex--;
                            if (owner.playIndex < 0) owner.playIndex = 0;
                            owner.playCurrent(false);
                        }

                        break;

                    case 2:
                        if (owner.playList != null && owner.playList.size() != 0) {
                            // Stepping back needs a playIndex of at least 2; for example, 3
                            // becomes 1 before playCurrent. At 0 or 1 a toast is shown instead and
                            // the index is kept.
                            if (owner.playIndex > 1) {
                                owner.playIndex -= 2;
                                owner.playCurrent(false);
                            } else {
                                Toast.makeText(owner, owner.getResources().getString(R.string.play_already_first), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(owner, owner.getResources().getString(R.string.play_no_res), Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case 3:
                        if (owner.playList != null && owner.playList.size() != 0) {
                            // playIndex is not changed here. playCurrent runs while the index is
                            // below the list size; for example, with 5 items, 4 plays and 5 shows
                            // the toast.
                            if (owner.playIndex < owner.playList.size()) {
                                owner.playCurrent(false);
                            } else {
                                Toast.makeText(owner, owner.getResources().getString(R.string.play_already_last), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(owner, owner.getResources().getString(R.string.play_no_res), Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            } catch (Exception ex) {
                Logger.error("selteza", "player nav error. " + ex.getMessage(), ex);
            }
        }
    }
}
