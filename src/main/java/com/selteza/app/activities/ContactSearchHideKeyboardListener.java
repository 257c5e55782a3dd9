/*
 * Hides the soft keyboard from the currently focused view on every touch of the attached view. It
 * also turns a finger lift into a click, and logs any failure instead of throwing it.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selteza.app.util.Logger;

class ContactSearchHideKeyboardListener implements View.OnTouchListener {
	final ContactSearchActivity activity;
	ContactSearchHideKeyboardListener(ContactSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				view.performClick();
			}
			// Without a focused view there is no window token to pass, so the keyboard is left as
			// it is.
			View focusedView = activity.getCurrentFocus();
			if(focusedView != null) {
				InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(MainTabActivity.INPUT_METHOD_SERVICE);
				if(inputMethodManager != null) {
					// HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
					inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch(Exception e) {
			Logger.error(e.getMessage(), e);
		}
		
		// Returning false keeps the touch flowing to the view.
		return false;
	}
}
