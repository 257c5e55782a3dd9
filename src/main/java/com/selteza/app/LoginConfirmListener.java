/*
 * Go-to-login button listener that records the requested page key, then opens StartMeActivity so
 * that a finished login can return to that page.
 */
package com.selteza.app;

import android.content.DialogInterface;
import android.content.Intent;

import com.selteza.app.activities.StartMeActivity;

class LoginConfirmListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	
	private final String pageKey;
	
	LoginConfirmListener(BaseActivity owner, String pageKey)
	{
		this.owner = owner;
		this.pageKey = pageKey;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 启动登录页面，登录完成后打开对应的Activity
		CD12530Application.pendingPage = pageKey;
		Intent intent = new Intent(owner, StartMeActivity.class);
		owner.startActivity(intent);
	}
}
