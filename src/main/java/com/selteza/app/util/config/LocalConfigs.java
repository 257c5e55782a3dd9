package com.selteza.app.util.config;

/**
 * 任务页面的功能开关的键
 */
public class LocalConfigs {

	/** 积分墙任务 */
	public static final String OFFER_TASK = "offer_task";
}
