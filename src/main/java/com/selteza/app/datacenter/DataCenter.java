/*
 * Process-wide singleton that keeps app state in three stores. A private SharedPreferences file
 * holds the share-time info, the next refresh time, user settings and a one-shot view action.
 * StatusDao rows hold the device-reported flag, the last message id and the tips, and a
 * MessageDatabase holds pushed messages. The async and if-needed entry points start DaemonThread
 * tasks, while the blocking reportDevice and fetchMessages call ServiceClient and treat return
 * code "000000" as success. Database access is serialized by locking on the StatusDao or
 * MessageDatabase class, with a helper opened and closed on each call, and changes are announced
 * by tasks posted to the main looper.
 */
package com.selteza.app.datacenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.GetMessagesResponse;
import com.selteza.app.api.model.PushMessage;
import com.selteza.app.calllog.MessageDatabase;
import com.selteza.app.calllog.StatusDao;
import com.selteza.app.calllog.StatusDao.StatusKeys;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.model.bean.ActionData;
import com.selteza.app.model.bean.CheckState;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.AppConfig;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.Logger;
import com.selteza.app.util.NewlineUtils;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataCenter {
	
	private static DataCenter instance;
	
	/**
	 * Registered listeners; stays null until the first addListener call.
	 */
	List<DataCenterListener> listeners;
	/**
	 * Serializes reportDevice, so a second caller rechecks isDeviceReported only after the first
	 * has finished and does not report twice.
	 */
	private static final Object LOCK = new Object();
	
	Context context;
	private SharedPreferences prefs;
	
	/**
	 * Takes its context from the application singleton and opens the PREFS_NAME preferences file
	 * in private mode.
	 */
	private DataCenter() {
		context = CD12530Application.getInstance();
		prefs = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static DataCenter getInstance() {
		try {
			// Double-checked creation: the outer check skips locking once the instance exists, and
			// the inner check stops two threads that both passed the outer check from each
			// constructing one; if construction throws, the error is logged and null is returned.
			if (instance == null) {
				synchronized (DataCenter.class) {
					if (instance == null) {
						instance = new DataCenter();
						Logger.info("初始化 DataCenter.");
					}
				}
			}
		} catch(Exception exp) {
			Logger.error("DataCenter.getInstance异常：");
			Logger.error(exp.getMessage(), exp);
		}
        return instance;
	}
	
	/**
	 * 异步上报设备信息
	 */
	public void reportDeviceIfNeeded() {
		try {
			// Starts the task only while the device is not recorded as reported for the installed
			// version.
			if (!isDeviceReported()) {
			    new DaemonThread(new StepOneTask(this)).start();
			}
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	/**
	 * 阻塞上报设备信息
	 */
	final void reportDevice() {
		try {
			synchronized (LOCK) {
				if (!isDeviceReported()) {
					UserStateManager usm = UserStateManager.getInstance();
				    // Sends an empty phone number when no user is logged in.
				    String phoneNumber = usm.isLoggedIn() ? usm.getPhoneNumber() : "";

					ServiceClient client = new ServiceClient();
					// Only return code "000000" marks the report as done; any other code leaves
					// the flag false, so a later call tries again.
					if ("000000".equals(client.reportDevice(phoneNumber).getReturncode())) {
						setDeviceReported(true);
					}
				}
			}
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}

	/**
	 * 异步获取消息
	 */
	public void fetchMessagesAsync() {
		try {
			new DaemonThread(new StepTwoTask(this)).start();
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	/**
	 * 阻塞获取消息
	 */
    final void fetchMessages() {
        try {
            long lastId = getMessageLastId();
            // An unset id reads as -1 from getStatusLong, and any id of 0 or less is sent as an
            // empty parameter.
            String lastIdParameter = lastId > 0 ? String.valueOf(lastId) : "";

            ServiceClient client = new ServiceClient();
            GetMessagesResponse response = client.getMessages(lastIdParameter);

            if ("000000".equals(response.getReturncode())) {
        		long maxID = 0;
        		if (response.getMessages() != null && response.getMessages().length > 0) {
        			// The first message's id becomes the fallback high-water mark, and the
        			// messages are stored before the id is advanced.
        			maxID = StringUtils.toLongOrZero(response.getMessages()[0].getId());
        			saveMessages(response.getMessages());
        		}
        		
        		// Example: stored id 0 sends ""; if the first returned message has id "57", maxID
        		// is 57 and is the default passed to toLongOrDefault with the response's last id.
        		// The result is saved only when positive, so a zero keeps the old id.
        		lastId = StringUtils.toLongOrDefault(response.getLastId(), maxID);
        		if (lastId > 0) {
        			setMessageLastId(lastId);
        		}
            }
        } catch (Exception exp) {
            Logger.error(exp.getMessage(), exp);
        }
	}

    /**
     * 重新设置...
     */
	public void reset() {
		// Clearing the share time also posts a change notification carrying null; the device flag
		// is written as false rather than deleted, so the next reportDeviceIfNeeded reports again.
		setShareTimeInfo(null);
		clearRefreshTime();
		setDeviceReported(false);
	}
	
	/**
	 * 获取通话时长组
	 * @return 通话时间组
	 */
	public ShareTimeInfo getShareTimeInfo() {
		try {
			String json = prefs.getString(PrefKeys.KEY_SHARE_TIME_INFO, "");
			// Returns null for a missing or blank entry, and for JSON that Gson cannot parse.
			return StringUtils.isBlank(json) ? null : new Gson().fromJson(json, ShareTimeInfo.class);
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
			return null;
		}
	}

	/**
	 * 设置通话时长
	 * @param shareTimeInfo 通话时长组
	 */
	public synchronized void setShareTimeInfo(ShareTimeInfo shareTimeInfo) {
		try {
			// Null removes the entry; in both cases the new value, null included, is posted to
			// listeners.
			if (shareTimeInfo == null) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove(PrefKeys.KEY_SHARE_TIME_INFO);
				// commit writes synchronously, so the value is stored before the notification is
				// posted.
				editor.commit();
			} else {
				String json = new Gson().toJson(shareTimeInfo);
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(PrefKeys.KEY_SHARE_TIME_INFO, json);
				editor.commit();
			}
			notifyShareTimeChanged(shareTimeInfo);
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	/**
	 * 判断是否已到下次刷新时间
	 * @return 已到True，否则False
	 */
	public boolean isRefreshDue() {
		boolean result = false;
		
		try {
			// The default is 2000-01-01, so with no stored time the refresh is due; if parsing
			// that string with AppConfig.DATE_FORMAT fails, the catch returns false.
			long defaultTime = AppConfig.DATE_FORMAT.parse("2000-01-01 00:00:00").getTime();
			long modifyTime = prefs.getLong(PrefKeys.KEY_NEXT_REFRESH_TIME, defaultTime);
			Date modifyDate = new Date(modifyTime);
			
			Date currentDate = Calendar.getInstance(Locale.CHINA).getTime();
			// Due only strictly after the stored instant.
			if (currentDate.after(modifyDate)) {
				Logger.info("获取1次/日刷新时间,返回true");
				result = true;
			} else {
				Logger.info("获取1次/日刷新时间,返回false");
			}
		} catch (Exception exp) {
			Logger.verbose("获取1次/日刷新时间,异常,返回false：");
			Logger.verbose("selteza", exp.getMessage(), exp);
		}
		
		return result;
	}
	
	/**
	 * 1次/日,缓存通话时间下次刷新时间(明天)
	 */
	public void scheduleNextRefresh() {
		try {
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			// The next refresh is one day from now, not the next midnight: a call at 10:00 makes
			// isRefreshDue true after 10:00 the following day.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			
			long result = calendar.getTime().getTime();
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(PrefKeys.KEY_NEXT_REFRESH_TIME, result);
			editor.commit();			
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	public void clearRefreshTime() {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(PrefKeys.KEY_NEXT_REFRESH_TIME);
			editor.commit();
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	/**
	 * 获取用户选项
	 * @return null:表示首次未选择
	 */
	public CheckState getUserSettings() {
		try {
			String json = prefs.getString(PrefKeys.KEY_USER_SETTINGS, "");
			// JSON that fails to parse is also returned as null, like a user who has never chosen.
			return StringUtils.isBlank(json) ? null : new Gson().fromJson(json, CheckState.class);
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
			return null;
		}
	}

	/**
	 * 用户选项
	 * @param userSettings 选项
	 */
	public synchronized void setUserSettings(CheckState userSettings) {
		try {
			if (userSettings == null) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove(PrefKeys.KEY_USER_SETTINGS);
				editor.commit();
			} else {
				String json = new Gson().toJson(userSettings);
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(PrefKeys.KEY_USER_SETTINGS, json);
				editor.commit();
			}
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}
	
	/**
	 * 获取当前View要执行的动作(只能取到1次)
	 * @return 动作或null 
	 */
	public synchronized ActionData popViewAction() {
		try {
			String json = prefs.getString(PrefKeys.KEY_VIEW_ACTION, "");
			if (StringUtils.isBlank(json)) return null;
			
			// The JSON is parsed before the entry is removed, so a value that fails to parse stays
			// stored and every call returns null; synchronized keeps two callers from both
			// receiving the same action.
			ActionData action = new Gson().fromJson(json, ActionData.class);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(PrefKeys.KEY_VIEW_ACTION);
			editor.commit();
			
			return action;
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
			return null;
		}
	}
	
	/**
	 * 设置View要执行的动作
	 * @param action View要执行的动作
	 */
	public synchronized void setViewAction(ActionData action) {
		try {
			if (action == null) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove(PrefKeys.KEY_VIEW_ACTION);
				editor.commit();
			} else {
				String json = new Gson().toJson(action);

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(PrefKeys.KEY_VIEW_ACTION, json);
				editor.commit();
			}
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}

	/**
	 * 同步小贴士
	 *
	 * @param numberLocation 原小贴士
	 * @param callback       回调
	 */
	public void syncTips(NumberLocation numberLocation, SyncCallback callback) {
		try {
			// A null record skips the age check and always starts the sync task.
			if (numberLocation != null) {
				Date lastModifyDate = new Date(numberLocation.getUpdateTime());

				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				calendar.setTime(lastModifyDate);
				// The sync waits a full day after updateTime: a tip updated Monday at 09:00 is
				// synced no earlier than Tuesday at 09:00.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				if (Calendar.getInstance(Locale.CHINA).getTime().before(calendar.getTime())) {
					Logger.info("[小贴士]未到同步时间，退出。");
					return;
				}
			}


            new DaemonThread(new TipsSyncTask(this, callback)).start();
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
		}
	}

	public NumberLocation getTips() {
		try {
			StatusDao dao = new StatusDao(context);
			// Tips are the whole status row stored under KEY_TIPS_INFO, read through queryRecord.
			NumberLocation result = dao.queryRecord(StatusKeys.KEY_TIPS_INFO);
			dao.close();
			return result;
		} catch (Exception exp) {
			Logger.error(exp.getMessage(), exp);
			return null;
		}
	}

	public boolean isDeviceReported() {
		boolean result = false;

		try {
			// StatusDao不能多线程访问....
			synchronized (StatusDao.class) {
				StatusDao dao = new StatusDao(context);
				String deviceInfo = dao.getStatusString(StatusKeys.KEY_DEVICE_REPORTED);
				dao.close();

				if (!StringUtils.isBlank(deviceInfo)) {
					// The stored value has the form "<boolean>**<versionName>", split on the
					// literal "**"; it counts only with exactly two parts and a version equal to
					// the installed one, so an app update makes the device unreported again. Any
					// exception yields false.
					String[] items = deviceInfo.split("\\*\\*");
					if (items != null && items.length == 2 && AppTools.getVersionName(context).equals(items[1])) {
						result = Boolean.valueOf(items[0]);
					}
				}
			}
		} catch (Exception ignore) {
		}

		return result;
	}

	public void setDeviceReported(boolean deviceReported) {
		synchronized (StatusDao.class) {
			String versionName = AppTools.getVersionName(context);
			// Writes the format that isDeviceReported parses, tagged with the installed version
			// name.
			String data = Boolean.toString(deviceReported) + "**" + versionName;

			StatusDao dao = new StatusDao(context);
			dao.saveStatus(StatusKeys.KEY_DEVICE_REPORTED, data);
			dao.close();
		}
	}

	public long getMessageLastId() {
		synchronized (StatusDao.class) {
			StatusDao dao = new StatusDao(context);
			// Returns -1 when no id has been saved.
			long result = dao.getStatusLong(StatusKeys.KEY_LAST_MESSAGE_ID);
			dao.close();

			return result;
		}
	}

	public void setMessageLastId(long lastId) {
		synchronized (StatusDao.class) {
			StatusDao dao = new StatusDao(context);
			dao.saveStatus(StatusKeys.KEY_LAST_MESSAGE_ID, lastId);
			dao.close();
		}
	}

    public boolean hasStoredMessages() {
        synchronized (MessageDatabase.class) {
            MessageDatabase dao = new MessageDatabase(context);
            long count = dao.getNewCount();
            dao.close();

            return count > 0;
        }
    }

	public void saveMessages(PushMessage[] messages) {
		if (messages != null && messages.length > 0) {
			synchronized (MessageDatabase.class) {
				MessageDatabase dao = new MessageDatabase(context);
				for (PushMessage message : messages) {
					// Newlines in the content are unescaped before storage; a message without
					// content is stored unchanged.
					if (message.getContent() != null) {
						message.setContent(NewlineUtils.unescapeNewlines(message.getContent()));
					}
					dao.replaceMessage(message);
				}
				dao.close();
			}

			// Both notifications are posted only when at least one message was passed in.
			notifyTipsChanged();
			notifyMessagesChanged();
		}
	}

	public TimedRecord getLatestMessage() {
        synchronized (MessageDatabase.class) {
            MessageDatabase dao = new MessageDatabase(context);
            TimedRecord messages = dao.getLastMessage();
            dao.close();
            return messages;
        }
    }

    public List<TimedRecord> getAllMessages() {
        synchronized (MessageDatabase.class) {
            MessageDatabase dao = new MessageDatabase(context);
            List<TimedRecord> messages = dao.getMessages();
            dao.close();
            return messages;
        }
    }

    public void deleteMessage(long rowId) {
		synchronized (MessageDatabase.class) {
			MessageDatabase dao = new MessageDatabase(context);
			dao.deleteMessage(rowId);
			dao.close();
		}

		// Deleting posts only the tips notification, not the messages one.
		notifyTipsChanged();
	}

	public void markMessagesRead(List<TimedRecord> recordList) {
		if (recordList != null && recordList.size() > 0) {
			List<Long> unreadIds = new ArrayList<Long>();
			for (TimedRecord timedRecord : recordList) {
				// A duration of 0 marks a record as unread; for example, records with durations 0,
				// 1, 0 yield the row ids of the first and third.
				if (timedRecord.getDuration() == 0) {
					unreadIds.add(timedRecord.getRowId());
				}
			}

			// When no record is unread, nothing is written and no notification is posted.
			if (unreadIds.size() <= 0) {
				Logger.info("没有未阅读的消息，退出消息状态更新。");
				return;
			}

			long[] rowIds = new long[unreadIds.size()];
			for (int i = 0; i < unreadIds.size(); i++) {
				rowIds[i] = unreadIds.get(i);
			}

			synchronized (MessageDatabase.class) {
				MessageDatabase dao = new MessageDatabase(context);
				// Sets all the collected rows to 1 in a single call.
				dao.updateIsread(1, rowIds);
				dao.close();
			}

			notifyMessagesChanged();
		}
	}

	private void notifyShareTimeChanged(ShareTimeInfo shareTimeInfo) {
		// Each notify method builds a Handler on the main looper and posts a task, so the work
		// runs on the main thread whichever thread called.
		new Handler(context.getMainLooper()).post(new ListenerNotifyTask(this, shareTimeInfo));
	}

	private void notifyMessagesChanged() {
		new Handler(context.getMainLooper()).post(new ListenerFinishTask(this));
	}

    private void notifyTipsChanged() {
        new Handler(context.getMainLooper()).post(new ListenerStartTask(this));
    }
	
	public void addListener(DataCenterListener listener) {
		// Creates the list on first use; the contains check stops the same listener from being
		// registered twice.
		if (listeners == null) {
			listeners = new ArrayList<DataCenterListener>();
		}
		
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DataCenterListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public void reportItems(List<CallLogEntry> items, SyncCallback callback) {
		// A null list starts no task.
		if (items != null) {
			try{
				new DaemonThread(new HistoryLocationTask(this, items, callback)).start();
			} catch (Exception exp) {
				Logger.error(exp.getMessage(), exp);
			}
		}
	}

	/**
	 * Key names inside the PREFS_NAME preferences file; the values backed by StatusDao use
	 * StatusKeys instead.
	 */
	private class PrefKeys {
		private static final String PREFS_NAME = "ARCHIVES_DATA_CENTER";
		private static final String KEY_SHARE_TIME_INFO = "SHARE_TIME_INFO";
		private static final String KEY_NEXT_REFRESH_TIME = "NEXT_REFRESH_TIME";
		private static final String KEY_USER_SETTINGS = "USER_SETTINGS";
		private static final String KEY_VIEW_ACTION = "VIEW_ACTION";
	}
}
