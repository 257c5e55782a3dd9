/*
 * Closes the listen screen by finishing its activity when the close view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

/**
 * 点击关闭
 */
class ListenCloseClickListener implements View.OnClickListener {
    final ListenActivity owner;
    ListenCloseClickListener(ListenActivity owner) { this.owner = owner;  }

    public void onClick(View view) {
        owner.finish();
    }
}
