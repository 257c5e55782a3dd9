/*
 * Application subclass that wires up the app's shared components at process start and holds state
 * that screens share. onCreate sets the static instance, initializes the environment, API manager,
 * data store, refresh helper, audio player and ad context, then registers a call log observer and
 * a six-hour daemon timer. Screens store the main tab and keypad here, and register tick and
 * refresh listeners that other code fires through the run methods. onTerminate stops audio,
 * unregisters the observer, shuts down downloads and cancels the timer. User info delivered
 * through the callback interface goes into the data store.
 */
package com.selteza.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.CallLog;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiManager;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.activities.MainTabActivity;
import com.selteza.app.calllog2.CallLogObserver;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.common.OfferListener;
import com.selteza.app.data.AppData;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.model.PendingItem;
import com.selteza.app.util.InputMethodUtil;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.UrlTools;
import com.selteza.app.widget.T9KeypadView;
import com.selteza.offer.AppContext;
import com.selteza.offer.DownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Apps extends Application implements LoginManager.UserInfoCallback {

	public static String appVersion;

	/**
	 * Set in onCreate; getInstance returns null before that point.
	 */
	static Apps instance;

	public AppData dataManager;

	public RefreshRunnable stateHelper;

	/**
	 * startNetworkTask does nothing while this is null.
	 */
	public MainTabActivity mainTab;

	/**
	 * While null, refreshKeypad does nothing and getPhoneNumber returns an empty string.
	 */
	public T9KeypadView keypad;

	private int versionCode;

	private AudioPlayer memoryManager;

	private ContentObserver callLogObserver;

	private Timer timer;

	private SizeListener sizeListener;

	private List<TickListener> tickListeners;

	private List<RefreshListener> refreshListeners;

	public List<PendingItem> pendingItems;

	/**
	 * Created when the class loads and handed to the call log observer, so its callbacks go
	 * through this handler.
	 */
	private static Handler handler = new AppHandler();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any other setup, so code that calls Apps.getInstance() during setup already
		// sees this object.
		instance = this;

		AppEnvironment.getInstance().init(getApplicationContext());
		versionCode = InputMethodUtil.getVersionCode(this);
		// 初始化API组件
		ApiManager.getInstance().init(this, UrlTools.getApi(), InputMethodUtil.getAppId(),
				InputMethodUtil.getAppSecret());
		// This application is passed as the last argument.
		ApiManager.getInstance().setup(InputMethodUtil.getChannel(), InputMethodUtil.getDeviceId(this),
				getString(R.string.conf_rootpath), this);
		ApiManager.getInstance().start();
		ApiManager.debug = false;

		dataManager = AppData.getInstance();
		dataManager.init();

		stateHelper = RefreshRunnable.getInstance(this);

		memoryManager = AudioPlayer.getInstance();

		/** 初始化广告组件 */
		AppContext.getInstance().init(this, this.getString(R.string.conf_rootpath), new OfferListener());
		AppContext.getInstance().setAdIds("YOUR_APP_ID", "YOUR_POS_ID");
		AppContext.debug = false;

		try {
			// Each registration failure is only logged, so startup goes on without a call log
			// observer and onTerminate skips unregistering it.
			callLogObserver = new CallLogObserver(handler);
			getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,
					callLogObserver);
		} catch (Exception e) {
			LogUtil.error("CallLogContentObserver注册失败：");
			LogUtil.report(this, e.getMessage(), e);
		}

		try {
			// 每6小时执行一次
			TimerTask task = new CheckTask(this);
			timer = new Timer(true);
			// 1000*60*60*6 = 21,600,000 ms, used as both delay and period, so the first check runs
			// six hours after start rather than at launch; a daemon timer does not keep the
			// process alive.
			timer.schedule(task, 1000 * 60 * 60 * 6, 1000 * 60 * 60 * 6);
		} catch (Exception e) {
			LogUtil.error("TimerTask注册失败：");
			LogUtil.report(this, e.getMessage(), e);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onTrimMemory(int level) {
		// Audio playback stops at every trim level.
		memoryManager.stop();
		super.onTrimMemory(level);
	}

	@Override
	public void onTerminate() {
		memoryManager.stop();
		try {
			if (callLogObserver != null)
				getContentResolver().unregisterContentObserver(callLogObserver);
			// Shares the try with the unregister call, so an exception from unregistering means
			// this shutdown does not run.
			DownloadManager.getInstance().shutdown();
		} catch (Exception e) {
			LogUtil.error("CallLogContentObserver卸载失败：");
			LogUtil.report(this, e.getMessage(), e);
		}
		try {
			if (timer != null) {
				timer.cancel();
				// Cleared so a repeated call finds no timer and skips cancelling.
				timer = null;
			}
		} catch (Exception e) {
		}
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * 获取Application
	 * 
	 * @return
	 */
	public static Apps getInstance() {
		return instance;
	}

	/**
	 * 获取版本号
	 * 
	 * @return
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 尺寸变化的监听器
	 */
	public interface SizeListener {
		public abstract void onSizeChanged(int w, int h);
	}

	public void notifySizeChanged(int w, int h) {
		dispatchSizeChanged(w, h);
	}

	protected void dispatchSizeChanged(int w, int h) {
		// Only one listener is held; setSizeListener replaces the previous one, and null turns
		// dispatch off.
		if (sizeListener != null) {
			sizeListener.onSizeChanged(w, h);
		}
	}

	public void setSizeListener(SizeListener listener) {
		this.sizeListener = listener;
	}

	/**
	 * 启动任务
	 */
	public synchronized void startBackgroundTask() {
		// Synchronized, so two callers cannot run the login check and prepare at once; nothing
		// happens when no user is logged in.
		final LoginManager manager = LoginManager.getInstance();
		// 当前用户已登录，启动后台任务
		if (manager.isLoggedIn()) {
			try {
				// prepare runs on the calling thread and must succeed before the daemon login
				// thread is started.
				dataManager.prepare();
				Thread t = new Thread(new LoginTaskRunnable(this, manager));
				t.setDaemon(true);
				t.start();
			} catch (Exception e) {
				LogUtil.report(this, e.getMessage(), e);
			}
		}
	}

	/**
	 * tick监听
	 */
	public interface TickListener {
		/**
		 * 执行
		 */
		public void onTick();
	}

	public void runTickListeners() {
		if (tickListeners != null && tickListeners.size() > 0) {
			// Listeners run on the caller's thread in the order added; adding or removing one from
			// inside onTick would make the list iterator throw.
			for (TickListener listener : tickListeners) {
				if (listener != null) {
					listener.onTick();
				}

			}
		}
	}

	public void addTickListener(TickListener listener) {
		// The list is created on first add; before that, running or removing listeners is a no-op.
		if (tickListeners == null) {
			tickListeners = new ArrayList<Apps.TickListener>();
		}
		// Duplicates by equals are ignored, so a listener registered twice is called once.
		if (!tickListeners.contains(listener)) {
			tickListeners.add(listener);
		}
	}

	public void removeTickListener(TickListener listener) {
		if (tickListeners != null) {
			tickListeners.remove(listener);
		}
	}

	/**
	 * 刷新监听
	 */
	public interface RefreshListener {
		/**
		 * 执行
		 */
		public void onRefresh();
	}

	public void runRefreshListeners() {
		if (refreshListeners != null && refreshListeners.size() > 0) {
			for (RefreshListener listener : refreshListeners) {
				if (listener != null) {
					listener.onRefresh();
				}

			}
		}
	}

	public void addRefreshListener(RefreshListener listener) {
		if (refreshListeners == null) {
			refreshListeners = new ArrayList<Apps.RefreshListener>();
		}
		if (!refreshListeners.contains(listener)) {
			refreshListeners.add(listener);
		}
	}

	public void removeRefreshListener(RefreshListener listener) {
		if (refreshListeners != null) {
			refreshListeners.remove(listener);
		}
	}

	/**
	 * 网络操作
	 */
	public void startNetworkTask() {
		try {
			if (mainTab != null) {
				// Only runs once the main tab has been set.
				new DaemonThread(new NetworkTaskRunnable(this)).start();
			}
		} catch (Exception e) {
			LogUtil.report(this, e.getMessage(), e);
		}
	}

	public void refreshKeypad() {
		try {
			if (keypad != null)
				keypad.clearInput();
		} catch (Exception e) {
			LogUtil.e("PhoneApp", e.getMessage(), e);
		}
	}

	public String getPhoneNumber() {
		String phone = "";
		try {
			if (keypad != null)
				phone = keypad.getPhone();
		} catch (Exception e) {
			LogUtil.e("PhoneApp", e.getMessage(), e);
		}
		return phone;
	}

	@Override
	public void onUserInfo(UserInfo2 user) {
		// The received user object is stored in the data store.
		dataManager.setUserInfo(user);
	}

}
