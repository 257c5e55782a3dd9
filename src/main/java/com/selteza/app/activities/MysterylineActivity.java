/*
 * Mysteryline screen with a rules dialog and a connect action. doTipsHandler fills the rule text
 * template from AppData's rule limit and rule content, and doConnectingHandler opens
 * MysterylineCalloutActivity only for a logged-in user, otherwise showing the login prompt.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.account.LoginManager;
import com.selteza.app.Apps;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.data.AppData;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.AlertDialog;

/**
 * 神秘连线
 * 
 * 
 */
public class MysterylineActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysteryline);
		try {
			initViews();
			initData();
			initListeners();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "Mysteryline-神秘连线";
	}

	private void initViews() {
	}

	private void initData() {
	}

	private void initListeners() {

	}

	public void doTipsHandler(View v) {
		// 弹出提示框
		AppData appData = Apps.getInstance().dataManager;
		String rule_content = appData.getRuleContent();
		long rule_limit = appData.getRuleLimit();

		// A negative limit falls back to 30, so -1 becomes 30, while 0 is kept as is.
		if (rule_limit < 0) {
			rule_limit = 30;
		}
		// Null content becomes empty so the formatted text does not show "null".
		if (rule_content == null) {
			rule_content = "";
		}

		// The template receives the limit first and the content second.
		String dialogContent = String
				.format(getString(R.string.mysteryline_event_rule_content),
						rule_limit, rule_content);

		new AlertDialog.Builder(MysterylineActivity.this)
				.setTitle(R.string.mysteryline_event_rule_title)
				.setMessage(dialogContent)
				.setGravity(AlertDialog.Gravity.START)
				.setMode(4)
				.setPositiveButton(R.string.dlg_ok, null).show();
	}

	public void doConnectingHandler(View v) {
		// 检测用户是否登录
		if (!LoginManager.getInstance().isLoggedIn()) {
			LogUtil.debug("用户未登录");
			// 显示登录提示
			showLoginPromptById("Mysteryline", R.string.dlg_nologin);
			return;
		}
		Intent intent = new Intent(this, MysterylineCalloutActivity.class);
		startActivity(intent);
	}
}
