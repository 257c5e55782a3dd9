/*
 * Publishes an image-text post on a worker thread. Each image's big file and thumbnail are
 * gathered and sent with the text, and on success the returned post is stored on the activity. The
 * dialog is dismissed on the UI thread. The page closes only on success; otherwise handleResult
 * reports the failure.
 */
package com.selteza.app.act.users;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UploadResult;
import com.selteza.app.act.users.vo.DynamicImage;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在后台发布图文动态(文字和每张图的大图、缩略图), 成功后带着新动态关闭页面
 */
class SubmitRunnable implements Runnable {

	final EditImgTxtDynamicActivity activity;
	private final List<DynamicImage> images;
	private final String content;
	private final LoadingDialog dialog;

	SubmitRunnable(EditImgTxtDynamicActivity activity, List<DynamicImage> images, String content,
			LoadingDialog dialog) {
		this.activity = activity;
		this.images = images;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		UploadResult result = null;
		try {
			// Both lists are filled in one pass, so index i in each belongs to the same image.
			List<File> bigs = new ArrayList<File>();
			List<File> thumbs = new ArrayList<File>();
			for (DynamicImage image : images) {
				bigs.add(image.getBigFile());
				thumbs.add(image.getThumbFile());
			}
			result = new ApiClient().postDynamic(content, bigs, thumbs);
		} catch (Exception e) {
			// Any exception leaves result null, which counts as a failure below.
			LogUtil.error(activity, e.getMessage(), e);
		}
		final boolean ok = result != null && ApiClient.CODE_SUCCESS.equals(result.getCode());
		if (ok) {
			// The post is stored before finish is posted, so it is in place when the page closes.
			activity.dynamicInfo = result.getDynamic();
		} else {
			activity.handleResult(result, ApiMessages.ERROR_UPLOAD, "EditImgTxtDynamic", true);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (ok) {
					activity.finish();
				}
			}
		});
	}
}
