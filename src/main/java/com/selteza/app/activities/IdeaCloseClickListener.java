/*
 * Finishes the idea activity as soon as the close view is clicked, with no confirmation step.
 */
package com.selteza.app.activities;

import android.view.View;

/**
 * 点击关闭监听
 */
class IdeaCloseClickListener implements View.OnClickListener {
    final IdeaActivity activity;
    IdeaCloseClickListener(IdeaActivity activity) { this.activity = activity;  }

    public void onClick(View view) {
        activity.finish();
    }
}
