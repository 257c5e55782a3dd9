/*
 * Plays a keypad tone when a message arrives with what 1, the value of T9Keypad's MSG_PLAY_TONE,
 * and an Integer tone code in obj.
 */
package com.selteza.app.util;

import android.os.Handler;
import android.os.Message;

/**
 * 键盘消息句柄
 */
class KeypadHandler extends Handler {
	
	final T9Keypad keypad;
	
	KeypadHandler(T9Keypad keypad) {
		this.keypad = keypad;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			// 播放按键音
			case 1:
				Integer tone = (Integer) msg.obj;
				if(tone != null) {
					keypad.playTone(tone);
				}
				break;
			}
		} catch(Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}
}
