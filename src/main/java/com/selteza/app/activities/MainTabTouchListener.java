/*
 * Gives tab radio buttons press-and-release behavior with drag cancel. Finger down presses the tab
 * and records the start point, and moving too far unpresses it. Release clicks the tab only if the
 * finger stayed close. While the user is logged out, the third tab opens the start screen instead.
 * The start point and the dragging flag live on the activity.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.selteza.app.util.UserStateManager;

/**
 * 选项卡按下状态处理
 */
class MainTabTouchListener implements View.OnTouchListener {
    final MainTabActivity owner;
    MainTabTouchListener(MainTabActivity owner) { this.owner = owner; }

    public boolean onTouch(View view, MotionEvent event) {

        RadioButton b = (RadioButton) view;
        // A tab that is already checked ignores every touch and passes it to the view.
        if (b.isChecked()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchDownX = event.getX();
                owner.touchDownY = event.getY();
                owner.dragging = true;
                owner.pressTab(b.getId());
                break;
            case MotionEvent.ACTION_MOVE:
                int width = b.getWidth();
                int height = b.getHeight();

                int offsetX = Math.abs((int) (event.getX() - owner.touchDownX));
                int offsetY = Math.abs((int) (event.getY() - owner.touchDownY));

                // A move cancels when it goes more than half the width sideways or more than the
                // full height vertically. For a 100 by 60 button, that is 51 px across or 61 px
                // down. Returning true consumes that move.
                if (offsetX > width / 2 || offsetY > height) {
                    owner.dragging = false;
                    owner.unpressTab(b.getId());
                    return true;
                }
                owner.dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                int upOffsetX = Math.abs((int) (event.getX() - owner.touchDownX));
                int upOffsetY = Math.abs((int) (event.getY() - owner.touchDownY));
                // The start point is reset on every release, after the offsets have been saved for
                // the checks below.
                owner.touchDownX = 0;
                owner.touchDownY = 0;

                // Release also unpresses if an earlier move cleared dragging, even when the finger
                // came back close.
                if (!owner.dragging || upOffsetX > b.getWidth() / 2 || upOffsetY > b.getHeight()) {
                    owner.unpressTab(b.getId());
                    return true;
                } else {
                    if (view.getId() == owner.tabButtonThree.getId()) {
                        // While logged out, the third tab is unpressed and StartMeActivity opens
                        // with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing
                        // instance. No click fires.
                        if(!UserStateManager.getInstance().isLoggedIn()){
                            owner.unpressTab(owner.tabButtonThree.getId());
                            Intent intent = new Intent(owner, StartMeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.startActivity(intent);
                            return true;
                        }
                        view.performClick();
                    } else {
                        view.performClick();
                    }
                    owner.dragging = true;
                }

                break;
        }
        // Returning false lets the radio button's own touch handling run too.
        return false;
    }
}
