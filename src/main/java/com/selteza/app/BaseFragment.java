/*
 * Fragment base with the same alert, toast and login-prompt helpers as BaseActivity, all routed
 * through the host activity. Each helper checks the destroyed flag, then on a background thread
 * posts a Runnable task to the host activity's main looper, or on the main thread builds the
 * dialog or toast directly with getActivity() as context. Because every path goes through
 * getActivity(), the helpers need the fragment to be attached; failures inside the try blocks are
 * logged rather than thrown.
 */
package com.selteza.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.selteza.app.util.Logger;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.AlertDialog.Gravity;

public class BaseFragment extends Fragment {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The flag is cleared here rather than in onCreate, and only onDestroy sets it back to
		// true. (support-v4 r7 has no onViewStateRestored.)
		this.destroyed = false;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		// Set before super.onDestroy so later helper calls are dropped; tasks already posted still
		// run.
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
	public boolean wasDestroyed(){
		return destroyed;
	}
	
	/**
	 * 显示默认样式Alert.
	 * 
	 * @param resId
	 */
	public void showAlertById(int resId)
	{
		// Fragment.getString resolves through the host's resources and throws when the fragment is
		// not attached, outside the try block in showStyledAlert.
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
			// When the fragment is detached, getActivity() returns null and the resulting
			// exception on either branch is caught and logged below.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("alert不在主线程上,将消息投递给主线程.");
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getActivity().getMainLooper());
					// CallbackTask is posted to the host activity's main looper with this
					// fragment, the message and the gravity.
					handler.post(new CallbackTask(this, message, style));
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
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
	
	
	/**
	 * 显示Alert.
	 * <P>只能在主线程上调用此方法.
	 * 主要是用于避免在非主线程上显示Alert报异常的问题.　
	 * @param message
	 */
	void showAlertDialog(String message, Gravity style)
	{
		// Builds the dialog on the host activity; main thread only, with DismissClickListener on
		// the OK button.
		new AlertDialog.Builder(this.getActivity())//
		.setTitle(R.string.dlg_title_tip)//
		.setMessage(message)//
		.setGravity(style)//
		.setPositiveButton(R.string.dlg_ok, new DismissClickListener(this))//
		.show();
	}
	
	
	/**
	 * 显示Tip.
	 * 
	 * @param resId
	 */
	protected void showTipById(int resId)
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
			// Same destroyed check and dispatch as showStyledAlert, posting a PhoneTask when
			// called off the main thread.
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("tip不在主线程上,将消息投递给主线程.");
					
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getActivity().getMainLooper());
					handler.post(new PhoneTask(this, message));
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
	 * 显示Toast.
	 * <p>仅在主线程执行</p>
	 * 
	 * @param message
	 */
	void showToast(String message)
	{
		// getActivity() is null when the fragment is not attached to an activity.
		Toast toast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public void promptLogin(final String pageKey)
	{
		// pageKey reaches StartMeClickListener through showLoginPrompt and showLoginDialog.
		showLoginPromptById(pageKey, R.string.dlg_api_notlogin);
	}
	
	protected void showLoginPromptById(String pageKey, int resId)
	{
		showLoginPrompt(pageKey, this.getString(resId));
	}
	
	/**
	 * 显示提示登录Dialog.
	 * 
	 * @param pageKey
	 * @param message
	 */
	protected void showLoginPrompt(final String pageKey, final String message)
	{
		try
		{
			if (!this.wasDestroyed())
			{
				// 检查是否在主线程上
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					Logger.verbose("showToLogin不在主线程上,将消息投递给主线程.");
					
					// 如果不在主线程上使用Handler#post()投递给主线程
					Handler handler = new Handler(this.getActivity().getMainLooper());
					// PhonePasswordTask carries both pageKey and message to the main looper.
					handler.post(new PhonePasswordTask(this, pageKey, message));
				}
				else
				{
					Logger.verbose("showToLogin在主线程上.");
					
					// 如果在主线程上直接执行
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
	void showLoginDialog(final String pageKey, String message)
	{
		// Cancel is the positive button and go-to-login the negative one, wired to
		// CancelClickListener and StartMeClickListener.
		new AlertDialog.Builder(this.getActivity())//
		.setTitle(R.string.dlg_title_tip)//
		.setMessage(message)//
		.setPositiveButton(R.string.dlg_api_notlogin_cancel, new CancelClickListener(this))//
		.setNegativeButton(R.string.dlg_api_notlogin_tologin, new StartMeClickListener(this, pageKey))//
		.show();	
	}
}
