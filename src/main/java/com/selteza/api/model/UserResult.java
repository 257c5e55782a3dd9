/*
 * Reply of the profile, userinfo, avatar and tags calls; which field is filled depends on the
 * call.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 用户资料相关接口的返回: 用户资料, 或全部标签
 */
public class UserResult extends BaseResult {

	private UserInfo2 user;
	private List<UserTag> tags;

	public UserInfo2 getUser() {
		return user;
	}

	public List<UserTag> getTags() {
		return tags;
	}
}
