/*
 * First step of the forgotten-password flow: it collects the phone number and moves on through
 * ForgetStep1NextClickListener. An optional BACK_CLEAR extra decides where going back leads. When
 * that extra is not blank, returnToStart opens StartMeActivity with CLEAR_TOP and finishes this
 * screen instead of just closing it.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

public class ForgetStep1Activity extends BaseActivity {

	ImageButton backButton;
	private Button nextButton;
	EditText phoneEdit;

	private String backClear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forget_step1);
		try {
			initViews();
			bindListeners();
			readIntent();
		} catch (Exception e) {
			Logger.error("voiceapp", e.getMessage(), e);
		}
	}

	/**
	 * 按返回键时，检查是否需要回到启动页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, returnToStart runs first and may switch screens. In every case the key
		// is then still passed to super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !this.returnToStart()) {
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 初始化界面对象
	 */
	private void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.ib_back);
		nextButton = (Button) this.findViewById(R.id.btn_next_step);
		phoneEdit = (EditText) this.findViewById(R.id.forget_phone_edit);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// back button:
		backButton.setOnTouchListener(new ForgetStep1BackTouchListener(this));
		backButton.setOnClickListener(new ForgetStep1BackClickListener(this));

		nextButton.setOnClickListener(new ForgetStep1NextClickListener(this));
	}

	private void readIntent() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// This stays null when there are no extras, and returnToStart treats that as blank.
			backClear = extras.getString("BACK_CLEAR");
		}
	}

	final boolean returnToStart() {
		// When the value is blank, no screen is opened and false is returned, so callers know to
		// handle going back themselves.
		if (StringUtils.isBlank(backClear)) {
			return false;
		} else {
			// 清除TOP：
			Intent intent = new Intent(this, StartMeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();
		}
		return true;
	}

}
