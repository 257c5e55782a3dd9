/*
 * View pager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base implementation and logs them.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selteza.app.util.LogUtil;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// This stays false when an exception is caught, so the pager does not intercept and the
		// event goes on to its children.
		boolean flag = false;
		
		try {
			flag = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException iae) {
			LogUtil.error("selteza", "hacky viewpager error1", iae);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			LogUtil.error("selteza", "hacky viewpager error2", aioobe);
		}
		
		return flag;
	}
	
}
