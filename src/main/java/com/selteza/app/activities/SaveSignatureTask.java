/*
 * Saves the signature text on a worker thread. The dialog and the outcome are handled on the UI
 * thread, where a success updates local data through saveAndReturn.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.BaseResult;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台保存交友宣言, 成功后更新本地资料并返回
 */
class SaveSignatureTask implements Runnable {

	final EditSignatureActivity activity;
	private final String signature;
	private final LoadingDialog dialog;

	SaveSignatureTask(EditSignatureActivity activity, String signature, LoadingDialog dialog) {
		this.activity = activity;
		this.signature = signature;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Blocking call; the result is final so the UI Runnable can read it.
		final BaseResult result = new ApiClient().saveSignature(signature);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked first, since the dialog may already have been closed.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
					// saveAndReturn gets the text that was sent, not a value from the server.
					activity.saveAndReturn(signature);
				} else {
					// On failure the screen stays open; handleResult reports the ERROR_SAVE error.
					activity.handleResult(result, ApiMessages.ERROR_SAVE, "EditSignature", true);
				}
			}
		});
	}
}
