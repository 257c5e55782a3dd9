/*
 * Reply of the online, attentions and history calls; list may be null.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 一页在线用户
 */
public class OnlineListResponse extends BaseResult {

	private List<OnlineUser> list;

	public List<OnlineUser> getList() {
		return list;
	}
}
