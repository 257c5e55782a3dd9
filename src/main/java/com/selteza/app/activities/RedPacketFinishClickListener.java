/*
 * Finishes the red-packet activity when the view this listener is set on is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

/**
 * 返回点击事件
 */
class RedPacketFinishClickListener implements View.OnClickListener {
  final RedPacketActivity activity;

  RedPacketFinishClickListener(RedPacketActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
