/*
 * A long press on the delete key clears the whole dialer input, or, when there is no input, only
 * notifies the dialer of a state change.
 */
package com.selteza.app.util;

import android.view.View;

import com.selteza.app.R;

class DialPadLongClickListener implements View.OnLongClickListener {

	final T9Keypad dialer;
	DialPadLongClickListener(T9Keypad dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no click follows; other views get false.
		boolean result = true;
		switch (v.getId()) {
	    case R.id.t9_delete_dial_btn:
	    	if(!dialer.hasInput) {
	    		dialer.notifyStateChanged();
				break;
	    	}else {
	    		dialer.inputEditText.setText("");
	    	}
	    	break;
		default:
			result = false;
			break;
		}
		return result;
	}

}
