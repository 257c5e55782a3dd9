/*
 * Click handler that closes the about screen by finishing the activity it was built with.
 */
package com.selteza.app.activities;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
