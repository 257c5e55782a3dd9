/*
 * A vertical index strip that draws the letters of a shared static alphabet in equal-height cells
 * and maps a finger's y position to a letter. Pressing or sliding onto a new letter calls the
 * listener and updates the optional toast text; a press also shows the optional toast layout, and
 * any other action hides it and clears the selection. lastIndex carries state between touch
 * events, so each letter is reported once until the finger reaches another.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.R;

public class SideBar extends View {

	// 索引字母
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 选中
	private int lastIndex = -1;
	// 绘制
	private Paint paint = new Paint();

	private TextView sectionToastText;
	private RelativeLayout sectionToastLayout;

	public void setAlphabet(String alphabet) {
		char[] a = alphabet.toCharArray();
		String[] array = new String[a.length];
		for(int i = 0; i < a.length; i++) {
			array[i] = String.valueOf(a[i]);
		}
		setAlphabet(array);
	}
	
	/**
	 * Replaces the static array, so every SideBar in the process uses the new alphabet.
	 */
	public void setAlphabet(String[] alphabet) {
		SideBar.LETTERS = alphabet;
	}

	public void setSectionToastLayout(RelativeLayout layout) {
		this.sectionToastLayout = layout;
	}

	public void setSectionToastText(TextView text) {
		this.sectionToastText = text;
	}
	
	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		// Integer division: a 540 px bar with 27 letters gives 20 px cells, so letter index 2 is
		// drawn at y 60. Any remainder is left empty at the bottom.
		int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(getResources().getColor(R.color.sidebar_text_normal));
			paint.setTypeface(Typeface.DEFAULT); // 设置字体
			paint.setAntiAlias(true); // 设置抗锯齿
			paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sidebar_text_size)); // 设置字体大小
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = singleHeight * i + singleHeight;// Y坐标为该格的底边, 即文本基线
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// The reset clears every setting, which is why they are set again at the start of each
			// pass.
			paint.reset();// 重置画笔
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction(); // 触摸事件
		final float y = event.getY(); // 触摸Y坐标
		final int lastIdx = lastIndex; // 上次触摸的下标
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;  // 触摸事件
		// Scales y to a cell index: y 75 on a 540 px bar with 27 letters gives 3.75, so index 3
		// ("D"). The cast truncates toward zero, so a y just above the top still maps to 0; a y
		// past the bottom gives an index the range checks reject.
		final int c = (int) (y / getHeight() * LETTERS.length); // 当前字母所在下标	

		switch (action) { 
		case MotionEvent.ACTION_DOWN: //点击事件
			setBackgroundResource(R.drawable.shape_sidebar_background_pressed);  
			//如果点击位置改变
			if (lastIdx != c && c >= 0 && c < LETTERS.length) {   //检查下标是否正常
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[c], c);     // 回调, 调用外部类的方法处理事件
				}
				if(sectionToastLayout != null) {
					sectionToastLayout.setVisibility(View.VISIBLE);  // 字母提示显示出来
				}
				if(sectionToastText != null) {
					sectionToastText.setText(LETTERS[c]);  
				}
				lastIndex = c;
			}
			break;
		case MotionEvent.ACTION_MOVE:  //滑动事件
			if (lastIdx != c && c >= 0 && c < LETTERS.length) {   //检查下标是否正常
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[c], c);     // 回调, 调用外部类的方法处理事件
				}
				if(sectionToastText != null) {
					sectionToastText.setText(LETTERS[c]); //字母提示
				}
				lastIndex = c;
			}
			break;
		default:   //释放
			setBackgroundColor(getResources().getColor(android.R.color.transparent));
			// Reset to -1 so the next press reports its letter even if it is the same as the last
			// one.
			lastIndex = -1;
			invalidate();
			if(sectionToastLayout != null) {
				sectionToastLayout.setVisibility(View.GONE);	
			}
			break;
		}
		super.dispatchTouchEvent(event);
		// Always claims the event so the bar keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * 设置字母变化的监听器
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 触摸的字母变化时回调
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s, int index);
	}

}
