/*
 * Result of the call endpoints; display stays null if the reply omits it.
 */
package com.selteza.api.model;

/**
 * 呼叫请求结果: 回呼时来电显示的号码
 */
public class CallResponse extends BaseResult {

	private String display;

	public String getDisplay() {
		return display;
	}
}
