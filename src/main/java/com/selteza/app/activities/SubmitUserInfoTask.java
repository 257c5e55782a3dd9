/*
 * Saves UserEditActivity's edits. The constructor copies the field values into the logged-in
 * user's info, which reads views, so it must run on the main thread. run() then submits on a
 * worker thread and keeps the server's user in AppData. On success a toast is shown and the editor
 * closes; on failure it stays open after handleResult.
 */
package com.selteza.app.activities;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UserInfo2;
import com.selteza.api.model.UserResult;
import com.selteza.api.model.UserTag;
import com.selteza.app.R;
import com.selteza.app.data.AppData;
import com.selteza.app.util.ProfileDisplayUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交编辑后的资料: 在主线程上读出各项, 在后台提交, 成功后保存并结束页面
 */
class SubmitUserInfoTask implements Runnable {

	final UserEditActivity activity;
	private final LoadingDialog dialog;
	private final UserInfo2 user;

	SubmitUserInfoTask(UserEditActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		// Needs a logged-in user: a null from getUserInfo would throw at the first setter. The
		// returned object itself is changed, so it holds the edits before the server answers.
		user = LoginManager.getInstance().getUserInfo();
		user.setNickname(activity.nicknameView.getValue());
		user.setSex(ProfileDisplayUtil.sexFromText(activity, activity.sexView.getValue()));
		user.setProvince(activity.provinceView.getValue());
		user.setCity(activity.cityView.getValue());
		// The birthday text is parsed with the yyyy-MM-dd pattern.
		user.setBirthday(StringUtils.parseDate(activity.birthdayView.getValue(), "yyyy-MM-dd"));
		// Tag text is turned back into tag objects; see toTags.
		user.setTags(toTags(activity.tagsView.getValue(), user.getTags()));
		user.setSelfSay(activity.selfSayView.getValue());
		user.setAffective(ProfileDisplayUtil.affectiveFromText(activity, activity.affectiveView.getValue()));
		user.setSexual(ProfileDisplayUtil.sexualFromText(activity, activity.sexualView.getValue()));
	}

	// 标签文字(以空白分隔)对应的标签: 在全部标签和原有标签中按名称查找
	private static UserTag[] toTags(String text, UserTag[] oldTags) {
		// Candidates come from allTags first and then from the old tags, so a name in both
		// resolves to the allTags entry.
		List<UserTag> known = new ArrayList<UserTag>();
		if (ProfileDisplayUtil.allTags != null) {
			known.addAll(ProfileDisplayUtil.allTags);
		}
		if (oldTags != null) {
			for (UserTag tag : oldTags) {
				known.add(tag);
			}
		}
		List<UserTag> tags = new ArrayList<UserTag>();
		// Null text becomes "". Trimming and splitting on runs of whitespace give words; "" splits
		// to one empty word, which the length check skips. Example: " music  travel " gives music
		// and travel. Each word yields the first tag with that name, unknown words are dropped,
		// and a repeated word adds the tag again.
		for (String name : (text == null ? "" : text.trim()).split("\\s+")) {
			for (UserTag tag : known) {
				if (name.length() > 0 && name.equals(tag.getName())) {
					tags.add(tag);
					break;
				}
			}
		}
		return tags.toArray(new UserTag[tags.size()]);
	}

	@Override
	public void run() {
		// Blocking submit, so this runs off the main thread.
		final UserResult result = new ApiClient().submitUserInfo(user);
		final boolean ok = ApiClient.CODE_SUCCESS.equals(result.getCode());
		if (ok) {
			// The user object from the response is stored, not the locally edited one.
			AppData.getInstance().setUserInfo(result.getUser());
		} else {
			activity.handleResult(result, ApiMessages.ERROR_SAVE, "UserEdit", true);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is closed on both outcomes; only success shows the toast and
				// finishes.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (ok) {
					activity.showToast(R.string.user_edit_saved);
					activity.finish();
				}
			}
		});
	}
}
