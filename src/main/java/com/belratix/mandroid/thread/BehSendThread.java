/*
 * Runs a background loop that drains a static queue of Behavior events shared by all instances and
 * turns each one into a URL query string built from config values, device data and event fields.
 * Producers call push2Queue from any thread, while run polls the queue, sleeping one second when
 * it is empty and 50 ms after each event. Whether an event is sent to its receive URL or handed to
 * OfflineDataHandle depends on MANA_MANUAL, SEND_MODE and the network type, all re-read for every
 * event. lastBeh keeps the previous event so that its activity name can be reported as the
 * referrer.
 */
package com.belratix.mandroid.thread;

import android.content.Context;

import com.belratix.mandroid.Track;
import com.belratix.mandroid.handle.CommuHandle;
import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.handle.OfflineDataHandle;
import com.belratix.mandroid.handle.SessionHandle;
import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

import java.net.URLEncoder;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 此类作用在于：
 * 发送实时数据的线程
 */
public class BehSendThread implements Runnable {
	private static final int MAX_ELE_IN_QUEUE = 100;// queue中最多存储元素个数
	/**
	 * Read from SEND_MAX_TIME in mode 6 as seconds between timer flushes, and set to "86400" when
	 * that key is absent.
	 */
	private static String max_time = null;//单次发送
	/**
	 * Filled from SEND_PER_COUNT only while a mode-7 event is handled, so it stays null until
	 * then.
	 */
	private static String max_count = null;//实时发送size
	private Context context = null;
	/**
	 * Network type taken at the start of each event; a null value or the text "null" routes the
	 * event to offline storage.
	 */
	private static String netInfo = null;
	private static String behData = null;
	private static String urlprefix = null;
	private static Queue<Behavior> queue = new ConcurrentLinkedQueue<Behavior>();
	/**
	 * Static, so the memory figures are attached only to the first event built by any instance in
	 * the process.
	 */
	private static boolean isFirsttime = true;
	/**
	 * Created by the first mode-6 event, and from then on its presence makes later mode-6 events
	 * go to offline storage.
	 */
	Timer timer = null;
	static OfflineDataHandle offdh;
	private ConfigHandle cfgh;
	private Behavior lastBeh = null;
	/**
	 * Makes a second call to run on the same instance return at once; other instances have their
	 * own flag but share the queue.
	 */
	private boolean isRunning = false;	

	public static String getMax_Count() {
		return max_count;
	}

	/**
	 * Any exception is only logged, which leaves cfgh null, so every later sendOneBeh fails in its
	 * outer catch and returns false.
	 */
	public BehSendThread(Context context) {
		try {
			this.context = context;
			cfgh = ConfigHandle.getInstance(context);
			// offdh is static, so each new instance replaces the handle that all instances use.
			offdh =OfflineDataHandle.getInstance(context);
		} catch (Throwable e) {
			TLog.log("" + e.toString());
		}
	}
	
	/**
	 * When the queue holds more than 100 elements, the oldest one is polled and beh is not added;
	 * for example, at size 101 one push brings it back to 100 and the next push adds again.
	 * Returns true in both branches.
	 */
	public static boolean push2Queue(Behavior beh) {
		boolean qOk = false;
		try {
			int size = queue.size();
			if (size > 100) {
				getFromQueue();
				TLog.log("get rid of element from queue....");
			} else {
				queue.add(beh);
			}
			qOk = true;
		} catch (Throwable e) {
			TLog.log("" + e.toString());
		}
		return qOk;
	}

	public static Behavior getFromQueue() {
		return (Behavior) queue.poll();
	}

	public static Behavior getFromQueueWithoutRemove() {
		return (Behavior) queue.peek();
	}

	@Override
	public void run() {
		try {
			// Check and set of the guard flag; the loop below never exits normally.
			if (!isRunning) {
				isRunning = true;
			} else {
				return;
			}
			while (true) {
				Behavior beh = getFromQueue();
				if (beh == null) {
					try {
						Thread.sleep(1000);// 无元素时睡眠
						continue;
					} catch (Throwable e1) {
						continue;
					}
				}
				try {
					sendOneBeh(beh);
					// sendOneBeh reports failure by returning false instead of throwing, so
					// lastBeh advances even for events that were neither sent nor saved.
					lastBeh = null;
					lastBeh = beh;
					System.gc();
					try {
						Thread.sleep(50);
					} catch (Throwable e) {
					}
				} catch (Throwable e) {
					TLog.log("BehSendThread.run 出现异常", e);
				}
			}
		} catch (Throwable e) {
			TLog.log("BehSendThread.run 出现异常", e);
		}
	}

	/**
	 * 发送一条behavior
	 */
	@SuppressWarnings("deprecation")
	private boolean sendOneBeh(Behavior beh) {
		// Returns true once the event has been sent or stored offline. Returns false on a null
		// beh, an unparsable MANA_MANUAL or SEND_MODE, mode 5, an encoding failure or any
		// exception.
		boolean bizSent = false;
		StringBuilder postDstr = null;
		if (beh == null) {
			TLog.log("BehSendThread: beh is null");
			return bizSent;
		}
		try {
			/**
			 *开始拼数据
			 */
			netInfo = AndroidUtils.getNettype(context);
			postDstr = new StringBuilder();
			String appkey = cfgh.getCfgByKey("MANA_APPKEY");// appkey
			String chanel = cfgh.getCfgByKey("MANA_CHANNEL");// 英文,流量渠道
			String appv = cfgh.getCfgByKey("MANA_APPV");// 应用版本
			String manual = cfgh.getCfgByKey("MANA_MANUAL");// 手动or自动
			String sendmode = cfgh.getCfgByKey("SEND_MODE");
			// 2 is the default when MANA_MANUAL is absent, and only 2 leads to a network send; any
			// other value is stored offline.
			int isMa = 2;
			if (manual != null) {
				try {
					isMa = Integer.parseInt(manual);
				} catch (Throwable e) {
					TLog.log("parse send manual error", e);
					return bizSent;
				}
			}
			// Keeps the first 20 characters; a null appv throws here and the outer catch returns
			// false.
			if(appv.length()>20){
				appv = appv.substring(0, 20);
			}
			
			// Mode 3 is the default; the literal text "null" in SEND_MODE is treated as if the key
			// were absent.
			int send_mode = 3;// 默认一个3mode发送
			if (sendmode != null) {
				if(!sendmode.equalsIgnoreCase("null")){
					try {
						send_mode = Integer.parseInt(sendmode);
						// Mode 5 turns collection off and drops this event without storing it.
						if (send_mode == 5) {
							Track.CloseCollect();
							TLog.log("BehSendThread send mode:SEND_MODE_OFF");
							return bizSent;
						}
					} catch (Throwable e) {
						TLog.log("parse send manual error", e);
						return bizSent;
					}
				}
			}
			// Only the fields wrapped in URLEncoder are escaped; uuid, appkey, channel and the
			// event fields go in as they are.
			postDstr.append("uuid=").append(Track.getUuid());
			postDstr.append("&at=").append(appkey);
			postDstr.append("&chanel=").append(chanel);
			postDstr.append("&os=");
			try {
				postDstr.append(URLEncoder.encode(AndroidUtils.getOsInfo(), "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			postDstr.append("&screen=").append(AndroidUtils.getRS(context));// RS
																			// 720_1280
			postDstr.append("&libv=");
			try {
				postDstr.append(URLEncoder.encode(Track.getLibV(context), "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			postDstr.append("&dev_build=");
			try {
				postDstr.append(URLEncoder.encode(AndroidUtils.getPhoneDevBuild(), "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			String uid = beh.getUserid();
			if (uid == null) {
				postDstr.append("&uid=");
				TLog.log("BehSendThread uid empty");
			} else {
				// The one-argument encode uses the platform default charset, which is why the
				// deprecation warning is suppressed.
				uid = URLEncoder.encode(uid);
				postDstr.append("&uid=").append(uid);
			}
			// Stays empty when there is no previous event or the activity is unchanged; for
			// example, a previous event in "Main" followed by one in "Detail" gives
			// ref_activity_name=Main.
			String ref_activity = "";
			if (lastBeh != null) {
				if (!lastBeh.getCtxName().equals(beh.getCtxName())) {
					ref_activity = lastBeh.getCtxName();
				}
			}
			postDstr.append("&uri=").append(beh.getUri());
			postDstr.append("&sub_event_tag=").append(beh.getEventFlag());
			postDstr.append("&event_tag=").append(beh.getEventTag());
			postDstr.append("&activity_name=").append(beh.getCtxName());
			postDstr.append("&ref_activity_name=").append(ref_activity);
			postDstr.append("&st_time=").append(beh.getStartTime());
			postDstr.append("&ci_time=").append(beh.getEndTime());
			postDstr.append("&sess_time=").append(SessionHandle.getSessionTime(context, cfgh));
			postDstr.append("&title=");
			try {
				postDstr.append(URLEncoder.encode(beh.getTitle(), "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			postDstr.append("&item=").append(beh.getItem());
			
			String u_time = beh.getUpdateTime();
			postDstr.append("&ut=");
			try {
				postDstr.append(URLEncoder.encode(u_time, "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			
			String e_time = beh.getExpireTime();
			postDstr.append("&et=");
			try {
			postDstr.append(URLEncoder.encode(e_time, "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			
			postDstr.append("&cl=").append(beh.getCl());
			if (isFirsttime) {
				isFirsttime = false;
				beh.getInfos().put("freePhoneMemory", String.valueOf(AndroidUtils.getPhoneAvailMemory()));
				beh.getInfos().put("freeSDCardMemory", String.valueOf(AndroidUtils.getSDCardAvailMemory()));
			}
			postDstr.append("&ex_data=");
			try {
				postDstr.append(URLEncoder.encode(beh.getInfos().toString(), "UTF-8").toString());
			} catch (Throwable e) {
				e.printStackTrace();
				return bizSent;
			}
			postDstr.append("&gps=");
			postDstr.append(AndroidUtils.getGpsInfo(context));
			// Appended straight after the gps value, with no key or separator added here.
			postDstr.append(AndroidUtils.buildStatitionInfo4Behaviour(context));
			postDstr.append("&agent=").append(AndroidUtils.getNetAgent(context));
			postDstr.append("&netinfo=").append(AndroidUtils.getNettype(context));
			postDstr.append("&encode=utf-8");
			postDstr.append("&appv=");
			postDstr.append(appv);
 
			behData = postDstr.toString();
			
			TLog.log("BehSendThread--behData--[" + behData + "]");
			TLog.log("BehSendThread manual:" + isMa);
			/**
			 *结束拼数据
			 */
			if (isMa == 2) {
				try {
					if (netInfo == null || netInfo.equalsIgnoreCase("null") || netInfo.equals("NULL")) {
						TLog.log("BehSendThread getNetinfo is null, save beh to file");
						offdh.saveOneBeh(behData);
					} else {
						// The request is this prefix concatenated directly with behData; no "?" or
						// "&" is inserted between them.
						urlprefix = beh.getRCVUrl();

						// Mode 2 sends on any network: it first flushes all offline data, then
						// sends this event and stores it if the response is null.
						if (send_mode == 2) {
							TLog.log("BehSendThread send mode:2-SEND_MODE_NET_REALTIME");
							if (offdh.isHasData()) {
								offdh.sendOfflineData("ALL", true);
							}
							String rs = CommuHandle.sendRequest(urlprefix + behData);// onekey
																						// send
																						// to
																						// server
							if (rs == null) {
								offdh.saveOneBeh(behData);// top原的离线是在saveOneBeh里
							}
						} else if (netInfo.equalsIgnoreCase("WIFI") && send_mode == 3) {
							TLog.log("BehSendThread send mode:3-SEND_MODE_WIFI_REALTIME");
							if (offdh.isHasData()) {// 有离线数据先发
								offdh.sendOfflineData("WIFI", true);
							}
							String curBehUrl = urlprefix + behData;
							TLog.log("BehSendThread--curBehUrl--[" + curBehUrl + "]");
							String rs = CommuHandle.sendRequest(curBehUrl);// onekey
																			// send
																			// to
																			// server
							if (rs == null) {
								offdh.saveOneBeh(behData);
							}
						} else if (send_mode == 6) {// 单次发送
									TLog.log("BehSendThread send mode:6-SEND_MODE_PER_TIME");
						max_time = cfgh.getCfgByKey("SEND_MAX_TIME");
							if (max_time == null) {
								max_time = "86400";
						max_time = max_time.trim();
							}
							if (timer == null) {
								timer = new Timer();
								timerForSend();
							} else {
								offdh.saveOneBeh(behData);// top原的离线是在saveOneBeh里
							}
						} else if (send_mode == 7) {
							TLog.log("BehSendThread send mode:7-SEND_MODE_PER_COUNT");
					max_count = cfgh.getCfgByKey("SEND_PER_COUNT");
							if (offdh.isHasData()) {// 有离线数据先发
								boolean ext = offdh._readAllStorage(behData);
								if (ext) {// 文件存在，发送
									offdh.saveOneBeh(behData);// top原的离线是在saveOneBeh里
									offdh.sendOfflineData("PER_COUNT", true);
								} else {// 存behdata
									offdh.saveOneBeh(behData);// top原的离线是在saveOneBeh里
								}
							} else {
								offdh.saveOneBeh(behData);// top原的离线是在saveOneBeh里
							}
						} else {
							TLog.log("BehSendThread send mode:"+ send_mode + ", write file");
							offdh.saveOneBeh(behData);
						}
					}
				} catch (Throwable e) {
					TLog.log("BehSendThread.sendOneBeh", e);
					return bizSent;
				}
			} else {
				// With MANA_MANUAL set to anything other than 2, every event is stored regardless
				// of the network.
				offdh.saveOneBeh(postDstr.toString());
			}
			bizSent = true;
		} catch (Throwable e) {
			TLog.log("BehSendThread.sendOneBeh", e);
		}
		return bizSent;
	}

	//====================方式6==========================================
	private void timerForSend() {
		// Runs at once and then every max_time seconds; the default "86400" gives 86,400,000 ms. A
		// non-numeric value throws in parseInt, which the catch in sendOneBeh turns into a false
		// result. Values above 2147483 overflow the int product.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (offdh.isHasData()) {// 有离线数据先发
					offdh.sendOfflineData("PER_TIME", true);
				}
			}
		}, 0, Integer.parseInt(max_time) * 1000);
	}
}
