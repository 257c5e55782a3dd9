/*
 * Result of the flowers call; records stays null when the reply has none.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 鲜花记录列表
 */
public class ApiResponse extends BaseResult {

	private List<FlowerRecordData> records;

	public List<FlowerRecordData> getFlowerRecords() {
		return records;
	}
}
