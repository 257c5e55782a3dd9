/*
 * Clickable voice clip made of a seconds label, a frequency icon and left, right and center
 * shapes. Their colours switch between a playing style and an idle style. A click while playing
 * stops the shared AudioPlayer. Otherwise, if a URL is set, the click asks the player to play that
 * URL with this view as its listener. The prepared, started and stopped callbacks then flip the
 * playing flag that drives the style. The shapes take their size from fixHeight, which comes from
 * XML or from setFixHeight.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.AttrIds;
import com.selteza.app.R;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;

public class VoiceView extends RelativeLayout implements View.OnClickListener,
		AudioPlayer.MediaListener {
	
	/**
	 * Audio source. While it is null or empty, a click in the idle state does nothing.
	 */
	private String url;
	/**
	 * Length shown in the label, in seconds. setTime is the only method that refreshes the label
	 * from it.
	 */
	private int time;
	private boolean playing;
	
	/**
	 * Pixel size used for the width and height of the left and right shapes and for the height of
	 * the center shape. It is 0 until set.
	 */
	private int fixHeight;

	public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		// Attributes are applied after inflation, because they resize children of the inflated
		// layout.
		initAttributes(attrs, defStyleAttr);
	}
	
	public VoiceView(Context context, AttributeSet attrs) {
		// This constructor repeats the same steps with a default style of 0 instead of delegating
		// to the three-argument one.
		super(context, attrs);
		initView(context);
		initAttributes(attrs, 0);
	}

	public VoiceView(Context context) {
		super(context);
		initView(context);
		// With null attributes no index is reported, so no size is changed.
		initAttributes(null, 0);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.widget_voice_view, this);
		if (!isInEditMode()) {
			setClickable(true);
		}
		
		// The view is its own click listener, so every click on it goes to onClick.
		setOnClickListener(this);
		
		// time is still 0 at this point, so the label reads 0".
		setSecText(getTime());
		// The idle style is applied straight away, before any playback callback arrives.
		setPlaying(false);
	}
	
	private void initAttributes(AttributeSet attrs, int defStyleAttr) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				AttrIds.Styleables.VoiceView, defStyleAttr, 0);

		if (a != null) {
			// The loop visits only the attributes actually set in XML or style. Index 1 is the
			// shape size, 0 the text size and 2 the icon size.
			final int count = a.getIndexCount();
	        for (int i = 0; i < count; ++i) {
	            int attr = a.getIndex(i);
	            switch (attr) {
	                case 1: {
	                	// The fallback of -1 equals LayoutParams.MATCH_PARENT when it is written
	                	// into the children's params.
	                	fixHeight = a.getDimensionPixelSize(attr, -1);
	                	updateSizes();
	                    break;
	                }
	                case 0: {
	                	// getDimensionPixelOffset truncates the dimension to whole pixels. The
	                	// result is applied as a pixel text size.
	                	setTextSize(a.getDimensionPixelOffset(attr, 15));
	                    break;
	                }
	                case 2: {
	                	setFreqSize(a.getDimensionPixelSize(attr, -1));
	                    break;
	                }
	            }
	        }
			
	        a.recycle();
		}

	}
	
	public int getFixHeight() {
		return fixHeight;
	}

	public void setFixHeight(int fixHeight) {
		this.fixHeight = fixHeight;
		updateSizes();
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		// The flag is stored before the refresh, because updatePlayingStyle reads isPlaying to
		// pick the style.
		this.playing = playing;
		updatePlayingStyle();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
		// The label updates at once: setTime(12) shows 12".
		setSecText(time);
	}
	
	private void updateSizes() {
		// Example: a fixHeight of 40 makes the left and right shapes 40×40, and the center shape
		// 40 high with 20px margins on each side.
		setLeftSize(fixHeight);
		setRightSize(fixHeight);
		setCenterSize(fixHeight);
	}
	
	private void updatePlayingStyle() {
		try {
			// Both branches look up the same six children. If one is missing, the
			// NullPointerException is caught and logged, and children already restyled keep their
			// new look.
			if (isPlaying()) {
				View left = findViewById(R.id.vv_left);
				View right = findViewById(R.id.vv_right);
				View center = findViewById(R.id.vv_center);
				TextView sec = (TextView) findViewById(R.id.vv_sec);
				View center_inner = findViewById(R.id.vv_center_inner);
				ImageView image = (ImageView) findViewById(R.id.vv_freq);
				
				left.setBackgroundResource(R.drawable.shape_oval_b_playgreen_f_white_1dp);
				right.setBackgroundResource(R.drawable.shape_oval_b_playgreen_f_white_1dp);
				center.setBackgroundColor(getResources().getColor(R.color.playGreen_border));
				sec.setTextColor(getResources().getColor(R.color.white));
				image.setImageResource(R.drawable.ic_frequency_white);
				center_inner.setBackgroundColor(getResources().getColor(R.color.playGreen));
			} else {
				View left = findViewById(R.id.vv_left);
				View right = findViewById(R.id.vv_right);
				View center = findViewById(R.id.vv_center);
				TextView sec = (TextView) findViewById(R.id.vv_sec);
				View center_inner = findViewById(R.id.vv_center_inner);
				ImageView image = (ImageView) findViewById(R.id.vv_freq);
				
				left.setBackgroundResource(R.drawable.shape_oval_b_bordergrey_f_white_1dp);
				right.setBackgroundResource(R.drawable.shape_oval_b_bordergrey_f_white_1dp);
				center.setBackgroundColor(getResources().getColor(R.color.borderGrey));
				sec.setTextColor(getResources().getColor(R.color.black));
				image.setImageResource(R.drawable.ic_frequency);
				center_inner.setBackgroundColor(getResources().getColor(R.color.white));
			}
		} catch (Exception e) {
			LogUtil.logError(getContext(), e.getMessage(), e);
		}
	}
	
	private void setLeftSize(int size) {
		View left = findViewById(R.id.vv_left);
		if (left != null) {
			ViewGroup.LayoutParams lp = left.getLayoutParams();
			lp.width = size;
			lp.height = size;
			left.setLayoutParams(lp);
		}
	}
	
	private void setRightSize(int size) {
		View right = findViewById(R.id.vv_right);
		if (right != null) {
			ViewGroup.LayoutParams lp = right.getLayoutParams();
			lp.width = size;
			lp.height = size;
			right.setLayoutParams(lp);
		}
	}
	
	private void setCenterSize(int size) {
		View center = findViewById(R.id.vv_center);
		if (center != null) {
			// The center's params are cast to margin params so that its left and right margins can
			// be set to half the size.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) center.getLayoutParams();
			lp.height = size;
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			center.setLayoutParams(lp);
		}
	}
	
	public void setFreqSize(int size) {
		View freq = findViewById(R.id.vv_freq);
		if (freq != null) {
			ViewGroup.LayoutParams lp = freq.getLayoutParams();
			lp.width = size;
			lp.height = size;
			freq.setLayoutParams(lp);
		}
	}
	
	private void setSecText(int sec) {
		TextView secText = (TextView) findViewById(R.id.vv_sec);
		if (secText != null) {
			secText.setText(sec + "\"");
		}
	}
	
	public void setTextSize(float size) {
		TextView secText = (TextView) findViewById(R.id.vv_sec);
		if (secText != null) {
			// The size is given in raw pixels because the attribute value was already resolved to
			// pixels.
			secText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	public void onClick(View v) {
		if (isPlaying()) {
			// The flag is not cleared here. It changes only when onMediaStopped is called.
			AudioPlayer.getInstance().stop();
		} else if (!StringUtils.isEmpty(getUrl())) {
			// This view is passed as the listener so that the player's callbacks can update its
			// playing state.
			AudioPlayer.getInstance().play(getUrl(), this);
		}
	}

	@Override
	public void onMediaPrepared() {
		try {
			// The prepared and started callbacks both set the playing style, whichever of them
			// arrives first.
			setPlaying(true);
			
			LogUtil.log("onMediaPrepare: " + getUrl());
		} catch (Exception e) {
			LogUtil.logError(getContext(), e.getMessage(), e);
		}
	}

	@Override
	public void onMediaStarted() {
		try {
			setPlaying(true);
			
			LogUtil.log("onMediaStart: " + getUrl());
		} catch (Exception e) {
			LogUtil.logError(getContext(), e.getMessage(), e);
		}
	}

	@Override
	public void onMediaStopped() {
		try {
			// Returns the view to the idle style. The URL stays, so the next click can play it
			// again.
			setPlaying(false);
			
			LogUtil.log("OnMediaStop: " + getUrl());
		} catch (Exception e) {
			LogUtil.logError(getContext(), e.getMessage(), e);
		}
	}

}
