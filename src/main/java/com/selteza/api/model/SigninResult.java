/*
 * Reply of the signin call; success is false when the reply omits it.
 */
package com.selteza.api.model;

/**
 * 签到结果
 */
public class SigninResult extends BaseResult {

	public boolean success;
}
