/*
 * Edits a text value passed in through the intent and hands it back to the caller, in one of two
 * modes read from the extras. Mode 1, the default, shows a save button that submits the text on a
 * DaemonThread; mode 2 hides the button and returns the trimmed text whenever the user leaves. The
 * caller supplies the initial value, hint, optional maximum length and the class name used to
 * build the result Intent. saveAndReturn stores a saved value in the logged-in user's info, sets
 * an OK result and finishes.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selteza.account.LoginManager;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

/**
 * 编辑交友宣言<br>
 * 可以更新交友宣言或者返回交友宣言到指定的Activity
 */
public class EditSignatureActivity extends BaseActivity2 {
	/**
	 * Intent extra keys: the caller sends value, mode, length, hint and class name, and ACK_VALUE
	 * carries the edited text back in the result.
	 */
	public static final String PARAMS_VALUE = "params_value";
	public static final String PARAMS_MODE = "params_mode";
	public static final String PARAMS_LENGTH = "params_length";
	public static final String PARAMS_HINT = "params_hint";
	public static final String PARAMS_CLASSNAME = "params_classname";
	public static final String ACK_VALUE = "ack_value";

	private EditText editText;
	private Button saveButton;

	private String initialValue;
	private int maxLength;
	private String className;
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_signature);
		try {
			bindViews();
			readParams();
			initListeners();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "EditSignature-编辑交友宣言";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key goes through the same path as the title back button, so the
			// mode-specific result is always set before closing.
			onGoBackHandler(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGoBackHandler(View view) {
		try {
			if (mode == 1) {
				// Class.forName resolves the caller's class name; if the class is not found, the
				// error is logged and no result is set, but the page still closes.
				setResult(RESULT_CANCELED, new Intent(this, Class.forName(className)));
			} else if (mode == 2) {
				Intent i = new Intent(this, Class.forName(className));
				i.putExtra(ACK_VALUE, editText.getText().toString().trim());
				setResult(RESULT_OK, i);
			}
		} catch (ClassNotFoundException e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
		super.onGoBackHandler(view);
	}

	/**
	 * 初始化页面布局
	 */
	private void bindViews() {
		editText = (EditText) findViewById(R.id.edit_text_value);
		saveButton = (Button) findViewById(R.id.save_btn);
	}

	/**
	 * 获取页面传来的参数
	 */
	private void readParams() {
		Bundle bundle = getIntent().getExtras();
		initialValue = bundle.getString(PARAMS_VALUE);
		// A missing mode defaults to 1, and a missing length defaults to -1, which leaves the
		// input unlimited.
		mode = bundle.getInt(PARAMS_MODE, 1);
		maxLength = bundle.getInt(PARAMS_LENGTH, -1);
		className = bundle.getString(PARAMS_CLASSNAME);
		String hint = bundle.getString(PARAMS_HINT);

		editText.setText(initialValue);
		editText.setHint(hint);
		if (maxLength > 0) {
			// 设置最大长度
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		if (mode == 2) {
			saveButton.setVisibility(View.GONE);
		} else {
			saveButton.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
	}

	/**
	 * 提交输入的交友宣言
	 */
	public void doSaveHandler(View v) {
		// A logged-in user is required, and text that is empty after trimming shows a toast
		// instead of being submitted.
		if (!LoginManager.getInstance().isLoggedIn()) {
			LogUtil.e("用户未登录");
			showAlertById(R.string.dlg_nologin);
		} else {
			String newValue = editText.getText().toString().trim();
			if (StringUtils.isEmpty(newValue)) {
				showToast(R.string.api_code_2010_2);
			} else {
				try {
					LoadingDialog progressDialog = new LoadingDialog(this,
							R.string.comm_dlg_submit_tip);
					progressDialog.show();

					// The trimmed text and the progress dialog go to the save task, which runs off
					// the UI thread.
					DaemonThread actionThread = new DaemonThread(new SaveSignatureTask(this, newValue,
							progressDialog));
					actionThread.start();
				} catch (Exception e) {
					LogUtil.logException(this, e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 更新本地用户信息中的交友宣言，并把新值返回给入参指定的页面
	 * 
	 * @param newValue
	 *            交友宣言新值
	 */
	final void saveAndReturn(String newValue) {
		// Clears the pending audit signature and sets the signature status to 0 before storing the
		// new text, then writes the user back through setUserInfo. With no current user, only that
		// local update is skipped and the OK result is still set.
		try {
			LoginManager lm = LoginManager.getInstance();
			UserInfo2 currentUser = lm.getUserInfo();
			if (currentUser != null) {
				currentUser.setAuditSignature(null);
				currentUser.setSignatureStatus(0);
				currentUser.setSignature(newValue);
				lm.setUserInfo(currentUser);
			}
			Intent i = new Intent(this, Class.forName(className));
			i.putExtra(ACK_VALUE, newValue);
			setResult(RESULT_OK, i);
		} catch (ClassNotFoundException e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
		// The activity finishes even when the class lookup fails, in which case no OK result has
		// been set.
		finish();
	}

}
