/*
 * Gson-mapped description of an app task that can also be passed between components as a
 * Parcelable. writeToParcel writes its fields in a fixed order, and the AppTaskCreator referenced
 * by CREATOR has to read them back in that same order.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppTask implements Parcelable {

	@Expose
	@SerializedName("id")
	public int taskId;
	@Expose
	@SerializedName("pid")
	public String pid;
	@Expose
	@SerializedName("pname")
	public String appName;
	@Expose
	@SerializedName("pcg")
	public String category;
	@Expose
	@SerializedName("version")
	public String version;
	@Expose
	@SerializedName("donatetime")
	public int donateTime;
	@Expose
	@SerializedName("pmark")
	public String mark;
	@Expose
	@SerializedName("logo")
	public String logo;

	/**
	 * Uses the JSON key names as labels, not the field names.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id:").append(taskId);
		sb.append(",pid:").append(pid);
		sb.append(",pname:").append(appName);
		sb.append(",pcg:").append(category);
		sb.append(",version:").append(version);
		sb.append(",donatetime:").append(donateTime);
		sb.append(",pmark:").append(mark);
		sb.append(",logo:").append(logo);
		return sb.toString();
	}

	public AppTask() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is id, pid, pname, pcg, version, donatetime, pmark, logo, with ints at positions
		// one and six; changing it breaks reading by the creator.
		dest.writeInt(taskId);
		dest.writeString(pid);
		dest.writeString(appName);
		dest.writeString(category);
		dest.writeString(version);
		dest.writeInt(donateTime);
		dest.writeString(mark);
		dest.writeString(logo);
	}

	public static final Parcelable.Creator<AppTask> CREATOR = new AppTaskCreator();
}
