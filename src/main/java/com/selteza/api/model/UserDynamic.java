/*
 * Gson-mapped user post holding text, audit and content-type codes, create and update times, lists
 * of DynamicVoice and DynamicAlbum, and the poster's head image and nickname. It is Parcelable:
 * writeToParcel writes dates as epoch milliseconds with -1 for null and writes the lists as typed
 * lists, and the UserDynamicCreator referenced by CREATOR must read them back in that order.
 * compareTo sorts newest createTime first and falls back to the larger id when neither post has a
 * time.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Raw Comparable, so compareTo receives Object and casts it.
 */
public class UserDynamic implements Parcelable, Comparable {

	@Expose
	@SerializedName("id")
	long dynamicId;
	/**
	 * JSON key "msisdn" is stored as phoneNumber.
	 */
	@Expose
	@SerializedName("msisdn")
	String phoneNumber;
	@Expose
	@SerializedName("content")
	String content;
	@Expose
	@SerializedName("auditStatus")
	int auditStatus;
	@Expose
	@SerializedName("contentType")
	int contentType;
	@Expose
	@SerializedName("updateTime")
	Date updateTime;
	@Expose
	@SerializedName("createTime")
	Date createTime;
	@Expose
	@SerializedName("voices")
	List<DynamicVoice> voices;
	@Expose
	@SerializedName("albums")
	List<DynamicAlbum> albums;
	@Expose
	@SerializedName("head")
	String head;
	@Expose
	@SerializedName("headThumbnail")
	String headThumbnail;
	@Expose
	@SerializedName("nickName")
	String nickName;

	public long getDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<DynamicVoice> getVoices() {
		return voices;
	}

	public void setVoices(List<DynamicVoice> voices) {
		this.voices = voices;
	}

	public List<DynamicAlbum> getAlbums() {
		return albums;
	}

	public void setAlbums(List<DynamicAlbum> albums) {
		this.albums = albums;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getHeadThumbnail() {
		return headThumbnail;
	}

	public void setHeadThumbnail(String headThumbnail) {
		this.headThumbnail = headThumbnail;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id:").append(dynamicId);
		sb.append(",msisdn:").append(phoneNumber);
		sb.append(",content:").append(content);
		sb.append(",auditStatus:").append(auditStatus);
		sb.append(",contentType:").append(contentType);
		sb.append(",updateTime:").append(updateTime);
		sb.append(",createTime:").append(createTime);
		// Each element's own toString is wrapped in braces, and a null list prints as an empty
		// "[]".
		sb.append(",voices:[");
		if (voices != null) {
			for (int i = 0; i < voices.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append("{");
				sb.append(voices.get(i));
				sb.append("}");
			}
		}
		sb.append("]");
		sb.append(",albums:[");
		if (albums != null) {
			for (int i = 0; i < albums.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append("{");
				sb.append(albums.get(i));
				sb.append("}");
			}
		}
		sb.append("]");
		sb.append(",head:").append(head);
		sb.append(",headThumbnail:").append(headThumbnail);
		sb.append(",nickName:").append(nickName);
		return sb.toString();
	}

	public UserDynamic() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(dynamicId);
		dest.writeString(phoneNumber);
		dest.writeString(content);
		dest.writeInt(auditStatus);
		dest.writeInt(contentType);
		// A null date is written as -1, so the creator has to map -1 back to null.
		dest.writeLong(updateTime == null ? -1 : updateTime.getTime());
		dest.writeLong(createTime == null ? -1 : createTime.getTime());
		// Uses the element types' own writeToParcel, so each element's field order matters here
		// too.
		dest.writeTypedList(voices);
		dest.writeTypedList(albums);
		dest.writeString(head);
		dest.writeString(headThumbnail);
		dest.writeString(nickName);
	}

	public static final Parcelable.Creator<UserDynamic> CREATOR = new UserDynamicCreator();

	@Override
	public int compareTo(Object another) {
		// Any argument that is not a UserDynamic throws ClassCastException.
		return compareByTime((UserDynamic) another);
	}

	/**
	 * Sort key for newest first: a negative result puts this post earlier. With both times null,
	 * ids decide, so this id 5 against another's id 3 gives -1, and this post goes first; when
	 * only one post has a time, the dated one goes first and ids are ignored; with both times
	 * present, the comparison of the times is negated so the later date comes first.
	 */
	public int compareByTime(UserDynamic another) {
		if (another == null) {
			// 当前对象在前
			return -1;
		} else {
			// 如果有时间比较实现时间比较，否则比较id
			if (getCreateTime() == null && another.getCreateTime() == null) {
				// A larger id sorts earlier, matching the time rule where the larger value goes
				// first.
				if (another.getDynamicId() < getDynamicId()) {
					return -1;
				} else if (another.getDynamicId() == getDynamicId()) {
					return 0;
				} else {
					return 1;
				}
			} else {
				if (getCreateTime() == null) {
					// 当前对象在后
					return 1;
				} else {
					if (another.getCreateTime() == null) {
						// 当前对象在前
						return -1;
					} else {
						// 时间大的在前
						return -getCreateTime().compareTo(
								another.getCreateTime());
					}
				}
			}
		}
	}
}
