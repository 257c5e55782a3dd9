/*
 * Immutable after construction; AppData builds one only for a positive headerType.
 */
package com.selteza.app.data.vo;

/**
 * 在线列表的列表模式, 服务端配置: 10在线用户, 20最新发布
 */
public class HeaderInfo {

	private int count;

	public HeaderInfo(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
