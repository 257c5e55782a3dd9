/*
 * Reply of the offers call; apps is null when the reply has none.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 积分墙应用列表
 */
public class OfferListResponse extends BaseResult {

	public List<AppTask> apps;
}
