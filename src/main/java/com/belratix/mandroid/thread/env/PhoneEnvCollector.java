/*
 * Keeps a list of string samples for each metric type. Each collect call reads one current value
 * (sent or received byte counters, CPU frequency from CpuUseDataThread, available memory, or the
 * battery value from BatteryDataReceiverThread) and appends it to the list for that type. The
 * getters reduce a list: byte and battery figures become the rise from the first sample to the
 * last, and CPU and memory become max, min and integer average. clearData empties every list so
 * that a new measuring window can start.
 */
package com.belratix.mandroid.thread.env;

import android.content.Context;

import com.belratix.mandroid.pojo.MaxMinAvg;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mobile环境数据收集处理
 */
public class PhoneEnvCollector {
	/**
	 * 按类型收集的数据
	 */
	Map<String, List<String>> envDataMap = new ConcurrentHashMap<String, List<String>>();
	private Context ctx = null;

	public PhoneEnvCollector(Context c) {
		try {
			ctx = c;
		} catch (Throwable e) {
			TLog.log(e.toString());
		}
	}

	public boolean collect(String dataType) {
		boolean ret = true;
		try {
			// The _MAX and _MIN variants share the plain CPU or MEMORY list, so collecting any of
			// them adds a sample to the same series.
			if (dataType.equals("CPU")
					|| dataType.equals("CPU_MAX")
					|| dataType.equals("CPU_MIN")) {
				dataType = "CPU";
			} else if (dataType.equals("MEMORY")
					|| dataType.equals("MEMORY_MAX")
					|| dataType.equals("MEMORY_MIN")) {
				dataType = "MEMORY";
			}

			boolean isNew = false;
			List<String> list = null;
			// A new list is only put into the map at the end, after its first sample has been
			// added.
			if (envDataMap.containsKey(dataType)) {
				list = envDataMap.get(dataType);
			} else {
				list = new ArrayList<String>();
				isNew = true;
			}

			if (dataType.equals("BYTE_UP")) {
				list.add(collectByteUp());
			} else if (dataType.equals("BYTE_DOWN")) {
				list.add(collectByteDown());
			} else if (dataType.equals("CPU")) {
				list.add(collectCpu());
			} else if (dataType.equals("MEMORY")) {
				list.add(collectMemory());
			} else if (dataType.equals("BATTERY")) {
				list.add(collectBattery());
			} else {
				// An unsupported type still gets an empty list stored under its name the first
				// time it is seen.
				TLog.log("NOT SUPPORT YET");
			}

			// 超过100条时隔一条取一条
			if (list.size() > 100) {
				List<String> listNew = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					if (i % 2 == 0) {
						listNew.add(list.get(i));
					}
				}
				list = listNew;
				// Replaces the stored list, because the thinned copy is a new object.
				envDataMap.put(dataType, list);
			}

			if (isNew) {
				envDataMap.put(dataType, list);
			}
		} catch (Throwable e) {
			ret = false;
			TLog.log(e.toString());
		}

		return ret;
	}

	/**
	 * 取出发送字节增量
	 */
	public String getByteUp() {
		String ret = "0";

		if (envDataMap.containsKey("BYTE_UP")) {
			List<String> list = envDataMap.get("BYTE_UP");
			if (list.size() == 0) {
				return ret;
			}

			double start = 0;
			double end = 0;

			try {
				// A null entry counts as 0. If parsing fails, both values stay 0 after the error
				// is logged.
				start = list.get(0) == null ? 0 : Double.parseDouble(list
						.get(0));
				end = list.get(list.size() - 1) == null ? 0 : Double
						.parseDouble(list.get(list.size() - 1).toString());
			} catch (Exception e) {
				TLog.log("STATUS_BYTE_UP 转换成Double异常", e);
			}

			// An end value that is not above the start gives 0. Example: samples 1000 and 4500
			// give "3500.0".
			double result = end > start ? (end - start) : 0;

			ret = String.valueOf(result);
		}

		return ret;
	}

	public String getByteDown() {
		String ret = "0";

		if (envDataMap.containsKey("BYTE_DOWN")) {
			List<String> list = envDataMap.get("BYTE_DOWN");
			if (list.size() == 0) {
				return ret;
			}

			double start = 0;
			double end = 0;

			try {
				// A parse failure leaves end at 0, so the result is "0.0".
				String endStr = list.get(list.size() - 1);
				start = Double.parseDouble(list.get(0));
				end = Double.parseDouble(endStr);
			} catch (Exception e) {
				TLog.log("STATUS_BYTE_DOWN 转换成Double异常", e);
			}

			double result = end > start ? (end - start) : 0;

			ret = String.valueOf(result);
		}

		return ret;
	}

	/**
	 * get Cpu使用情况
	 */
	public MaxMinAvg getCpu() {
		MaxMinAvg ret = new MaxMinAvg();

		if (envDataMap.containsKey("CPU")) {
			List<String> list = envDataMap.get("CPU");
			if (list.size() == 0) {
				return ret;
			}

			long max = Long.MIN_VALUE;
			long min = Long.MAX_VALUE;
			long tick = 0;
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				// Each entry must parse as a long. There is no catch here, so a non-numeric sample
				// throws out of getCpu.
				long tmp = Long.valueOf(list.get(i).toString());
				if (tmp > max) {
					max = tmp;
				}
				if (tmp < min) {
					min = tmp;
				}
				tick += tmp;
				count++;
			}

			// The average is truncated by integer division. Example: 800 and 1201 give max 1201,
			// min 800 and avg 1000.
			long avg = tick / count;

			ret.getMax();
			ret.getMin();
			ret.getAvg();

			ret.setAvg(avg);
			ret.setMax(max);
			ret.setMin(min);
		}

		return ret;
	}

	/**
	 * get Memory使用情况
	 */
	public MaxMinAvg getMemory() {
		MaxMinAvg ret = new MaxMinAvg();

		if (envDataMap.containsKey("MEMORY")) {
			List<String> list = envDataMap.get("MEMORY");
			if (list.size() == 0) {
				return ret;
			}

			long max = Long.MIN_VALUE;
			long min = Long.MAX_VALUE;
			long tick = 0;
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				long tmp = Long.valueOf(list.get(i));
				if (tmp > max) {
					max = tmp;
				}
				if (tmp < min) {
					min = tmp;
				}
				tick += tmp;
				count++;
			}

			// The same truncating average as getCpu. Example: 3, 4 and 4 give 3.
			long avg = tick / count;

			ret.getMax();
			ret.getMin();
			ret.getAvg();

			ret.setAvg(tick / count);
			ret.setMax(max);
			ret.setMin(min);
		}

		return ret;
	}

	/**
	 * get Battery使用情况
	 */
	public String getBattery() {
		String ret = "0";

		if (envDataMap.containsKey("BATTERY")) {
			List<String> list = envDataMap.get("BATTERY");
			if (list.size() == 0) {
				return String.valueOf(0);
			}

			long start = 0;
			long end = 0;

			try {
				// 开始点可能不在第一个位置，找到一个有效的作为开始点
				for (int i = 0; i < list.size(); i++) {
					if(null != list.get(i)){
						String startStr = list.get(i).toString();
						if(startStr.trim().length() >= 1){
							long value = Long.parseLong(startStr);
							if(value >= 1){ // 找到第一个有效值
								start = value;
								break;
							}
						}
					}
				}

				// A blank last entry leaves end at 0, so the result is 0.
				try { // 结束位置有可能不对
					String endStr = list.get(list.size() - 1);
					if(endStr.trim().length() >= 1){	
						end = Long.parseLong(endStr);
					}
				} catch (Exception e) {
					TLog.log("STATUS_EXTRA_BATTERY 转换成long异常", e);
				}
			} catch (Exception e) {
				TLog.log("STATUS_EXTRA_BATTERY 转换成long异常", e);
			}

			long result = end > start ? (end - start) : 0;

			ret = String.valueOf(result);
		} else {
			ret = String.valueOf(0l);
		}

		return ret;
	}

	private String collectByteUp() {
		return String.valueOf(AndroidUtils.getTotalTxBytes(ctx));
	}

	private String collectByteDown() {
		return String.valueOf(AndroidUtils.getTotalRxBytes(ctx));
	}

	private String collectCpu() {
		// Reads the static field of CpuUseDataThread, so CPU samples stay "0" unless its run loop
		// is going.
		return CpuUseDataThread.getCurrentCpuFreq();
	}

	private String collectMemory() {
		return AndroidUtils.getSystemAvailMemory(ctx);
	}

	private String collectBattery() {
		return BatteryDataReceiverThread.getDataByKey("battery");
	}

	/**
	 * 清理数据
	 */
	public boolean clearData() {
		boolean ret = true;
		try {
			// Removes every list, so the next collect for each type starts a new series.
			envDataMap.clear();
		} catch (Throwable e) {
			ret = false;
			TLog.log(e.toString());
		}
		return ret;
	}

}
