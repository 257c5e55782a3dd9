/*
 * Closes the share screen when the back button is clicked, by finishing ShareAppActivity.
 */
package com.selteza.app.activities;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final ShareAppActivity activity;

    ShareBackClickListener(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
