/*
 * Login screen that binds phone, password and link views to separate listener classes. An optional
 * BACK_CLEAR extra controls what the back key does: when it holds a non-blank value, back returns
 * to StartMeActivity and closes this screen. bindViews must run before setupListeners, which reads
 * the fields it assigns.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

/**
 * Login screen with phone/password entry.
 */
public class LoginActivity extends BaseActivity
{

	private static final String TAG = "selteza";

	// Views
	ImageButton backButton;
	private TextView registerLink;
	private TextView forgetPwdLink;
	private Button loginButton;
	EditText phoneEdit; // EditText_phone
	EditText pwdEdit;   // EditText_pwd

	private String backTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		try {
			bindViews();
			setupListeners();
			readExtras();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// navigateToStartMe runs here for its side effect of starting StartMeActivity and
		// finishing; the key is then passed to the superclass in either case.
		if (keyCode == KeyEvent.KEYCODE_BACK && navigateToStartMe()) {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		registerLink = (TextView) findViewById(R.id.register_link);
		forgetPwdLink = (TextView) findViewById(R.id.forget_pwd_link);
		loginButton = (Button) findViewById(R.id.login_btn);
		phoneEdit= (EditText) findViewById(R.id.login_phone_edit);
		pwdEdit= (EditText) findViewById(R.id.login_pwd_edit);
	}

	private void setupListeners() {
		backButton.setOnTouchListener(new LoginBackButtonTouchListener(this));
		backButton.setOnClickListener(new LoginCloseClickListener(this));
		registerLink.setOnClickListener(new LoginRegisterClickListener(this));
		forgetPwdLink.setOnClickListener(new LoginForgetClickListener(this));
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
	}

	private void readExtras() {
		// With no extras, backTarget stays null and navigateToStartMe never navigates.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			backTarget = extras.getString("BACK_CLEAR");
		}
	}

	final boolean navigateToStartMe() {
		// Any non-blank value enables the redirect; its content is not otherwise used.
		if (!StringUtils.isBlank(backTarget)) {
			Intent intent = new Intent(LoginActivity.this, StartMeActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing StartMeActivity in the task and
			// removes the activities above it, and finish then closes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LoginActivity.this.startActivity(intent);
			finish();
			return true;
		}
		return false;
	}
	
}
