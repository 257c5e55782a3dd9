/*
 * Reply of the count call; count is zero when the reply omits it.
 */
package com.selteza.api.model;

/**
 * 在线总人数
 */
public class CountResponse extends BaseResult {

	private long count;

	public long getCount() {
		return count;
	}
}
