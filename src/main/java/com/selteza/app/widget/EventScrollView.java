/*
 * Extends the platform scroll view so that one listener hears the vertical scroll offset each time
 * the framework asks the view to compute its scroll, which happens during drawing as well as
 * during flings.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selteza.app.util.LogUtil;

public class EventScrollView extends ScrollView {
	
	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}
	
	private OnScrollListener scrollListener;

	@SuppressWarnings("unused")
	public EventScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("unused")
	public EventScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("unused")
	public EventScrollView(Context context) {
		super(context);
	}
	
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void computeScroll() {
		// The super call comes first so that getScrollY returns the offset just applied. Because
		// this runs on each draw, the listener may receive the same offset more than once.
		super.computeScroll();
		// An exception thrown by the listener is logged here rather than escaping from the draw
		// pass.
		try {
			if (scrollListener != null) {
				scrollListener.onScroll(getScrollY());
			}
		} catch (Exception e) {
			LogUtil.logError(getContext(), e.getMessage(), e);
		}
	}

}
