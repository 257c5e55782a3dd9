/*
 * Process-wide store for the friend and task pages. It keeps the server config and task stats in
 * SharedPreferences, refreshes them on daemon threads, and posts every listener and callback
 * notification to the main looper. init must run first, since prefs stays null until then and
 * prepare, load, canAddAttention and the stats setters all use it. load replaces config and may
 * fire onTypeChanged and onTaskStatsChanged. TaskStats.reload reports through its own
 * DataCallbacks, and setUserInfo sends out user and type changes.
 */
package com.selteza.app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.model.ConfigResult;
import com.selteza.api.model.TaskListResult;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.Apps;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.data.vo.HeaderInfo;
import com.selteza.app.data.vo.share.ShareInfo;
import com.selteza.app.orm.FunctionConfigTb;
import com.selteza.app.util.LogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 交友与任务页面共用的数据: 服务端配置(功能开关、分享内容、神秘连线规则、列表模式)、任务统计和当前用户资料.
 * 配置和统计保存在本地, 启动时读取; 监听器的回调都在主线程上执行.
 */
public class AppData {

	private static final String PREFS_NAME = "app_data";
	private static final String KEY_CONFIG = "config";
	private static final String KEY_STATS = "task_stats";
	private static final String KEY_ATTENTION_TIP = "attention_tip_shown";

	private static AppData instance;

	/**
	 * Copy-on-write, so main-thread loops can iterate while other threads add or remove listeners.
	 */
	private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();
	/**
	 * Bound to the main looper, so every post below runs on the UI thread whatever thread makes
	 * the call.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SharedPreferences prefs;
	private ConfigResult config;
	private final TaskStats taskStats = new TaskStats();

	/**
	 * 数据回调, 均在主线程上执行
	 */
	public interface DataCallback<T> {
		public void showLoadingDialog();

		public void onTaskListLoaded(T result);

		public void onTaskListFailed(T result);

		public void onFinishLoading();
	}

	public static synchronized AppData getInstance() {
		if (instance == null) {
			instance = new AppData();
		}
		return instance;
	}

	/**
	 * 读取本地保存的配置和任务统计
	 */
	public void init() {
		// Both values are read inside one try, so a config that fails to parse also skips the
		// stats; the error is logged and config and stats stay as they were.
		prefs = Apps.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try {
			config = ApiClient.GSON.fromJson(prefs.getString(KEY_CONFIG, ""), ConfigResult.class);
			Map<Long, Long> values = ApiClient.GSON.fromJson(prefs.getString(KEY_STATS, ""),
					new TypeToken<Map<Long, Long>>() {}.getType());
			if (values != null) {
				taskStats.values.putAll(values);
			}
		} catch (Exception e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}

	/**
	 * 后台登录任务开始前清除上一个用户的任务统计
	 */
	public void prepare() {
		// Clears memory and storage together; commit writes before returning.
		taskStats.values.clear();
		prefs.edit().remove(KEY_STATS).commit();
	}

	/**
	 * 在后台从服务端刷新配置; 列表模式变化时通知onTypeChanged
	 */
	public void load() {
		new DaemonThread(new Runnable() {
			@Override
			public void run() {
				ConfigResult result = new ApiClient().fetchConfig();
				if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
					// Captured before config is replaced, so the old and new list modes can be
					// compared.
					HeaderInfo old = getHeaderInfo();
					config = result;
					prefs.edit().putString(KEY_CONFIG, ApiClient.GSON.toJson(result)).commit();
					// With no previous mode (no config, or headerType 0 or below) this always
					// notifies. For example, a stored 10 and a fetched 20 notify, while 20 and 20
					// do not.
					if (old == null || old.getCount() != result.headerType) {
						notifyTypeChanged();
					}
					// Sent on every successful load, because listeners of this event also read
					// share content from the config.
					notifyTaskStatsChanged();
				} else {
					// On failure the previous config stays in use.
					LogUtil.logWarn("load config failed: " + result.getCode() + " " + result.getDescription());
				}
			}
		}).start();
	}

	/**
	 * 查看鲜花记录前刷新配置和统计
	 */
	public void checkFlowerRecord() {
		load();
	}

	public void addListener(DataListener listener) {
		// contains uses equals, so a listener is registered at most once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DataListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 保存新的用户资料并通知监听器
	 */
	public void setUserInfo(final UserInfo2 user) {
		LoginManager.getInstance().setUserInfo(user);
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (DataListener listener : listeners) {
					listener.onUserInfoChanged(user);
				}
			}
		});
		// Sex feeds the list type, so a user change also recomputes it; this post queues after
		// onUserInfoChanged.
		notifyTypeChanged();
	}

	/**
	 * 列表模式, 未取得配置时为null
	 */
	public HeaderInfo getHeaderInfo() {
		// Returns a new HeaderInfo on each call; a headerType of 0 or below counts as no mode.
		return (config == null || config.headerType <= 0) ? null : new HeaderInfo(config.headerType);
	}

	public FunctionConfigTb getFunctionConfig(String key) {
		if (config != null && config.functions != null) {
			for (FunctionConfigTb function : config.functions) {
				// Null entries are skipped and the first matching key wins; key itself must not be
				// null.
				if (function != null && key.equals(function.getFuncKey())) {
					return function;
				}
			}
		}
		return null;
	}

	public ShareInfo getShareInfo() {
		return config == null ? null : config.share;
	}

	public String getRuleContent() {
		return config == null ? null : config.ruleContent;
	}

	public long getRuleLimit() {
		// -1 marks a missing config.
		return config == null ? -1 : config.ruleLimit;
	}

	/**
	 * 首次关注前需要先看过关注说明
	 */
	public boolean canAddAttention() {
		// Stays false until setAttentionTipShown. prepare does not touch this flag, so it survives
		// a change of user.
		return prefs.getBoolean(KEY_ATTENTION_TIP, false);
	}

	public void setAttentionTipShown() {
		prefs.edit().putBoolean(KEY_ATTENTION_TIP, true).commit();
	}

	public TaskStats getTaskStats() {
		return taskStats;
	}

	// 列表类型: 女性用户看男性(1), 其他看女性(2), 加上列表模式
	private void notifyTypeChanged() {
		HeaderInfo headerInfo = getHeaderInfo();
		UserInfo2 user = LoginManager.getInstance().getUserInfo();
		// The type is computed on the calling thread, and only its delivery is posted. Example:
		// sex 2 with headerType 10 gives 1 + 10 = 11; no user and no mode gives 2 + 20 = 22.
		final int type = (user != null && user.getSex() == 2 ? 1 : 2) + (headerInfo == null ? 20 : headerInfo.getCount());
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (DataListener listener : listeners) {
					listener.onTypeChanged(type);
				}
			}
		});
	}

	/**
	 * Called by load and TaskStats.setValues; delivery is posted to the main thread.
	 */
	void notifyTaskStatsChanged() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (DataListener listener : listeners) {
					listener.onTaskStatsChanged();
				}
			}
		});
	}

	/**
	 * 任务统计: 键11签到次数, 12每次签到可得分钟, 13已分享次数, 14最近签到时间, 15连续签到天数,
	 * 16还需签到天数, 17 QQ空间分享可得分钟, 18朋友圈分享可得分钟, 19积分墙可得分钟.
	 */
	public class TaskStats {

		/**
		 * setValues, setValue and get read and write this map under the TaskStats lock.
		 */
		final Map<Long, Long> values = new HashMap<Long, Long>();
		private final List<DataCallback<TaskListResult>> callbacks = new CopyOnWriteArrayList<DataCallback<TaskListResult>>();

		public void addCallback(DataCallback<TaskListResult> callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		public void removeCallback(DataCallback<TaskListResult> callback) {
			callbacks.remove(callback);
		}

		/**
		 * 在后台从服务端重新读取任务列表和统计, 结果通过回调通知
		 */
		public void reload() {
			// Runs synchronously on the calling thread, unlike the other callbacks, which are
			// posted.
			for (DataCallback<TaskListResult> callback : callbacks) {
				callback.showLoadingDialog();
			}
			new DaemonThread(new Runnable() {
				@Override
				public void run() {
					final TaskListResult result = new ApiClient().fetchTaskStats();
					final boolean ok = ApiClient.CODE_SUCCESS.equals(result.getCode());
					if (ok) {
						// Stats are saved before the callbacks are posted, and setValues queues
						// onTaskStatsChanged ahead of them, so listeners and callbacks both see
						// the new values.
						setValues(result.stats);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// In registration order, each callback gets loaded or failed, then
							// onFinishLoading.
							for (DataCallback<TaskListResult> callback : callbacks) {
								if (ok) {
									callback.onTaskListLoaded(result);
								} else {
									callback.onTaskListFailed(result);
								}
								callback.onFinishLoading();
							}
						}
					});
				}
			}).start();
		}

		/**
		 * 保存服务端返回的统计值并通知监听器
		 */
		public void setValues(Map<Long, Long> newValues) {
			// Null input does nothing and sends no notification.
			if (newValues != null) {
				synchronized (this) {
					// Merges rather than replaces: old {11:3, 15:2} with new {11:4} becomes {11:4,
					// 15:2}.
					values.putAll(newValues);
					// Each save rewrites the whole map as JSON.
					prefs.edit().putString(KEY_STATS, ApiClient.GSON.toJson(values)).commit();
				}
				notifyTaskStatsChanged();
			}
		}

		/**
		 * Saves one value but, unlike setValues, notifies nobody.
		 */
		public synchronized void setValue(long key, long value) {
			values.put(key, value);
			prefs.edit().putString(KEY_STATS, ApiClient.GSON.toJson(values)).commit();
		}

		private synchronized long get(long key) {
			Long value = values.get(key);
			// A missing key reads as 0.
			return value == null ? 0 : value.longValue();
		}

		public long getSigninTimes() {
			return get(11L);
		}

		public long getSigninTotal() {
			return get(12L);
		}

		public long getShareCount() {
			return get(13L);
		}

		public long getContinuedDays() {
			return get(15L);
		}

		public long getNeedTime() {
			return get(16L);
		}

		public long getQzoneIncrease() {
			return get(17L);
		}

		public long getWxcircleIncrease() {
			return get(18L);
		}

		public long getOfferReward() {
			return get(19L);
		}

		/**
		 * 最近签到时间在今天
		 */
		public boolean isSignedIn() {
			Calendar today = Calendar.getInstance();
			Calendar last = Calendar.getInstance();
			// Compares year and day of year in the device's default time zone; a stored 0 means
			// never signed in. For example, a sign-in at 23:50 yesterday gives false.
			last.setTimeInMillis(get(14L));
			return get(14L) > 0 && today.get(Calendar.YEAR) == last.get(Calendar.YEAR)
					&& today.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR);
		}
	}
}
