/*
 * FragmentActivity base with the same page statistics, back button and toast handling as
 * BaseActivity2, plus its own alert and login dialogs. Dialogs are posted to the main looper so
 * any thread may call them, and they are skipped when the activity is finishing. The login prompt
 * stores the target page key in a static field before starting StartMeActivity.
 */
package com.selteza.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.iflytek.sunflower.FlowerCollector;
import com.selteza.app.activities.StartMeActivity;
import com.selteza.app.widget.AlertDialog;

/**
 * BaseActivity2的FragmentActivity版本: 页面统计、返回按钮、Toast、提示框和登录提示.
 */
public class BaseFragmentActivity extends FragmentActivity {

	// 页面标题, 子类覆盖
	public String getPageTitle() {
		// Defaults to the activity title. Statistics use this value for both page start and page
		// end, so it must stay the same between onResume and onPause.
		return String.valueOf(getTitle());
	}

	@Override
	protected void onResume() {
		FlowerCollector.onResume(this);
		FlowerCollector.onPageStart(getPageTitle());
		super.onResume();
	}

	@Override
	protected void onPause() {
		FlowerCollector.onPageEnd(getPageTitle());
		FlowerCollector.onPause(this);
		super.onPause();
	}

	public void onGoBackHandler(View v) {
		finish();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	/**
	 * 显示Toast, 可在非主线程上调用
	 */
	public void showToast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread through runOnUiThread, so callers on worker threads need
				// no Handler.
				Toast.makeText(BaseFragmentActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showAlertById(int resId) {
		showAlert(getString(resId));
	}

	/**
	 * 显示提示框, 可在非主线程上调用
	 */
	public void showAlert(final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Checked when the posted task runs, not when it is queued, because the activity
				// may have started finishing in the meantime.
				if (!isFinishing()) {
					new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(R.string.dlg_title_tip)
							.setMessage(message).setPositiveButton(R.string.dlg_ok, null).show();
				}
			}
		});
	}

	/**
	 * 提示登录; 选择登录时记下pageKey, 登录后由openPendingPage打开对应页面
	 */
	public void showLoginPromptById(final String pageKey, final int resId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				// The positive button only closes the dialog; the negative one leads to login.
				new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(R.string.dlg_title_tip)
						.setMessage(resId)
						.setPositiveButton(R.string.dlg_api_notlogin_cancel, null)
						.setNegativeButton(R.string.dlg_api_notlogin_tologin, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Set before StartMeActivity is started, so the key is already
								// stored when that screen opens.
								CD12530Application.pendingPage = pageKey;
								startActivity(new Intent(BaseFragmentActivity.this, StartMeActivity.class));
							}
						}).show();
			}
		});
	}
}
