/*
 * Click handler for the T9 keypad buttons. Digit keys replace the current selection in the
 * dialer's input field with that digit. Digit, star and well keys then post message 1, carrying
 * the key's code from DIGIT_CODES, to the dialer's handler. The delete key edits the text directly
 * and posts nothing.
 */
package com.selteza.app.util;

import android.os.Message;
import android.text.Editable;
import android.view.View;

import com.selteza.app.R;

class DialPadClickListener implements View.OnClickListener {

	final T9Keypad dialer;
	DialPadClickListener(T9Keypad dialer) {
		this.dialer = dialer;
	}

	@Override
	public void onClick(View v) {
		dialer.inputEditText.requestFocus();
		int index = -1;
		Editable editable = dialer.inputEditText.getText();
		int start = dialer.inputEditText.getSelectionStart();
		int end = dialer.inputEditText.getSelectionEnd();
		switch(v.getId()) {
	    case R.id.t9_dial_num1:
	    	dialer.replaceText(editable, start, end, "1");
	    	index = dialer.DIGIT_CODES.get(1);
	    	break;
	    case R.id.t9_dial_num2:
	    	dialer.replaceText(editable, start, end, "2");
	    	index = dialer.DIGIT_CODES.get(2);
	    	break;
	    case R.id.t9_dial_num3:
	    	dialer.replaceText(editable, start, end, "3");
	    	index = dialer.DIGIT_CODES.get(3);
	    	break;
	    case R.id.t9_dial_num4:
	    	dialer.replaceText(editable, start, end, "4");
	    	index = dialer.DIGIT_CODES.get(4);
	    	break;
	    case R.id.t9_dial_num5:
	    	dialer.replaceText(editable, start, end, "5");
	    	index = dialer.DIGIT_CODES.get(5);
	    	break;
	    case R.id.t9_dial_num6:
	    	dialer.replaceText(editable, start, end, "6");
	    	index = dialer.DIGIT_CODES.get(6);
	    	break;
	    case R.id.t9_dial_num7:
	    	dialer.replaceText(editable, start, end, "7");
	    	index = dialer.DIGIT_CODES.get(7);
	    	break;
	    case R.id.t9_dial_num8:
	    	dialer.replaceText(editable, start, end, "8");
	    	index = dialer.DIGIT_CODES.get(8);
	    	break;
	    case R.id.t9_dial_num9:
	    	dialer.replaceText(editable, start, end, "9");
	    	index = dialer.DIGIT_CODES.get(9);
	    	break;
	    case R.id.t9_dial_num0:
	    	dialer.replaceText(editable, start, end, "0");
	    	index = dialer.DIGIT_CODES.get(0);
	    	break;
	    // Star and well insert no character; they only send the DIGIT_CODES entries at 10 and 11.
	    case R.id.t9_dial_star:
	    	index = dialer.DIGIT_CODES.get(10);
	    	break;
	    case R.id.t9_dial_well:
	    	index = dialer.DIGIT_CODES.get(11);
	    	break;
	    case R.id.t9_delete_dial_btn:
	    	// With no input, pressing delete only notifies the dialer of a state change and skips
	    	// editing.
	    	if(!dialer.hasInput) {
				dialer.notifyStateChanged();
				break;
	    	}
	    	if (editable.length()>0) {
	    		// A selection is deleted whole; otherwise the one character before the cursor is
	    		// removed, so "123" with the cursor at 3 becomes "12". With the cursor at 0,
	    		// delete(0, 0) changes nothing.
	    		if(end > start && start >= 0) {
	    			editable.delete(start, end);
	    		}else {
	    			int delete = start - 1;
	    			if(delete < 0) {
	    				delete = 0;
	    			}
	    			editable.delete(delete, start);
	    		}
			}
	    	break;
		default:
			break;
		}
		// index stays -1 for delete and for unknown views, so only keys that looked up a code send
		// a message.
		if(-1 != index) {
			Message msg = dialer.handler.obtainMessage(1, Integer.valueOf(index));
			dialer.handler.sendMessage(msg);
		}
	}

}
