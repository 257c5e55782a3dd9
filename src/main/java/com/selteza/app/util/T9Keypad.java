/*
 * A single shared dial keypad. The constructor inflates the keypad layout, finds the input field,
 * the delete button and twelve dial buttons, installs the digit filter, text watcher and click
 * listeners, and creates a tone generator when the system key-tone setting allows. updateInput
 * passes the normalized number and its carrier to input listeners and switches the delete button
 * between its tip and delete images. playTone shares toneLock with the constructor's generator
 * setup.
 */
package com.selteza.app.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selteza.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * T9键盘工具类
 */
public class T9Keypad {

	private Context context;
	private View keypadView;
	
	/**
	 * Guards creation and use of toneGenerator in the constructor and in playTone.
	 */
	private Object toneLock = new Object();
	/**
	 * Built on the constructing thread's looper; it receives tone messages and calls back into
	 * playTone.
	 */
	Handler handler = new KeypadHandler(this);
	
	EditText inputEditText;
	private ImageButton deleteButton;
	private View dialButton1;
	private View dialButton2;
	private View dialButton3;
	private View dialButton4;
	private View dialButton5;
	private View dialButton6;
	private View dialButton7;
	private View dialButton8;
	private View dialButton9;
	private View dialButton0;
	private View dialStarButton;
	private View dialWellButton;

	/**
	 * True while the field holds non-blank text; set by configureViews and updateInput.
	 */
	boolean hasInput = false;
	
	private List<OnInputChangedListener> inputListeners;
	private List<OnStateChangedListener> stateListeners;
	
	private static final int MSG_PLAY_TONE = 1;
	private static final int TONE_DURATION_MS = 120;
	/**
	 * Static, so it holds the value read by the instance that was constructed.
	 */
	private static boolean dtmfToneEnabled;
	private ToneGenerator toneGenerator;
	
	private static final Object instanceLock = new Object();
	private static T9Keypad instance;
	
	private T9Keypad(Context context) {
		try {
			this.context = context;
			
			initViews();
			configureViews();
			bindClickListeners();
			
			int ringerMode;
			
			// Failures in this block only turn key tones off and do not abort construction, unlike
			// view-setup failures, which are rethrown below.
			try {
				// Reads the system setting dtmf_tone, defaulting to 1 when it is absent; any value
				// other than 1 disables key tones.
				ringerMode = Settings.System.getInt(this.context.getContentResolver(), "dtmf_tone", 1);
				dtmfToneEnabled = ringerMode == 1;
				
				synchronized(toneLock) {
					if(dtmfToneEnabled && toneGenerator == null) {
						toneGenerator = new ToneGenerator(8, 60);
					}
				}
			} catch (Exception e) {
				Logger.error("获取系统参数“按键操作音”异常.");
				Logger.error(e.getMessage(), e);
				dtmfToneEnabled = false;
				toneGenerator = null;
			}
		} catch(Exception e) {
			// When view setup fails, instance is never assigned, so a later getInstance call tries
			// again.
			Logger.error("selteza", e.getMessage(), e);
			throw new RuntimeException("T9 Keypad init error.", e);
		}
	}
	
	/**
	 * Double-checked creation under instanceLock. Only the first successful call uses its context;
	 * later calls return the existing keypad and ignore their argument.
	 */
	public static T9Keypad getInstance(Context context) {
		if(instance == null) {
			synchronized(instanceLock) {
				if(instance == null) {
					instance = new T9Keypad(context);
				}
				return instance;
			}
		} else {
			return instance;
		}
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		keypadView = inflater.inflate(R.layout.layout_keypad_t9, null);
		
		inputEditText = (EditText) keypadView.findViewById(R.id.t9_input_phone_txt);
		deleteButton = (ImageButton) keypadView.findViewById(R.id.t9_delete_dial_btn);

		dialButton1 = keypadView.findViewById(R.id.t9_dial_num1);
		dialButton2 = keypadView.findViewById(R.id.t9_dial_num2);
		dialButton3 = keypadView.findViewById(R.id.t9_dial_num3);
		dialButton4 = keypadView.findViewById(R.id.t9_dial_num4);
		dialButton5 = keypadView.findViewById(R.id.t9_dial_num5);
		dialButton6 = keypadView.findViewById(R.id.t9_dial_num6);
		dialButton7 = keypadView.findViewById(R.id.t9_dial_num7);
		dialButton8 = keypadView.findViewById(R.id.t9_dial_num8);
		dialButton9 = keypadView.findViewById(R.id.t9_dial_num9);
		dialButton0 = keypadView.findViewById(R.id.t9_dial_num0);
		dialStarButton = keypadView.findViewById(R.id.t9_dial_star);
		dialWellButton = keypadView.findViewById(R.id.t9_dial_well);
	}

	private void configureViews() {
		// Starts in the empty state: no input and the tip image on the delete button, which is
		// what updateInput sets for blank text.
		keypadView.setOnTouchListener(new KeypadTouchListener(this));
		hasInput = false;
		deleteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_t9_what_tip));
		// setFilters replaces any filters defined in the layout with the digits-only filter.
		inputEditText.setFilters(new InputFilter[]{new DigitsOnlyFilter(this)});
	}
	
	private void bindClickListeners() {
		inputEditText.addTextChangedListener(new DialTextWatcher(this));
		
		DialPadClickListener clickListener = new DialPadClickListener(this);
		DialPadLongClickListener longClickListener = new DialPadLongClickListener(this);
		
		deleteButton.setOnClickListener(clickListener);
		deleteButton.setOnLongClickListener(longClickListener);
		
		dialButton1.setOnClickListener(clickListener);
		dialButton2.setOnClickListener(clickListener);
		dialButton3.setOnClickListener(clickListener);
		dialButton4.setOnClickListener(clickListener);
		dialButton5.setOnClickListener(clickListener);
		dialButton6.setOnClickListener(clickListener);
		dialButton7.setOnClickListener(clickListener);
		dialButton8.setOnClickListener(clickListener);
		dialButton9.setOnClickListener(clickListener);
		dialButton0.setOnClickListener(clickListener);
		dialStarButton.setOnClickListener(clickListener);
		dialWellButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Replaces text[i, j) with newText when the range is non-empty and i is at least 0; otherwise
	 * inserts at i, clamped to 0. For example, "0123456" with i 2, j 5 and "7" becomes "01756"; i
	 * -1 inserts at the start.
	 */
	final void replaceText(Editable text, int i, int j, String newText) {
		if(j > i && i >= 0) { 
			text.replace(i, j, newText); 
		} else {
			if(i < 0) {
				i = 0;
			}
			text.insert(i, newText);
		}
	}
	
	/**
	 * Notifies listeners first, then sets hasInput and the delete image: the tip image for blank
	 * input, the delete image otherwise.
	 */
	void updateInput(String oldInput) { 
		notifyInputChanged(oldInput);
		if(StringUtils.isBlank(oldInput)) {
			hasInput = false;
			deleteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_t9_what_tip));
		} else {
			hasInput = true;
			deleteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_t9_delete_dial));
		}
	}
	
	public void bindVolumeControl(Activity activity) {
		// Makes the activity's hardware volume keys adjust the DTMF stream.
		activity.setVolumeControlStream(AudioManager.STREAM_DTMF);
	}
	
	public View getView() {
		return keypadView;
	}

	public EditText getInputEditText() {
		return this.inputEditText;
	}
	
	public String getInputText() {
		String inputText = inputEditText.getText().toString().trim();
		inputText = MobileUtil.normalizePhone(inputText);
		return inputText;
	}
	
	public void clearInputFocus() {
		inputEditText.clearFocus();
	}

	public void clearInput() {
		inputEditText.setText("");
	}

	protected void notifyInputChanged(String oldInput) {
		// Does nothing without listeners. Otherwise the input is normalized once, and each
		// non-null listener receives it with its carrier and a mobile flag derived from that
		// carrier.
		if((inputListeners != null) && (inputListeners.size() > 0)) {
			oldInput = MobileUtil.normalizePhone(oldInput);
			String carrier = MobileUtil.judgeCarrier(oldInput);
			boolean isMobile = (carrier != "UNKNOWN");
			for (OnInputChangedListener l : inputListeners) {
				if (l != null) {
					l.onInputChanged(oldInput, isMobile, carrier);
				}
			}
		}
	}
	
	/**
	 * Creates the list on first use and skips a listener that is already present, so registering
	 * twice still gives one callback.
	 */
	public void addInputListener(OnInputChangedListener listener) {
		if(inputListeners == null) {
			inputListeners = new ArrayList<T9Keypad.OnInputChangedListener>();
		}
		if(!inputListeners.contains(listener)) {
			inputListeners.add(listener);
		}
	}
	
	/**
	 * A no-op if no listener was ever added.
	 */
	public void removeInputListener(OnInputChangedListener listener) {
		if(inputListeners != null) {
			inputListeners.remove(listener);
		}
	}
	
	protected void notifyStateChanged() {
		if ((stateListeners != null) && (stateListeners.size() > 0))
		{
			for (OnStateChangedListener l : stateListeners) {
				if (l != null) {
					l.onStateChanged();
				}
			}
		}
	}

	public void addStateListener(OnStateChangedListener listener) {
		if (stateListeners == null) {
			stateListeners = new ArrayList<T9Keypad.OnStateChangedListener>();
		}
		if (!stateListeners.contains(listener)) {
			stateListeners.add(listener);
		}
	}

	public void removeStateListener(OnStateChangedListener listener)
	{
		if (stateListeners != null) {
			stateListeners.remove(listener);
		}
	}

	public interface OnInputChangedListener {

		public void onInputChanged(String newInput, boolean isMobile, String carrier);
	}
	
	public interface OnStateChangedListener {

		public void onStateChanged();
	}
	
	/**
	 * Maps each of the twelve key codes 0 through 11 to itself; any other key reads as
	 * SparseIntArray's default of 0.
	 */
	static final SparseIntArray DIGIT_CODES = new SparseIntArray();
	
	static {		
		DIGIT_CODES.put(1, 1);
		DIGIT_CODES.put(2, 2);
		DIGIT_CODES.put(3, 3);
		DIGIT_CODES.put(4, 4);
		DIGIT_CODES.put(5, 5);
		DIGIT_CODES.put(6, 6);
		DIGIT_CODES.put(7, 7);
		DIGIT_CODES.put(8, 8);
		DIGIT_CODES.put(9, 9);
		DIGIT_CODES.put(0, 0);
		DIGIT_CODES.put(11, 11);
		DIGIT_CODES.put(10, 10);
	}
	
	void playTone(int dialPadKeyCode) {
		if(!dtmfToneEnabled) return;
		
		int ringerMode = ((AudioManager)context.getSystemService("audio")).getRingerMode();

		// No tone plays while the ringer is in silent or vibrate mode.
		if ((ringerMode != AudioManager.RINGER_MODE_SILENT) && (ringerMode != AudioManager.RINGER_MODE_VIBRATE))
			synchronized (toneLock)
			{
				if (toneGenerator == null) {
					Logger.verbose("playTone: mToneGenerator == null, tone: " + dialPadKeyCode);
				} else {
					// The key code is passed directly as the tone type.
					toneGenerator.startTone(dialPadKeyCode, TONE_DURATION_MS);
				}
			}
	}
}
