/*
 * Swaps the question-and-answer screen's back-button image to the pressed drawable on touch-down
 * and back to the normal one on touch-up, then fires a click on the touched view.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class QaBackTouchListener implements View.OnTouchListener {

	final QuestionAndAnswerActivity activity;

	QaBackTouchListener(QuestionAndAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下事件
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.bar_back_btn_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP) { // 抬起事件
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.bar_back_btn_normal));
			v.performClick();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still sees
		// it.
		return false;
	}
}
