/*
 * Rebuilds an AppTask field by field from a Parcel by assigning its package-private members.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AppTask in the order of AppTask.writeToParcel.
 */
class AppTaskCreator implements Parcelable.Creator<AppTask> {

	@Override
	public AppTask createFromParcel(Parcel source) {
		AppTask task = new AppTask();
		// The reads must keep exactly this order and these types, matching writeToParcel, or every
		// later field is read from the wrong position.
		task.taskId = source.readInt();
		task.pid = source.readString();
		task.appName = source.readString();
		task.category = source.readString();
		task.version = source.readString();
		task.donateTime = source.readInt();
		task.mark = source.readString();
		task.logo = source.readString();
		return task;
	}

	@Override
	public AppTask[] newArray(int size) {
		return new AppTask[size];
	}
}
