/*
 * Common base of all api results: Gson fills code and desc from the reply, and ApiClient.post sets
 * them itself on failure.
 */
package com.selteza.api.model;

/**
 * 接口返回的公共部分: 返回码与描述, "000000"为成功
 */
public class BaseResult {

	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return desc;
	}

	public void setDescription(String desc) {
		this.desc = desc;
	}
}
