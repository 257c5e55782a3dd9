/*
 * Click handler that closes the discover screen by finishing its activity.
 */
package com.selteza.app.activities;

import android.view.View;

class DiscoverCloseClickListener implements View.OnClickListener {
    final DiscoverSongActivity activity;

    DiscoverCloseClickListener(DiscoverSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
