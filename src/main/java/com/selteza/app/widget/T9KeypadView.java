/*
 * Dial-pad view that inflates its keypad layout, keeps the entered digits in an EditText and
 * notifies registered listeners. Key clicks edit the text at the cursor and play DTMF tones. Every
 * text change, from keys or typing, reaches setInputPhoneTxt through afterTextChanged; it notifies
 * phone listeners and switches the delete button between a what-tip mode for blank input and a
 * delete mode. The shared deleteShown flag decides what that button's click and long click do, and
 * tones depend on the static dtmfToneEnabled setting and a ToneGenerator guarded by toneLock.
 */
package com.selteza.app.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class T9KeypadView extends LinearLayout {
	private List<OnPhoneChangedListener> phoneListeners;
	private List<OnWhatClickListener> whatListeners;
	/**
	 * Routes the activity's hardware volume keys to the DTMF stream, the one the key tones play
	 * on, so those keys adjust tone volume.
	 */
	@SuppressWarnings("deprecation")
	public void setVolumeControlStream(Activity a){
		a.setVolumeControlStream(AudioManager.STREAM_DTMF);
	}
    /**
     * Guards creation and use of toneGenerator between init and playTone.
     */
    private Object toneLock = new Object();
	
	/**
	 * The phone is normalized and its carrier judged once, and the same values go to every
	 * listener; null entries are skipped, and nothing is computed when no listener is registered.
	 */
	protected void notifyPhoneChanged(String phone) {
		if(phoneListeners != null && phoneListeners.size() > 0){
			phone = MobileUtil.normalizePhone(phone);
			String operator = MobileUtil.judgeCarrier(phone);
			boolean isMobile = operator != "UNKNOWN";
			for (OnPhoneChangedListener l : phoneListeners) {
				if(l != null)
					l.onPhoneChanged(phone, isMobile, operator);
			}
		}
	}
	protected void notifyWhatClicked() {
		if(whatListeners != null && whatListeners.size() > 0){
			for (OnWhatClickListener l : whatListeners) {
				if(l != null){
					l.onWhatClick();
				}
			}
		}
	}
	
	public interface OnWhatClickListener{
		public void onWhatClick();
	}
	public interface OnPhoneChangedListener{
		public void onPhoneChanged(String phone, boolean isMobile, String operator);
	}
	/**
	 * Adds to a list rather than replacing: listeners accumulate, a duplicate by equals is
	 * ignored, and the list is created on first use.
	 */
	public void setOnPhoneChangedListener(OnPhoneChangedListener listener) {
		if(phoneListeners == null){
			phoneListeners = new ArrayList<OnPhoneChangedListener>();
		}
		if(!phoneListeners.contains(listener)){
			phoneListeners.add(listener);
		}
	}
	public void removePhoneChangedListener(OnPhoneChangedListener listener) {
		if(phoneListeners != null){
			phoneListeners.remove(listener);
		}
	}
	
	/**
	 * 设置What点击事件
	 * @param listener
	 */
	public void setOnWhatClickListener(OnWhatClickListener listener) {
		// Same accumulate-and-ignore-duplicates rule as the phone listeners.
		if(whatListeners == null){
			whatListeners = new ArrayList<OnWhatClickListener>();
		}
		if(!whatListeners.contains(listener)){
			whatListeners.add(listener);
		}
	}
	public void removeWhatClickListener(OnWhatClickListener listener) {
		if(whatListeners != null){
			whatListeners.remove(listener);
		}
	}
	
	private static final int DEFAULT_KEY_VALUE = 1;
	private static final int TONE_DURATION_MS = 120;
    /**
     * Static, so the setting read by the most recently constructed keypad applies to every
     * instance's playTone.
     */
    private static boolean dtmfToneEnabled;
    private ToneGenerator toneGenerator;
	public T9KeypadView(Context context) {
		super(context);
		init(context);
	}

	public T9KeypadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public T9KeypadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_keypad_t9, this);
		// findViews must run first because setupListeners and bindClickListeners dereference the
		// views it finds; any exception here is logged and swallowed, leaving the keypad partly
		// wired.
		try {
			findViews();
			setupListeners();
			bindClickListeners();
			/**
             * 获取系统参数“按键操作音”
             */
            try {
                // A missing setting defaults to 1, meaning tones on; the generator is created once
                // per instance, at volume 60 on ToneGenerator's 0 to 100 scale, and only when
                // tones are enabled.
                dtmfToneEnabled = Settings.System.getInt(getContext().getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
                synchronized (toneLock) {
                	if (dtmfToneEnabled && toneGenerator == null) {
                		toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 60);
                	}
				}
            } catch (Exception ex) {
                Logger.error("获取系统参数“按键操作音”异常.");
                Logger.error(ex.getMessage(), ex);
                // Turning the flag off here affects all instances, since it is static.
                dtmfToneEnabled = false;
                toneGenerator = null;
            }
		} catch (Exception ex) {
			Logger.error("T9 Keypad init error:");
			Logger.error(ex.getMessage(), ex);
		}
	}

	EditText inputView;
	private ImageButton deleteButton;
	private View dialNum1;
	private View dialNum2;
	private View dialNum3;
	private View dialNum4;
	private View dialNum5;
	private View dialNum6;
	private View dialNum7;
	private View dialNum8;
	private View dialNum9;
	private View dialNum0;
	private View dialStar;
	private View dialWell;
	private void findViews() {
		inputView = (EditText) findViewById(R.id.t9_input_phone_txt);
		deleteButton = (ImageButton) findViewById(R.id.t9_delete_dial_btn);
		dialNum1 = findViewById(R.id.t9_dial_num1);
		dialNum2 = findViewById(R.id.t9_dial_num2);
		dialNum3 = findViewById(R.id.t9_dial_num3);
		dialNum4 = findViewById(R.id.t9_dial_num4);
		dialNum5 = findViewById(R.id.t9_dial_num5);
		dialNum6 = findViewById(R.id.t9_dial_num6);
		dialNum7 = findViewById(R.id.t9_dial_num7);
		dialNum8 = findViewById(R.id.t9_dial_num8);
		dialNum9 = findViewById(R.id.t9_dial_num9);
		dialNum0 = findViewById(R.id.t9_dial_num0);
		dialStar = findViewById(R.id.t9_dial_star);
		dialWell = findViewById(R.id.t9_dial_well);
	}
	
	private void setupListeners() {
		// Consumes touches that land on the keypad itself rather than on a key, so they do not
		// fall through to views underneath.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Starts in what-tip mode to match the empty input.
		deleteShown = false;
		deleteButton.setImageDrawable(getResources().getDrawable(R.drawable.selector_t9_what_tip));
		//输入过滤
		inputView.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				// Keeps only 0 to 9, * and #, whether typed or pasted: pasting "+86 138-1234"
				// inserts "861381234".
				if(source != null){
					StringBuilder result = new StringBuilder();
					char c;
					for (int i = start; i < end; i++) {
						c = source.charAt(i);
						if((c >= '0' && c <= '9') || c=='*' || c=='#'){
							result.append(c);
						}
					}
					return result;
					
				}
				return source;
			}

		}});
	}
	
	boolean deleteShown = false;
	Handler handler = new Handler();
	/**
	 * 拨号键盘按钮监听
	 */
	private void bindClickListeners() {
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				setInputPhoneTxt(s.toString());
			}
		});
		// Digit keys insert their digit at the cursor (replacing a selection) and play a tone; star
		// and # only play a tone. The delete button fires the what-click while the input is empty,
		// otherwise it deletes the selection or the character before the cursor.
		final OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputView.requestFocus();
				Editable editable = inputView.getText();
				int start = inputView.getSelectionStart();
				int end = inputView.getSelectionEnd();
				int resId = v.getId();
				// Delete removes a selection, or else the character before the cursor: for "12345"
				// with the cursor at 3 it gives "1245", and with 1 to 3 selected it gives "145".
				// At the start of the text nothing is deleted.
				if (resId == R.id.t9_delete_dial_btn) {
					if(!deleteShown){
						notifyWhatClicked();
					} else if(end > start && start >= 0){
						editable.delete(start, end);
					} else if(start > 0){
						editable.delete(start - 1, start);
					}
				} else if(resId == R.id.t9_dial_num0){
					replaceText(editable, start, end, "0");
					playTone(ToneGenerator.TONE_DTMF_0);
		        }else if(resId == R.id.t9_dial_star){
		           	playTone(ToneGenerator.TONE_DTMF_S);
		        }else if(resId == R.id.t9_dial_well){
		           	playTone(ToneGenerator.TONE_DTMF_P);
		        }else if(resId == R.id.t9_dial_num1){
		           	replaceText(editable, start, end, "1");
		           	playTone(ToneGenerator.TONE_DTMF_1);
		        }else if(resId == R.id.t9_dial_num2){
		           	replaceText(editable, start, end, "2");
		           	playTone(ToneGenerator.TONE_DTMF_2);
		        }else if(resId == R.id.t9_dial_num3){
		           	replaceText(editable, start, end, "3");
		           	playTone(ToneGenerator.TONE_DTMF_3);
		        }else if(resId == R.id.t9_dial_num4){
		           	replaceText(editable, start, end, "4");
		           	playTone(ToneGenerator.TONE_DTMF_4);
		        }else if(resId == R.id.t9_dial_num5){
		           	replaceText(editable, start, end, "5");
		           	playTone(ToneGenerator.TONE_DTMF_5);
		        }else if(resId == R.id.t9_dial_num6){
		           	replaceText(editable, start, end, "6");
		           	playTone(ToneGenerator.TONE_DTMF_6);
		        }else if(resId == R.id.t9_dial_num7){
		           	replaceText(editable, start, end, "7");
		           	playTone(ToneGenerator.TONE_DTMF_7);
		        }else if(resId == R.id.t9_dial_num8){
		           	replaceText(editable, start, end, "8");
		           	playTone(ToneGenerator.TONE_DTMF_8);
		        }else if(resId == R.id.t9_dial_num9){
		           	replaceText(editable, start, end, "9");
		           	playTone(ToneGenerator.TONE_DTMF_9);
		        }
			}
		};

		// Long-pressing delete clears the input and drops focus only in delete mode; in what-tip
		// mode it returns false, leaving the press unconsumed.
		final OnLongClickListener longClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(deleteShown){
					inputView.setText("");
					inputView.clearFocus();
					return true;
				}
				return false;
			}
		};

		deleteButton.setOnClickListener(clickListener);
		deleteButton.setOnLongClickListener(longClickListener);

		dialNum1.setOnClickListener(clickListener);
		dialNum2.setOnClickListener(clickListener);
		dialNum3.setOnClickListener(clickListener);
		dialNum4.setOnClickListener(clickListener);
		dialNum5.setOnClickListener(clickListener);
		dialNum6.setOnClickListener(clickListener);
		dialNum7.setOnClickListener(clickListener);
		dialNum8.setOnClickListener(clickListener);
		dialNum9.setOnClickListener(clickListener);
		dialNum0.setOnClickListener(clickListener);
		dialStar.setOnClickListener(clickListener);
		dialWell.setOnClickListener(clickListener);
	}

	/**
	 * A non-empty selection is replaced, otherwise the content is inserted at the cursor, and a
	 * negative cursor inserts at 0. For "12345" with 1 to 3 selected, "9" gives "1945".
	 */
	final void replaceText(Editable editable, int start, int end, String content){
		if(end > start && start >= 0){
			editable.replace(start, end, content);
		}else{
			editable.insert(start < 0 ? 0 :start,content);
		}
	}

	/**
	 * Runs on every text change, including clearing: listeners hear the new text first, then the
	 * button mode follows StringUtils.isBlank on that text.
	 */
	final void setInputPhoneTxt(String phone){
		notifyPhoneChanged(phone);
		if(StringUtils.isBlank(phone)){
			deleteShown = false;
			deleteButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_t9_what_tip));
		}else{
			deleteShown = true;
			deleteButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_t9_delete_dial));
		}
	}

	public EditText getInputView() {
		return inputView;
	}

	/**
	 * Trims before normalizing, unlike the value passed to phone listeners.
	 */
	public String getPhone(){
		return MobileUtil.normalizePhone(inputView.getText().toString().trim());
	}

	/**
	 * Clears focus from the input only; the base implementation is not called.
	 */
	@Override
	public void clearFocus() {
		inputView.clearFocus();
	}

	/**
	 * Fires afterTextChanged, so listeners hear the empty text and the delete button's mode is
	 * recomputed.
	 */
	public void clearInput() {
		inputView.setText("");
	}
	
	static final SparseIntArray keyCodeMap = new SparseIntArray();    
	static {
        keyCodeMap.put(1, 1);
        keyCodeMap.put(2, 2);
        keyCodeMap.put(3, 3);
        keyCodeMap.put(4, 4);
        keyCodeMap.put(5, 5);
        keyCodeMap.put(6, 6);
        keyCodeMap.put(7, 7);
        keyCodeMap.put(8, 8);
        keyCodeMap.put(9, 9);
        keyCodeMap.put(0, 0);
        keyCodeMap.put(11, 11);
        keyCodeMap.put(10, 10);
    }
	/**
	 * Returns without sound when tones are off, the ringer is silent or on vibrate, or no
	 * generator exists; otherwise it plays the tone for TONE_DURATION_MS.
	 */
	private void playTone(int tone){
        if (!dtmfToneEnabled) {
            return;
        }
		Context context = getContext();
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	//静音或振动模式下不播放按键音
    	int ringerMode = audioManager.getRingerMode();
    	if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
    			|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
    		return;
    	}
        synchronized (toneLock) {
        	if (toneGenerator == null) {
        		Logger.verbose("playTone: mToneGenerator == null, tone: " + tone);
        		return;
        	}
        	
            // Start the new tone (will stop any playing tone)
            toneGenerator.startTone(tone, TONE_DURATION_MS);
		}
        
	}
}
