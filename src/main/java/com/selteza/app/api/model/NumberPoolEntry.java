/*
 * Holds one number pool row: a number, its rank, a status code and a frozen date. It has a getter
 * and setter per field and a toString that joins all four fields.
 */
package com.selteza.app.api.model;

import java.util.Date;

/**
 * 数据库-号码池表entity
 */

public class NumberPoolEntry {

	/**
	 * VNI数字
	 */
	private String npNumber;

	/**
	 * 优先等级
	 */
	private String npRank;

	/**
	 * 状态 1:可用,2:不可用,3:已占用
	 */
	private String npStatus;

	/**
	 * 冻结时间
	 */
	private Date npFrozenDt;

	public String getNpNumber() {
		return npNumber;
	}

	public void setNpNumber(String npNumber) {
		this.npNumber = npNumber;
	}

	public String getNpRank() {
		return npRank;
	}

	public void setNpRank(String npRank) {
		this.npRank = npRank;
	}

	public String getNpStatus() {
		return npStatus;
	}

	public void setNpStatus(String npStatus) {
		this.npStatus = npStatus;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that changes that Date also changes
	 * this entry.
	 */
	public Date getNpFrozenDt() {
		return npFrozenDt;
	}

	public void setNpFrozenDt(Date npFrozenDt) {
		this.npFrozenDt = npFrozenDt;
	}

	@Override
	public String toString() {
		// Joins the fields in declaration order; a null field prints as the text "null".
		return "npNumber:" + npNumber + ", npRank:" + npRank + ", npStatus:"
				+ npStatus + ", npFrozenDt:" + npFrozenDt;
	}
}
