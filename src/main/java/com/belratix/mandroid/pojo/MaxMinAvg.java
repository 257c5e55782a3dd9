/*
 * Mutable holder for the maximum, minimum and average of a series of samples; all three are zero
 * until set.
 */
package com.belratix.mandroid.pojo;

/**
 * 一组采样值的最大、最小和平均值
 */
public class MaxMinAvg {
	private long max = 0;
	private long min = 0;
	private long avg = 0;

	public long getMax() {
		return max;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public long getMin() {
		return min;
	}

	public void setMin(long min) {
		this.min = min;
	}

	public long getAvg() {
		return avg;
	}

	public void setAvg(long avg) {
		this.avg = avg;
	}
}
