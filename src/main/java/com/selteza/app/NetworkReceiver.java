/*
 * Broadcast receiver that, whenever a mobile or Wi-Fi network is connected, refreshes user data
 * once its scheduled time has passed and asks the data center to report the device if needed.
 */
package com.selteza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NetworkReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mmobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 设备可能没有对应的网络类型, 此时返回null
		if ((mmobile != null && mmobile.isConnected()) || (wifi != null && wifi.isConnected()))
		{
			refreshUserInfoIfDue();

			// Called on every connected broadcast, whether or not user info was due.
			CD12530Application.getInstance().dataManager.reportDeviceIfNeeded();
		}
	}

	// 到达刷新时间时刷新用户信息
	private void refreshUserInfoIfDue()
	{
		UserStateManager userManager = UserStateManager.getInstance();
		java.util.Date nextRefTime = userManager.getNextRefreshTime();

		Calendar cal = Calendar.getInstance(Locale.CHINA);
		Date currentTime = cal.getTime();
		// Strictly after: at exactly the scheduled time nothing is refreshed; the next time is
		// scheduled only after both loads have been started.
		if (currentTime.after(nextRefTime))
		{
			Logger.info("[网络变化]刷新用户信息");

			CD12530Application.getInstance().startDataRefresh();
			CD12530Application.getInstance().startUserInfoLoad();

			// 设到达刷新时间
			userManager.scheduleNextRefresh();
		}
		else
		{
			Logger.info("[网络变化]未到刷新时间，不刷新用户信息");
		}
	}
}
