/*
 * Listens for the end of an X slide, clears the animation and lays the view out shifted
 * horizontally by the stored end offset, so it stays where the animation left it. The start and
 * repeat callbacks do nothing.
 */
package com.selteza.app.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * 处理 X 轴滑动动画事件并调整View位置与状态.
 */
class SlideXListener implements Animation.AnimationListener {

    private final View view;
    private final float endX;
    private final float startX;
    
    SlideXListener(View view, float endX, float startX) {
        this.view = view;
        this.endX = endX;
        this.startX = startX;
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
        // The cast truncates toward zero, so 12.7 moves 12 pixels and -12.7 moves -12. Positions
        // are read before clearAnimation, and width and height keep the size unchanged.
        int offset = (int) endX;
        int left = view.getLeft() + offset;
        int top = view.getTop();
        int width = view.getWidth();
        int height = view.getHeight();
        
        view.clearAnimation();// 清除之前的 animation ，这一句非常重要，否则很容易引起重绘和动画效果出错
        view.layout(left, top, left + width, top + height);
        Logger.warn(AppConfig.APP_TAG, "animation"
                + " after -> left:" + left
                + ", top:" + top
                + ", width:" + width
                + ", height:" + height);
    }
}
