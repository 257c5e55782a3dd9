/*
 * Shows an editable text field and hands the edited text back to the caller. The title comes from
 * the static titleText, and the initial value, an optional maximum length and a return-target
 * class name come from the launching intent's extras. On leaving, by the back key or by the base
 * back handler, the trimmed text is put under ACK_KEY in a result intent and set as RESULT_OK
 * before the base class goes back. loadParams must run after initViews because it writes into the
 * views that initViews looks up.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;

/**
 * 文本编辑
 * 
 */
public class EditTextActivity extends BaseActivity2 {

	/**
	 * 输入框标题
	 */
	public static String titleText;

	/**
	 * 初始值
	 */
	public static final String PARAMS_VALUE_KEY = "params_value";

	/**
	 * 最大长度
	 */
	public static final String PARAMS_LENGTH_KEY = "params_length";

	/**
	 * 返回的ActivityName
	 */
	public static final String PARAMS_CLASSNAME_KEY = "params_classname";

	/**
	 * 返回的数据
	 */
	public static final String ACK_KEY = "ack_value";

	private TextView titleView;

	private EditText valueInput;

	private String initialValue;

	private int maxLength;

	private String targetClassName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_text);
		// Any exception during setup, such as getExtras() returning null when no extras were sent,
		// is only logged, and the screen stays partly set up.
		try {
			initViews();
			loadParams();
			initListeners();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "TextEdit-" + titleText;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routing back through onGoBackHandler sets the result before leaving; returning true
		// keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBackHandler(null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onGoBackHandler(View view) {
		try {
			// The class only has to resolve for the result intent to be built; if the lookup
			// throws ClassNotFoundException, no result is set but the screen still goes back
			// below.
			Class<?> cls = Class.forName(targetClassName);
			Intent intent = new Intent(this, cls);
			intent.putExtra(ACK_KEY, valueInput.getText().toString().trim());
			setResult(Activity.RESULT_OK, intent);
		} catch (ClassNotFoundException e) {
			LogUtil.error(this, e.getMessage(), e);
		}
		super.onGoBackHandler(view);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.edit_text_title);
		valueInput = (EditText) findViewById(R.id.edit_text_value);
	}

	private void loadParams() {
		Bundle bundle = this.getIntent().getExtras();
		initialValue = bundle.getString(PARAMS_VALUE_KEY);

		// Defaults to -1 when absent, and any value of 0 or below leaves the input unlimited; for
		// example 20 installs a LengthFilter that stops input at 20 characters.
		maxLength = bundle.getInt(PARAMS_LENGTH_KEY, -1);
		targetClassName = bundle.getString(PARAMS_CLASSNAME_KEY);

		titleView.setText(titleText);
		valueInput.setText(initialValue);
		if (maxLength > 0) {
			valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
	}

	private void initListeners() {

	}

}
