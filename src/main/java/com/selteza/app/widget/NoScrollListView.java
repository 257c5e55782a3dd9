/*
 * List view that measures itself at the full height of its content and treats drag moves as
 * already handled. As a result it shows every row and does not scroll by dragging.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 以极大高度的 AT_MOST 模式测量，使列表展开显示全部内容。
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 移动事件直接视为已消费，不再向下分发，其他事件照常分发。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isConsumed;
		// Because move events never reach the list or its rows, a drag scrolls nothing. Down and
		// up events still dispatch, so taps on rows still work.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			// 移动事件不再分发，直接返回已消费。
			isConsumed = true;
			break;
		}
		default: {
			isConsumed = super.dispatchTouchEvent(ev);
			break;
		}
		}
		return isConsumed;
	}

}
