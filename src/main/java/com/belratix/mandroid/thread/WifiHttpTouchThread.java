/*
 * Variant of CommonHttpTouchThread that permits sending only over a WIFI connection.
 */
package com.belratix.mandroid.thread;

import android.content.Context;

import com.belratix.mandroid.itf.ThreadCallbackIterface;
import com.belratix.mandroid.tools.AndroidUtils;

/**
 * 用于WIFI状态下发送请求的线程
 */
public class WifiHttpTouchThread extends CommonHttpTouchThread {

    public WifiHttpTouchThread(Context ctx,String[] urlToTouch, ThreadCallbackIterface callback) {
        super(ctx, urlToTouch, callback);
    }

    /**
     * Exact, case-sensitive match against the "WIFI" string from AndroidUtils.getNettype.
     */
    @Override
    protected boolean isAllowSend() {
        return AndroidUtils.getNettype(ctx).equals("WIFI");
    } 
}
