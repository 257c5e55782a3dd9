/*
 * Fetches every tag on a worker thread, then on the UI thread dismisses the loading dialog and
 * either fills the tag list or passes the result to the activity's error handling. Tags in
 * activity.initialTags are marked before the list is sorted. The sorted list stays in the shared
 * ProfileDisplayUtil.allTags, which the new adapter reads.
 */
package com.selteza.app.activities;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UserResult;
import com.selteza.app.support.TagListAdapter;
import com.selteza.app.util.ProfileDisplayUtil;
import com.selteza.app.widget.LoadingDialog;

import java.util.Collections;

/**
 * 在后台读取全部标签, 标出已选的, 然后显示列表
 */
class TagsLoadTask implements Runnable {

	final SelectTagsActivity activity;
	private final LoginManager loginManager;
	private final LoadingDialog dialog;

	TagsLoadTask(SelectTagsActivity activity, LoginManager loginManager, LoadingDialog dialog) {
		this.activity = activity;
		this.loginManager = loginManager;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// A logged-out user makes no request, and the null result takes the error branch below.
		final UserResult result = loginManager.isLoggedIn() ? new ApiClient().fetchTags() : null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (result != null && ApiClient.CODE_SUCCESS.equals(result.getCode()) && result.getTags() != null) {
					ProfileDisplayUtil.allTags = result.getTags();
					ProfileDisplayUtil.markSelected(activity, activity.initialTags);
					Collections.sort(ProfileDisplayUtil.allTags);
					activity.tagAdapter = new TagListAdapter(activity, ProfileDisplayUtil.allTags);
					activity.tagListView.setAdapter(activity.tagAdapter);
				} else {
					activity.handleResult(result, ApiMessages.ERROR_LOAD_TAGS, "SelectTags", true);
				}
			}
		});
	}
}
