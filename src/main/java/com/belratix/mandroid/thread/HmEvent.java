/*
 * Records where the latest touch press began into Gesture's static start coordinates, and clears
 * them to 0,0 for every other event kind or a null event. Returns true unless an exception is
 * thrown, which is logged.
 */
package com.belratix.mandroid.thread;

import android.content.Context;
import android.view.MotionEvent;

import com.belratix.mandroid.pojo.Gesture;
import com.belratix.mandroid.tools.TLog;

public class HmEvent {
    public static boolean onTouch(MotionEvent event, Context ctx) {
        boolean result = false;
        try {
            if (event == null) {
                Gesture.setStartX1(0);
                Gesture.setStartY1(0);
            } else {
                // Masking drops the pointer-index bits, so a press by a second or later finger
                // matches ACTION_POINTER_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 第一个点
                    case MotionEvent.ACTION_DOWN:
                        Gesture.setStartX1((int) event.getX());
                        Gesture.setStartY1((int) event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 取最后按下的点的坐标
                        Gesture.setStartX1((int) event.getX(event.getPointerCount() - 1));
                        Gesture.setStartY1((int) event.getY(event.getPointerCount() - 1));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    // Moves and releases reset too, so a recorded start point only lasts until the
                    // next event arrives.
                    default:
                        Gesture.setStartX1(0);
                        Gesture.setStartY1(0);
                        break;
                }
            }
            result = true;
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
        return result;
    }
}
