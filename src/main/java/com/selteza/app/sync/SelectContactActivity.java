/*
 * Opened from a contact entry: stores the intent's data string as a PROFILE_CALL action in the
 * application's data manager, starts the app's launch activity in a new or reset task, starts the
 * call-log upload and closes itself. Any failure is logged and the activity stays open.
 */
package com.selteza.app.sync;

import android.content.Intent;
import android.os.Bundle;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.model.bean.ActionData;
import com.selteza.app.util.Logger;

/**
 * 点击拨打通信录联系人时，记录该联系人信息供主程序使用
 */
public class SelectContactActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_contact);

		try {
			initViews();
			
			openMainAndFinish();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

	}
	
	private void initViews() {
		
	}
	
	private void openMainAndFinish() {
		Logger.info("SelectContactActivity,Intent:" + this.getIntent());
		Logger.info("SelectContactActivity,Data:"
				+ this.getIntent().getDataString());

		ActionData action = new ActionData();
		action.setAction("PROFILE_CALL");
		// getDataString can be null when the intent carries no data; it is stored as is.
		action.setData(this.getIntent().getDataString());

		CD12530Application.getInstance().dataManager.setViewAction(action);

		// 关闭本任务，启动主程序
		Intent i = this.getPackageManager().getLaunchIntentForPackage(
				this.getPackageName());
		// NEW_TASK and RESET_TASK_IF_NEEDED start or reset the app's task, and CLEAR_TOP reuses an
		// existing instance of the target instead of stacking another.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(i);
		
		CD12530Application.getInstance().startCallLogUpload();
		
		this.finish();
	}
}
