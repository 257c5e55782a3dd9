/*
 * Adapter view that lays out every adapter item side by side from the left and scrolls
 * horizontally. fillViews builds a child for every item at once, with no recycling, whenever the
 * adapter is set or reports a change. onMeasure sizes children to their natural width, and
 * onLayout places them shifted left by a scroll offset that it clamps first. Gestures seen in
 * dispatchTouchEvent change that offset and request a new layout, and single taps become item
 * clicks.
 */
package com.iflytek.zxdgweb.Widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: 适配器的每一项从左到右排成一行, 可左右滑动, 点击某项回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	/** 向左滚动的像素数 */
	private int scrollOffset = 0;

	/** setSelection要求可见的项, -1表示没有 */
	private int pendingSelection = -1;

	private GestureDetector gestureDetector;

	/**
	 * Both callbacks rebuild every child, so any adapter change discards the old views and calls
	 * getView again with no convertView.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes dispatchTouchEvent return true, so this view keeps
				// receiving the move and up events that the detector needs for scrolls and taps.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which moves the content left.
				// The new offset is clamped in onLayout, not here.
				scrollOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The hit test uses only x. A child's index equals its adapter position, because
				// fillViews adds one child per item in order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering the old adapter stops it from rebuilding this view's children after it has
		// been replaced.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		fillViews();
	}

	@Override
	public View getSelectedView() {
		// Non-null only while a setSelection is still waiting for layout, since onLayout resets
		// the pending position to -1.
		return pendingSelection >= 0 && pendingSelection < getChildCount() ? getChildAt(pendingSelection) : null;
	}

	/**
	 * 滚动到让该项可见, 超出范围时取最后一项
	 */
	@Override
	public void setSelection(int position) {
		pendingSelection = position;
		requestLayout();
	}

	private void fillViews() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// A child without layout params gets wrap-content width and match-parent
					// height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Adding in layout without a request for each child, followed by one requestLayout
				// below, avoids a layout pass per item.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int totalWidth = 0;
		int maxHeight = 0;
		// Children get an unspecified width so each reports its natural width, and an unspecified
		// height with the parent's height as a hint.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			totalWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// resolveSize fits the summed widths and the tallest child into the parent's constraints;
		// an exact parent spec keeps its own size.
		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		int totalWidth = 0;
		for (int i = 0; i < count; i++) {
			totalWidth += getChildAt(i).getMeasuredWidth();
		}
		// Example: widths 100, 150 and 200 in a 300-pixel view, offset 0, setSelection(2).
		// childLeft is 250 and childRight is 450, so 450 > 300 sets the offset to 150; 250 is not
		// below 150, so the item ends flush right. Positions past the end use the last item.
		if (pendingSelection >= 0 && count > 0) {
			int index = Math.min(pendingSelection, count - 1);
			int childLeft = 0;
			for (int i = 0; i < index; i++) {
				childLeft += getChildAt(i).getMeasuredWidth();
			}
			int childRight = childLeft + getChildAt(index).getMeasuredWidth();
			if (childRight - scrollOffset > getWidth()) {
				scrollOffset = childRight - getWidth();
			}
			if (childLeft < scrollOffset) {
				scrollOffset = childLeft;
			}
			// The selection is applied once; later scrolling is not pulled back to it.
			pendingSelection = -1;
		}
		// In the example above this clamps to 0..450-300 = 150. When the content is narrower than
		// the view the upper bound is negative, and the offset becomes 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, totalWidth - getWidth()));
		int x = -scrollOffset;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children are placed starting at -scrollOffset, so items scrolled past the left edge
			// get negative left positions.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, and the detector always sees it too, so dragging over a
		// child that consumes touches still scrolls. The result is true if either one handled it.
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}
}
