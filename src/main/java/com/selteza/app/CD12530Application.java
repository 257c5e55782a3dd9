/*
 * Application singleton that holds process-wide state shared by activities: the pending page used
 * after login, the data center, the keypad view, the main tab, score times and listener lists.
 * onCreate stores the instance, loads saved score times for a logged-in user, registers a call-log
 * content observer and starts a daemon timer; onTerminate unregisters the observer and cancels the
 * timer. User-info and data refresh run on daemon threads that start only for logged-in users.
 * Registered refresh and sync listeners are called through the notify methods.
 */
package com.selteza.app;

import android.app.Application;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.CallLog;

import com.selteza.app.activities.MainTabActivity;
import com.selteza.app.calllog2.CallLogObserver;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.data.Contact;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.T9KeypadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CD12530Application extends Apps
{
	
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static CD12530Application instance;
	
	/**
	 * Written by LoginConfirmListener, then read and cleared by BaseActivity.openPendingPage.
	 */
	public static String pendingPage;
	

	
	public List<Contact> records;

	public DataCenter dataManager;
	
	public T9KeypadView keypad;

	/** 软件版本号 */
	private int versionCode;

	private ProgressListener progressListener;

	/** 开始时间 */
	long startTime;
	/** 结束时间 */
	long endTime;
	
	private long lastRefreshTime;
	
	private List<SyncCallback> syncListeners;
	
	// 刷新接口
	public interface RefreshListener
	{
		public void onRefreshed();
	}

	private List<RefreshListener> refreshListeners;

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// Stored first so getInstance works for anything called later in this method.
		instance = this;
		
		// 初始化，取版本号
		this.versionCode = AppTools.getVersionCode(this);


		// 如果已登录，获取积分信息
		UserStateManager userManager = UserStateManager.getInstance();
		if (userManager.isLoggedIn())
		{
			// Only loaded when logged in; otherwise both times stay 0 until setStartTime or
			// setEndTime is called.
			this.startTime = userManager.getScoreTimeUsable();
			this.endTime = userManager.getScoreTimeUsed();
		}

		// 初始化数据管理对象
		this.dataManager = DataCenter.getInstance();

		// 注册呼叫记录变化观察者
		try
		{
			// The observer uses the static MessageHandler created at class initialisation; the
			// true argument also reports changes to URIs below the call-log URI.
			this.callLogObserver = new CallLogObserver(handler);
			this.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, this.callLogObserver);
		}
		catch (Exception ex)
		{
			Logger.error("CallLogContentObserver注册失败：");
			Logger.error(ex.getMessage(), ex);
		}

		// 注册定时器，每6小时执行一次
		try
		{
			HeartbeatTask timerTask = new HeartbeatTask(this);
			
			// true makes the timer thread a daemon. The first delay and the period are both 6 × 60
			// × 60 × 1000 = 21,600,000 ms, so the first heartbeat runs six hours after start, not
			// at once.
			timer = new Timer(true);
			timer.schedule(timerTask, 21600000L, 21600000L);
		}
		catch (Exception ex)
		{
			Logger.error("TimerTask注册失败：");
			Logger.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void onTerminate()
	{
		// 呼叫记录观察者卸载
		try
		{
			// Null if the observer could not be created in onCreate.
			if (this.callLogObserver != null)
			{
				this.getContentResolver().unregisterContentObserver(this.callLogObserver);
			}
		}
		catch (Exception ex)
		{
			Logger.error("CallLogContentObserver卸载失败：");
			Logger.error(ex.getMessage(), ex);
		}
		
		// 停止并且取消定时器
		try
		{
			if (timer != null)
			{
				timer.cancel();
				// Cleared so that a repeated onTerminate skips the cancel.
				timer = null;
			}
		}
		catch (Exception ex)
		{
		}
		
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}

	/**
	 * 静态工厂方法,获取当前Application实例
	 * 
	 * @return Application实例
	 */
	public static CD12530Application getInstance()
	{
		return instance;
	}

	private Timer timer;

	public int getVersionCode()
	{
		return versionCode;
	}

	// 通知进度
	public interface ProgressListener
	{
		public void onProgress(int current, int total);
	}

	public void notifyProgress(int current, int total)
	{
		// Delivered on the caller's thread to the single registered listener, if one is set.
		dispatchProgress(current, total);
	}

	protected void dispatchProgress(int current, int total)
	{
		if (progressListener != null)
		{
			progressListener.onProgress(current, total);
		}
	}

	public void setProgressListener(ProgressListener listener)
	{
		// Only one listener is kept; a new one replaces the previous, and null removes it.
		this.progressListener = listener;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;

		UserStateManager userManager = UserStateManager.getInstance();
		// Mirrored into UserStateManager, from which onCreate reloads it for a logged-in user.
		userManager.setScoreTimeUsable(startTime);
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;

		UserStateManager userManager = UserStateManager.getInstance();
		// Mirrored into UserStateManager in the same way as the start time.
		userManager.setScoreTimeUsed(endTime);
	}

	public long getLastRefreshTime() 
	{
		return lastRefreshTime;
	}

	public void setLastRefreshTime(long lastRefreshTime) 
	{
		this.lastRefreshTime = lastRefreshTime;
	}
	

	// 正在进行UserInfo载入
	private boolean userInfoLoading = false;
	
	/**
	 * 在后台线程中载入用户信息.
	 */
	public synchronized void startUserInfoLoad()
	{
		// The method is synchronized, so two callers cannot both pass this check at the same time.
		if (userInfoLoading)
		{
			// 已开始更新中
			return;
		}

		UserStateManager userManager = UserStateManager.getInstance();
		if (userManager.isLoggedIn())
		{
			String phoneNumber = userManager.getPhoneNumber();

			userInfoLoading = true;
			try
			{
				// ScoreFetchTask gets the logged-in phone number and runs on a daemon thread, so
				// it does not keep the process from exiting.
				Thread thread = new Thread(new ScoreFetchTask(this, phoneNumber));
				thread.setDaemon(true);
				thread.start();
			}
			catch (Exception ex)
			{
				Logger.error(ex.getMessage(), ex);
			}
			userInfoLoading = false;
		}
	}

	/**
	 * 在后台线程中启动数据刷新.
	 */
	public synchronized void startDataRefresh()
	{
		// 未登录
		UserStateManager userManager = UserStateManager.getInstance();
		// Nothing is started for a logged-out user.
		if (!userManager.isLoggedIn())
		{
			return;
		}

		String phoneNumber = userManager.getPhoneNumber();
		try
		{
			// ViceNumberSyncTask gets the phone number and the user manager on a daemon thread;
			// this method returns once the thread has started.
			Thread thread = new Thread(new ViceNumberSyncTask(this, phoneNumber, userManager));
			thread.setDaemon(true);
			thread.start();
		}
		catch (Exception ex)
		{
			Logger.error(ex.getMessage(), ex);
		}
	}

	public void notifyRefreshListeners()
	{
		// Listeners are called in registration order on the caller's thread, and null entries are
		// skipped.
		if (refreshListeners == null || refreshListeners.size() <= 0)
		{
			return;
		}

		for (RefreshListener listener : refreshListeners)
		{
			if (listener != null)
			{
				listener.onRefreshed();
			}
		}
	}

	public void addRefreshListener(RefreshListener listener)
	{
		if (refreshListeners == null)
		{
			refreshListeners = new ArrayList<RefreshListener>();
		}

		// A listener already in the list is not added again, so each one is notified once per
		// call.
		if (!refreshListeners.contains(listener))
		{
			refreshListeners.add(listener);
		}
	}

	public void removeRefreshListener(RefreshListener listener)
	{
		if (refreshListeners != null)
		{
			// Removing a listener that was never added has no effect.
			refreshListeners.remove(listener);
		}
	}

	// 呼叫记录变化观察者
	private ContentObserver callLogObserver;
	
	/**
	 * A single static handler, shared by every instance, which is handed to the call-log observer.
	 */
	private static Handler handler = new MessageHandler();
	
	public void addSyncListener(SyncCallback listener)
	{
		if (syncListeners == null)
		{
			syncListeners = new ArrayList<SyncCallback>();
		}
		
		if (!syncListeners.contains(listener))
		{
			syncListeners.add(listener);
		}
	}

	public void removeSyncListener(SyncCallback listener)
	{
		if (syncListeners != null)
		{
			syncListeners.remove(listener);
		}
	}
	
	
	public void notifySyncListeners()
	{
		if (syncListeners == null || syncListeners.size() <= 0)
		{
			return;
		}
		
		for (SyncCallback listener : syncListeners)
		{
			if (listener != null)
			{
				// Same order and null-skipping rules as notifyRefreshListeners.
				listener.onSynced();
			}
		}
	}
	
	
	public interface SyncCallback
	{
		public void onSynced();
	}

	/**
	 * 主界面存在时，启动后台线程通知主界面.
	 */
	public void startCallLogUpload()
	{
		try
		{
			// mainTab is checked only here, before the thread starts; with no main tab no thread
			// is created.
			if (mainTab == null)
			{
				return;
			}

			// DaemonThread runs a MainLooperPoster that holds this application.
			DaemonThread thread = new DaemonThread(new MainLooperPoster(this));
			thread.start();
		}
		catch (Exception ex)
		{
			Logger.error(ex.getMessage(), ex);
		}
	}

	public MainTabActivity mainTab;

	/**
	 * 清空数字键盘输入.
	 */
	public void clearKeypad()
	{
		try
		{
			if (keypad != null)
			{
				keypad.clearInput();
			}
		}
		catch (Exception ex)
		{
			Logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * 获取数字键盘中输入的号码, 出错时返回空串.
	 * 
	 * @return 号码
	 */
	public String getKeypadPhone()
	{
		// Stays empty when no keypad is set or when reading it throws.
		String phoneNumber = "";
		try
		{
			if (keypad != null)
			{
				phoneNumber = keypad.getPhone();
			}
		}
		catch (Exception ex)
		{
			Logger.error(ex.getMessage(), ex);
		}

		return phoneNumber;
	}
}
