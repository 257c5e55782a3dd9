/*
 * Collects a feedback text, checks it and sends it in the background. doSubmitHandler rejects
 * empty input and trimmed text longer than 100 characters with an alert; otherwise it shows a
 * submitting dialog and starts MeSuggestSubmitCallback on a DaemonThread with the trimmed text and
 * that dialog.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

/**
 * 意见反馈
 * 
 * 
 */
public class MeSuggestActivity extends BaseActivity {

	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_suggest);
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
		return "MeSuggest-意见反馈";
	}

	private void initViews() {
		contentInput = (EditText) findViewById(R.id.suggest_content_txt);
	}

	private void initData() {
	}

	private void initListeners() {

	}

	public void doSubmitHandler(View view) {
		String suggestContent = contentInput.getText().toString();
		if (StringUtils.isEmpty(suggestContent)) {
			showAlertById(R.string.dlg_suggest_noinput);
			return;
		}
		suggestContent = suggestContent.trim();
		// The limit counts characters after trimming; for example 105 characters gives a message
		// formatted with 105 and 100, and nothing is sent.
		if (suggestContent.length() > 100) {
			String message = String.format(
					getString(R.string.dlg_suggest_max_limit),
					suggestContent.length(), 100);
			showAlert(message);
			return;
		}
		try {
			LoadingDialog loadDialog = new LoadingDialog(this,
					R.string.comm_dlg_submit_tip);
			loadDialog.show();
			// The callback is given the dialog along with the text and this activity, and runs off
			// the main thread.
			MeSuggestSubmitCallback callback = new MeSuggestSubmitCallback(this,
					suggestContent, loadDialog);
			DaemonThread workerThread = new DaemonThread(callback);
			workerThread.start();
		} catch (Exception e) {
			// Failures here are only logged, so no alert is shown.
			LogUtil.error(this, e.getMessage(), e);
		}
	}
}
