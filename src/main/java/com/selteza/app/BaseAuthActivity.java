/*
 * Account-authenticator activity base that offers the same alert and toast helpers as
 * BaseActivity, without the login prompt or pending-page routing. The helpers check the destroyed
 * flag, then either post a BaseAlertTask or BaseTipTask to the main looper or, on the main thread,
 * show the dialog or toast directly. showAlertDialog and showToast are final, so subclasses can
 * change behaviour only in the dispatching methods.
 */
package com.selteza.app;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selteza.app.util.Logger;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.AlertDialog.Gravity;

public abstract class BaseAuthActivity extends AccountAuthenticatorActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.destroyed = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		// Set before super.onDestroy; later helper calls are dropped, but tasks already posted
		// still run.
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
		showAlert(this.getString(resId));
	}

	/**
	 * 显示Alert对话框.
	 * 
	 * @param message
	 */
	protected void showAlert(String message)
	{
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
			// Nothing is shown once the activity is destroyed; otherwise the current looper
			// decides between posting and calling directly.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("alert不在主线程上,将消息投递给主线程.");
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getMainLooper());
					// BaseAlertTask calls the final showAlertDialog on the main thread.
					handler.post(new BaseAlertTask(this, message, style));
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
			// Failures are logged at verbose level only.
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
	final void showAlertDialog(String message, Gravity style)
	{
		// Main thread only; the OK button is wired to BaseDismissListener.
		new AlertDialog.Builder(this)//
		.setTitle(R.string.dlg_title_tip)//
		.setMessage(message)//
		.setGravity(style)//
		.setPositiveButton(R.string.dlg_ok, new BaseDismissListener(this))//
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
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("tip不在主线程上,将消息投递给主线程.");
					
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getMainLooper());
					// BaseTipTask later calls showToast on the main thread.
					handler.post(new BaseTipTask(this, message));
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
	final void showToast(String message)
	{
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
