/*
 * Starts linear translate animations along one axis and attaches SlideXListener or SlideYListener.
 * A TranslateAnimation only shifts drawing, so the listener moves the view to its end position
 * when the animation ends. The short overloads use DEFAULT_DURATION and no start delay.
 */
package com.selteza.app.util;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 控制滑动动画的实现.
 */
public final class SlideAnimator {
    
    public static final int DEFAULT_DURATION = 1000;
    public static final int DEFAULT_START_OFFSET = 0;

    public static void slideX(View view, float startX, float toX) {
        slideX(view, startX, toX, DEFAULT_DURATION, DEFAULT_START_OFFSET);
    }
    
    public static void slideX(View view,
            float startX,
            float toX,
            int duration,
            int startOffset) {
        TranslateAnimation animation;
        // Both values are deltas from the view's current position, and the listener later adds toX
        // to getLeft. toX must therefore be the distance to move: left 100 with toX 50 ends at
        // left 150.
        animation = new TranslateAnimation(startX, toX, 0, 0);
        // 匀速变换
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);// 时间
        animation.setStartOffset(startOffset);// 设置动画启动的间隔时间

        // 动画监听事件
        animation.setAnimationListener(new SlideXListener(view, toX, startX));
        // 开始播放动画
        view.startAnimation(animation);
        Logger.warn(AppConfig.APP_TAG, "slideX from " + startX + " to " + toX
                + ", duration:" + duration + ", startOffset:" + startOffset + ".");
    }

    public static void slideY(View view, float startY, float toY) {
        slideY(view, startY, toY, DEFAULT_DURATION, DEFAULT_START_OFFSET);
    }
    
    public static void slideY(View view,
            float startY,
            float toY,
            int duration,
            int startOffset) {
        TranslateAnimation animation;
        // As in slideX, SlideYListener applies toY as an offset from the view's current top,
        // written through its top margin.
        animation = new TranslateAnimation(0, 0, startY, toY);
        // 匀速变换
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);// 时间
        animation.setStartOffset(startOffset);// 设置动画启动的间隔时间

        // 动画监听事件
        animation.setAnimationListener(new SlideYListener(view, toY, startY));
        // 开始播放动画
        view.startAnimation(animation);
        Logger.warn(AppConfig.APP_TAG, "slideY from " + startY + " to " + toY
                + ", duration:" + duration + ", startOffset:" + startOffset + ".");
    }
}
