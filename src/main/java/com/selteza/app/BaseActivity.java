/*
 * Base activity that gives subclasses alert, toast and login-prompt helpers which can be called
 * from any thread. Each entry point resolves a string resource if needed, then checks the
 * destroyed flag kept by onCreate and onDestroy. On a background thread it wraps the request in a
 * Runnable task and posts it to the main looper; on the main thread it builds the dialog or toast
 * directly. Login prompts let the confirm button store a page key in the application, and
 * openPendingPage later reads that key to route to the page that needed login.
 */
package com.selteza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selteza.app.activities.ContactDetailsActivity;
import com.selteza.app.activities.ContactSearchActivity;
import com.selteza.app.activities.EventsActivity;
import com.selteza.app.activities.HistoryDetailsActivity;
import com.selteza.app.activities.MainTabActivity;
import com.selteza.app.activities.ShareAppActivity;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.AlertDialog.Gravity;

public class BaseActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Cleared on each creation; only onDestroy sets it to true, and every show helper checks
		// it first.
		this.destroyed = false;
		super.onCreate(savedInstanceState);
	}

	// 页面标题, 子类覆盖
	public String getPageTitle()
	{
		return String.valueOf(getTitle());
	}

	@Override
	protected void onDestroy()
	{
		// Set before super.onDestroy so later helper calls are dropped; a task already posted to
		// the main looper still runs, since the task classes call the show methods without
		// checking the flag again.
		this.destroyed = true;
		super.onDestroy();
	}

	// 子类尽量使用提供的代理Alert,Tip等在主线程中执行的方法,避免在未结果就提前退出.
	private boolean destroyed = false;
	
	/**
	 * 检查是否已经消亡.
	 * 
	 * @return
	 */
	public boolean wasDestroyed()
	{
		return destroyed;
	}
	
	/**
	 * 显示默认样式Alert.
	 * 
	 * @param resId
	 */
	public void showAlertById(int resId)
	{
		// getString throws for an unknown resource id, and it does so before the try block in
		// showStyledAlert, so that exception reaches the caller.
		showAlert(this.getString(resId));
	}
	
	/**
	 * 显示Alert对话框.
	 * 
	 * @param message
	 */
	public void showAlert(String message)
	{
		// Plain alerts always use Gravity.CENTER for the message layout.
		showStyledAlert(message, Gravity.CENTER);
	}
	
	
	/**
	 * 显示默认样式Alert.
	 * 
	 * @param resId
	 */
	protected void showStyledAlertById(int resId, Gravity style)
	{
		showStyledAlert(this.getString(resId), style);
	}

	/**
	 * 显示Alert对话框.
	 * 
	 * @param message
	 */
	protected void showStyledAlert(String message, Gravity style)
	{
		try
		{
			// Nothing is shown once onDestroy has run; otherwise the current looper decides
			// between posting the request and showing it directly.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("alert不在主线程上,将消息投递给主线程.");
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getMainLooper());
					// The task holds this activity and calls showAlertDialog later on the main
					// thread; this call returns at once without waiting for the dialog.
					handler.post(new ActivityAlertTask(this, message, style));
				}
				else
				{
					Logger.verbose("alert在主线程上.");
					// 如果在主线程上直接执行.
					this.showAlertDialog(message, style);
				}
			}
		}
		catch (Exception ex)
		{
			// Any failure is only logged at verbose level; the caller gets no signal that the
			// alert was not shown.
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
	
	/**
	 * 显示Alert.
	 * <P>只能在主线程上调用此方法.
	 * 主要是用于避免在非主线程上显示Alert报异常的问题.　
	 * @param message
	 * @param style
	 */
	void showAlertDialog(String message, Gravity style)
	{
		// Must run on the main thread; the title is always dlg_title_tip and the OK button is
		// wired to ActivityDismissListener.
		new AlertDialog.Builder(this)//
		.setTitle(R.string.dlg_title_tip)//
		.setMessage(message)//
		.setGravity(style)//
		.setPositiveButton(R.string.dlg_ok, new ActivityDismissListener(this))//
		.show();
	}
	

	/**
	 * 显示Tip.
	 * 
	 * @param resId
	 */
	public void showTipById(int resId)
	{
		showTip(this.getString(resId));
	}

	
	/**
	 * 显示Tip, 可在非主线程上执行.
	 * @param message
	 */
	protected void showTip(String message)
	{
		try
		{
			// Same destroyed check and main-thread dispatch as showStyledAlert, posting an
			// ActivityTipTask when called off the main thread.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("tip不在主线程上,将消息投递给主线程.");
					
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getMainLooper());
					handler.post(new ActivityTipTask(this, message));
				}
				else
				{
					Logger.verbose("tip在主线程上.");
					
					// 如果在主线程上直接执行
					this.showToast(message);
				}
			}
		}
		catch (Exception ex)
		{
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
	

	
	/**
	 * 显示Toast,仅在主线程中执行.
	 * @param message
	 */
	void showToast(String message)
	{
		// Short duration, with this activity as the toast's context.
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public void promptLogin(String pageKey)
	{
		// Uses the standard dlg_api_notlogin message; pageKey is carried through to the
		// go-to-login button.
		showLoginPromptById(pageKey, R.string.dlg_api_notlogin);
	}
	
	public void showLoginPromptById(String pageKey, int resId)
	{
		showLoginPrompt(pageKey, this.getString(resId));
	}
	
	/**
	 * 显示提示登录Dialog.
	 * 
	 * @param pageKey
	 * @param message
	 */
	protected void showLoginPrompt(String pageKey, String message)
	{
		try
		{
			// Same destroyed check and dispatch as showStyledAlert; off the main thread an
			// ActivityLoginPromptTask carries both pageKey and message.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("showToLogin不在主线程上,将消息投递给主线程.");
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getMainLooper());
					handler.post(new ActivityLoginPromptTask(this, pageKey, message));
				}
				else
				{
					Logger.verbose("showToLogin在主线程上.");
					// 如果在主线程上直接执行.
					this.showLoginDialog(pageKey, message);
				}
			}
		}
		catch (Exception ex)
		{
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
	
	/**
	 * 显示登录提示对话框.
	 * 
	 * <P>只能在主线程上调用此方法.
	 * <P>主要是用于避免在非主线程上显示Alert报异常的问题.
	 * @param pageKey
	 * @param message
	 */
	void showLoginDialog(String pageKey, String message)
	{
		// The positive button cancels and the negative one leads to login; LoginConfirmListener
		// stores pageKey in CD12530Application.pendingPage before starting StartMeActivity.
		new AlertDialog.Builder(this)//
		.setTitle(R.string.dlg_title_tip)//
		.setMessage(message)//
		.setPositiveButton(R.string.dlg_api_notlogin_cancel, new LoginCancelListener(this))//
		.setNegativeButton(R.string.dlg_api_notlogin_tologin, new LoginConfirmListener(this, pageKey))//
		.show();
	}
	
	
	/**
	 * 打开登录前记录的待打开页面, 并结束当前Activity.
	 */
	public void openPendingPage()
	{
		String activityName = CD12530Application.pendingPage;
		// Read and cleared in one step so the pending page is used once; a second call falls
		// through to MainTabActivity.
		CD12530Application.pendingPage = null;
		// Keys match the pageKey strings given to promptLogin; a null or unknown key takes the
		// final branch.
		if ("ContactDetails".equals(activityName))
		{
			Intent intent = new Intent(this, ContactDetailsActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and closes the
			// activities above it, and finish() then closes this activity too.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if ("ContactSearch".equals(activityName))
		{
			Intent intent = new Intent(this, ContactSearchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if ("ShareApp".equals(activityName))
		{
			Intent intent = new Intent(this, ShareAppActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if ("Events".equals(activityName))
		{
			Intent intent = new Intent(this, EventsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if ("CallHistoryDetails".equals(activityName))
		{
			Intent intent = new Intent(this, HistoryDetailsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else
		{
			// Fallback for null or unrecognised keys, including calls made after the pending page
			// was already used.
			Intent intent = new Intent(this, MainTabActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
