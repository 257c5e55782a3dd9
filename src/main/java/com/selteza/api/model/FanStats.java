/*
 * Reply of the fans call; both counts default to zero when absent.
 */
package com.selteza.api.model;

/**
 * 粉丝数与收到的鲜花数
 */
public class FanStats extends BaseResult {

	private int fans;
	private int flowers;

	public int getFansCount() {
		return fans;
	}

	public int getFlowerCount() {
		return flowers;
	}
}
