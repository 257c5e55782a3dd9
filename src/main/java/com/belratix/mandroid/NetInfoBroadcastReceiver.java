/*
 * Reacts to connectivity broadcasts by checking the Wi-Fi network's state. Only when it reports
 * CONNECTED does it start a background thread that tries to send stored offline data over Wi-Fi;
 * other states are ignored.
 */
package com.belratix.mandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.belratix.mandroid.thread.SendOfflineThread;

/**
 * 网络切换广播接收类，当wifi连接时，尝试发送离线数据
 */
public class NetInfoBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (context != null && intent != null) {

			try {
				State wifiState = null;
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				wifiState = mWifi.getState();

				if (null != wifiState) {
					// Every broadcast that finds Wi-Fi connected starts its own thread, so
					// repeated broadcasts can run several senders at once.
					if (State.CONNECTED == wifiState) {
						Log.i("netInfo switch to wifi:", "start thread to check offline log...");
						new Thread(new SendOfflineThread(context,"WIFI")).start();
					}
				}
			} catch (Exception e) {
				// Failures, including a null NetworkInfo from getNetworkInfo, are only logged, so
				// the receiver never throws.
				Log.i("NetInfoBroadcastReceiver异常: ",e.toString());
			}
		}
	}

}
