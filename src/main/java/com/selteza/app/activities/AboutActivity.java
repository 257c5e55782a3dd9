/*
 * Shows the about screen and wires its back button to a touch listener and a close-click listener,
 * both given this activity. Any exception during view setup is logged, and the screen stays open.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity{
	ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Setup order matters: bindViews must set backButton before setListeners uses it.
		try {
			bindViews();
			setListeners();
			initData();
		} catch (Exception e) {
			Logger.error("selteza", e.getMessage(), e);
		}
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
	}
	
	private void setListeners() {
		backButton.setOnTouchListener(new AboutTouchListener(this));
		backButton.setOnClickListener(new AboutCloseClickListener(this));
	}
	
	private void initData() {

	}

}
