/*
 * Reply of the voice and post calls; url and dynamic stay null when the reply omits them.
 */
package com.selteza.api.model;

import com.selteza.app.act.users.vo.UserDynamicInfo;

/**
 * 上传结果: 文件地址, 发布动态时为新动态
 */
public class UploadResult extends BaseResult {

	private String url;
	private UserDynamicInfo dynamic;

	public String getUrl() {
		return url;
	}

	public UserDynamicInfo getDynamic() {
		return dynamic;
	}
}
