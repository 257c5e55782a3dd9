/*
 * Bound service that creates one AccountAuthenticator in onCreate and returns that authenticator's
 * binder to every client that binds.
 */
package com.selteza.app.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selteza.app.util.Logger;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class AccountAuthenticatorService extends Service {
	
	private static final String TAG = "AuthenticationService";
	/**
	 * Null until onCreate; onBind depends on the Service lifecycle calling onCreate before any
	 * bind.
	 */
	private AccountAuthenticator authenticator = null;

	@Override
	public void onCreate() {
		Logger.info(TAG);
		Logger.info("YouliaoSyncAdapter Authentication Service started.");
		authenticator = new AccountAuthenticator(this);
	}

	@Override
	public void onDestroy() {
		Logger.info(TAG);
		Logger.info("YouliaoSyncAdapter Authentication Service stopped.");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.info(TAG);
		Logger.info("getBinder()...  returning the AccountAuthenticator binder for intent: " + intent);
		// Every bind returns the same authenticator's binder, so all clients share one instance.
		return authenticator.getIBinder();
	}
	
}
