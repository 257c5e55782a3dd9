/*
 * Splash screen. It loads the user state through UserStateManager.getInstance(true) and logs a
 * warning when no user is logged in. After 2000 ms it runs SplashStartRunnable, which receives
 * this activity and can call startMainTab to open the main tabs and close the splash.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

public class SplashActivity extends BaseActivity {	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		try{
			checkLogin();
			
			delayedStart();
		}catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}

	/*
	 * ----------------------------------------------------------------------
	 * 内部函数
	 * ----------------------------------------------------------------------
	 */
	private void checkLogin(){
		UserStateManager manager = UserStateManager.getInstance(true);
		if(!manager.isLoggedIn()){
			Logger.warn("用户未登录");
		}
	}
	
	private void delayedStart(){
		// The Handler is created on the main thread, so the runnable runs on the main thread 2000
		// ms later.
		new Handler().postDelayed(new SplashStartRunnable(this), 2000);
	}	
	
	final void startMainTab(){
		Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
		// 清除任务栈中位于MainTabActivity之上的Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
