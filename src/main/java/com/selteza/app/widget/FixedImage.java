/*
 * Image view that measures itself as a square, with the side equal to the width its parent allows,
 * so its height always follows its width.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixedImage extends ImageView {

	public FixedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixedImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FixedImage(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a minimum of 0, getDefaultSize takes the spec size in AT_MOST and EXACTLY modes and
		// 0 when the spec is UNSPECIFIED.
		setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// Square: the measured width is used for both dimensions.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				childWidthSize, MeasureSpec.EXACTLY);

		// Passing the width spec twice makes ImageView measure an exact box, so a 300px slot gives
		// 300×300 whatever the height spec was.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
	
	
}
