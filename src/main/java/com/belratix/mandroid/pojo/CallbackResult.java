/*
 * Carries an operation's outcome to a callback: a result code, a message, a payload and a
 * concurrent map of extras. The overload is chosen by the static type of data, so a String
 * argument sets DATA_ISSTR and any other type sets DATA_ISOBJ.
 */
package com.belratix.mandroid.pojo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackResult {
	// 返回值
	public static final int SUCC = 1;
	public static final int FAILED = 6;
	// 返回值类型
	public static final int DATA_ISOBJ = 1;
	public static final int DATA_ISSTR = 2;

	private int result = SUCC;
	private Object data = null;
	private int dataType = 0;
	private String msg = "";
	private Map<String,Object> extra = new ConcurrentHashMap<String,Object>();
	
	public CallbackResult(int result, String msg, Object data) {
		this.msg = msg;
		// Only FAILED is stored; any other code, e.g. 3, leaves the default SUCC, and a failure
		// always drops data.
		if(result == FAILED){
			this.result = FAILED;
			this.data = null;
		}else{
			this.data = data;
		}
		this.dataType = DATA_ISOBJ;
	}
	public CallbackResult(int result, String msg, String data) {
		this.msg = msg;
		if(result == FAILED){
			this.result = FAILED;
			this.data = null;
		}else{
			this.data = data;
		}
		this.dataType = DATA_ISSTR;
	}
	
	public void putExtra(String key, Object value){
		// ConcurrentHashMap rejects null keys and values, so putExtra with a null throws
		// NullPointerException.
		this.extra.put(key, value);
	}
	public Object getExtra(String key){
		if(this.extra.containsKey(key)){
			return this.extra.get(key);
		}
		return null;
	}
	
	public int getResult() {
		return result;
	}
	public Object getData() {
		return data;
	}
	public int getDataType() {
		return dataType;
	}
	public String getMsg() {
		return msg;
	}
	
}
