/*
 * Callback contract for a worker thread: onFinished receives a CallbackResult when the work ends.
 */
package com.belratix.mandroid.itf;

import com.belratix.mandroid.pojo.CallbackResult;

/**
 * 线程执行完成后的回调
 */
public interface ThreadCallbackIterface {
	void onFinished(CallbackResult result);
}
