/*
 * Listens for the end of a Y slide, clears the animation and pins the view at the end position by
 * rewriting its left and top margins instead of calling layout.
 */
package com.selteza.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 处理 Y 轴滑动动画事件并调整View位置与状态.
 */
class SlideYListener implements Animation.AnimationListener {

    private final View view;
    private final float endY;
    private final float startY;
    
    SlideYListener(View view, float endY, float startY) {
        this.view = view;
        this.endY = endY;
        this.startY = startY;
    }

    // 动画开始时被调用的
    @Override
    public void onAnimationStart(Animation animation) {
    }

    // 动画重复播放时被调用的
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    // 动画结束时被调用的
    @Override
    public void onAnimationEnd(Animation animation) {
        int left = view.getLeft();
        int top = view.getTop();
        // Truncated like the X case. For example, top 200 and endY -80 give a top margin of 120.
        int offset = (int) endY;
        int bottom = top + offset;
        int width = view.getWidth();
        int height = view.getHeight();
        
        view.clearAnimation();// 清除之前的 animation ，这一句非常重要，否则很容易引起重绘和动画效果出错
        
        // 通过外边距把视图固定在动画结束的位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Relies on the cast above: if the view's layout params are not MarginLayoutParams, a
        // ClassCastException ends the callback before any margin is set.
        layoutParams.leftMargin = left;
        layoutParams.topMargin = bottom;
        view.setLayoutParams(layoutParams);
        
        Logger.warn(AppConfig.APP_TAG, "animation"
                + " after -> left:" + left
                + ", top:" + bottom
                + ", width:" + width
                + ", height:" + height);
    }
}
