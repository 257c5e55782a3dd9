/*
 * Sends one request per URL through CommuHandle.sendRequest in list order, pausing 200 ms after
 * each one when there is more than one URL. It then reports the counts and the failed URLs to an
 * optional callback as a CallbackResult, along with any extras stored through putDataToCallback
 * before run. URLs come from a newline-separated string or an array and are filtered by init and
 * isValidUrl. Subclasses can override isAllowSend to skip the actual requests.
 */
package com.belratix.mandroid.thread;

import android.content.Context;

import com.belratix.mandroid.handle.CommuHandle;
import com.belratix.mandroid.itf.ThreadCallbackIterface;
import com.belratix.mandroid.pojo.CallbackResult;
import com.belratix.mandroid.tools.TLog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class CommonHttpTouchThread implements Runnable {
	protected List<String> urls = new ArrayList<String>(1);
	protected ThreadCallbackIterface callback = null;
	protected Context ctx = null;
	protected Map<String, Object> dataToCallback = null;

	// 成功2个请求之间暂停的毫秒数。
	protected static final int microseconds = 200;
	
	/**
	 * An exception such as a null urlstr is only logged, leaving urls empty, so run reports zero
	 * requests and callback code 6.
	 */
	public CommonHttpTouchThread(Context ctx,String urlstr){
		try{
			this.ctx = ctx;
			String[] temp = urlstr.split("\n");
			this.init(temp);
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}
	
	public CommonHttpTouchThread(Context ctx, String urlStr, ThreadCallbackIterface callback) {
		try{
			this.ctx = ctx;
			String[] temp = urlStr.split("\n");
			this.init(temp);
			this.callback = callback;
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}

	public CommonHttpTouchThread(Context ctx, String[] urls){
		try{
			this.ctx = ctx;
			this.init(urls);
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}
	
	public CommonHttpTouchThread(Context ctx, String[] urls, ThreadCallbackIterface callback) {
		try{
			this.ctx = ctx;
			this.init(urls);
			this.callback = callback;
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}
	
	/**
	 * Trims each entry and keeps only valid ones. Returns false only for a null array, and true
	 * even when nothing was kept. A null element throws, keeping the URLs added before it.
	 */
	public boolean init(String[] urls) {
		if (urls != null) {
			for (String item : urls) {
				item = item.trim();
				if (this.isValidUrl(item)) {
					this.urls.add(item);
				}
			}
		} else {
			return false;
		}
		return true;
	}

	public boolean putDataToCallback(String key, Object value) {
		boolean succ = false;
		try {
			if (this.dataToCallback == null) {
				this.dataToCallback = new ConcurrentHashMap<String, Object>();
			}
			this.dataToCallback.put(key, value);
			succ = true;
		} catch (Throwable e) {
			TLog.log("" + e.toString());
		}
		return succ;
	}
	
	protected boolean isValidUrl(String urlstr){
		if(urlstr.length()<10){
			return false;
		}
		if(!(urlstr.startsWith("http://") || urlstr.startsWith("https://"))){
			return false;
		}
		return true;
	}

	
	/**
	 * Overridable gate; when it returns false no request is made, and the URL lands in failUrls
	 * while still counted in successCount.
	 */
	protected boolean isAllowSend(){
		return true;
	}
	
	@Override
	public void run() {
		try{
			int sumCount = urls.size();
			int successCount = 0;
			int errCount = 0;
			List<String> failUrls = new ArrayList<String>();
			String curUrl = null;
			boolean succ = true;
			for (String url : urls){
				try{
					curUrl = url;
					// Reset for each URL so the finally block judges only the current request.
					succ = false;
					if (isAllowSend()){
						String rs = CommuHandle.sendRequest(url);
						if (rs != null){
							succ = true;
						}
					}
					// Counts every URL whose request did not throw, including null responses; with
					// 3 URLs where one returns null, this gives successCount 3, errCount 0 and one
					// URL in failUrls.
					successCount++;
					
					if(sumCount>1){// 多于1个请求时，才暂停时间
						try {
							Thread.sleep(microseconds);
						} catch (Exception e) {
							TLog.log("URL::::::" + url, e);
						}
					}
				}catch(ConnectTimeoutException ce){
					errCount++;
					TLog.log("URL::::::" + curUrl, ce);
				}catch(SocketTimeoutException se){
					errCount++;
					TLog.log("URL::::::" + curUrl, se);
				}catch(Exception e){
					errCount++;
					TLog.log("URL::::::" + curUrl, e);
				}finally{
					// Runs after both null responses and exceptions, so failUrls holds every URL
					// without a non-null response.
					if (!succ){
						failUrls.add(curUrl);
					}
				}
			}
			String tip = "成功：" + successCount + "个请求，失败：" + errCount + "个请求.";
			if (callback != null) {
				// Code 6 when nothing counted as a success (all requests threw or the list was
				// empty), and 1 otherwise.
				int callbackCode = successCount == 0 ? 6 : 1;
				try {
					CallbackResult callbackResult = new CallbackResult(callbackCode, tip, failUrls);
					if (this.dataToCallback != null) {
						for (String key : this.dataToCallback.keySet()) {
							callbackResult.putExtra(key, this.dataToCallback.get(key));
						}
					}
					callback.onFinished(callbackResult);
					TLog.log("CommonHttpTouchThread callback success.");
				} catch (Throwable e) {
					TLog.log(e.toString());
				}
			}
			TLog.log("CommonHttpTouchThread " + tip);
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}

}
