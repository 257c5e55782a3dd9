/*
 * Dialog button handler that passes the task's DownloadInfo to DownloadManager.download, with the
 * activity as the DownloadListener.
 */
package com.selteza.offer;

import android.content.DialogInterface;

import com.selteza.offer.core.DownloadTask;

/**
 * 非Wi-Fi下确认下载
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private final OfferDetialActivity activity;
	private final DownloadTask task;

	DownloadConfirmListener(OfferDetialActivity activity, DownloadTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, so any click delivered here starts the download.
		DownloadManager.getInstance().download(task.getInfo(), activity);
	}
}
