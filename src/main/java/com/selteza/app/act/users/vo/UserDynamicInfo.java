/*
 * Carries one user post (its ID, number, text, audit and content type codes, timestamps, voice and
 * album lists, and the poster's head images and nickname) between an Android Parcel, a
 * DynamicRecord for local storage and a sortable list item. toDynamicRecord and fromDynamicRecord
 * map the fields one to one and turn the two lists into Gson JSON arrays and back, so both sides
 * share that encoding. compareTo hands off to compareOrder, which puts newer posts first and those
 * with no creation time after the rest.
 */
package com.selteza.app.act.users.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.selteza.api.model.DynamicAlbum;
import com.selteza.api.model.DynamicVoice;
import com.selteza.app.Apps;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.orm.DynamicRecord;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**用户动态信息**/
public class UserDynamicInfo implements Parcelable, ListItem, Comparable {
	/**动态ID**/
	long dynamicId;
	/**号码**/
	String msisdn;
	/**动态内容**/
	String content;
	/**审核状态**/
	int auditStatus;
	/**动态类型**/
	int contentType;
	/**更新时间**/
	Date updateTime;
	/**创建时间**/
	Date createTime;
	/**语音列表**/
	List<DynamicVoice> voices;
	/**相册列表**/
	List<DynamicAlbum> albums;
	/**用户头像地址**/
	String headUrl;
	/**用户头像缩略图地址**/
	String headThumbnailUrl;
	/**用户昵称**/
	String nickName;
	
	/**
	 * The cast has no type check, so comparing with any other type throws ClassCastException; a
	 * null argument passes through the cast and compareOrder returns -1 for it.
	 */
	@Override
	public int compareTo(Object another) {
		return compareOrder((UserDynamicInfo)another);
	}

	public long getDynamicId() {
		return dynamicId;
	}
	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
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
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getHeadThumbnailUrl() {
		return headThumbnailUrl;
	}
	public void setHeadThumbnailUrl(String headThumbnailUrl) {
		this.headThumbnailUrl = headThumbnailUrl;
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
		sb.append(",msisdn:").append(msisdn);
		sb.append(",content:").append(content);
		sb.append(",auditStatus:").append(auditStatus);
		sb.append(",contentType:").append(contentType);
		sb.append(",updateTime:").append(updateTime);
		sb.append(",createTime:").append(createTime);
		sb.append(",voices:[");
		// A null list and an empty list both print as empty brackets; each element is wrapped in
		// braces using its own toString.
		if (voices != null) {
			for (int i=0; i<voices.size(); i++) {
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
			for (int i=0; i<albums.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				
				sb.append("{");
				sb.append(albums.get(i));
				sb.append("}");
			}
		}
		sb.append("]");
		
		sb.append(",head:").append(headUrl);
		sb.append(",headThumbnail:").append(headThumbnailUrl);
		sb.append(",nickName:").append(nickName);
		
		return sb.toString();
	}

	/**
	 * Scalar fields are copied directly, with the two int codes boxed for the record. Each list is
	 * copied into an array and serialised with Gson. The owner number is stored on the record
	 * only, and fromDynamicRecord does not read it back.
	 */
	public DynamicRecord toDynamicRecord(String ownerMsisdn) {
		DynamicRecord dr = new DynamicRecord();
		
		dr.setDynamicId(getDynamicId());
		dr.setMsisdn(getMsisdn());
		dr.setContent(getContent());
		dr.setAuditStatus(Integer.valueOf(getAuditStatus()));
		dr.setContentType(Integer.valueOf(getContentType()));
		dr.setUpdateTime(getUpdateTime());
		dr.setCreateTime(getCreateTime());
		
		try {
			Gson gson = new Gson();
			DynamicVoice[] dvs = null;
			if (getVoices() != null) {
				dvs = new DynamicVoice[getVoices().size()];
				for (int i=0; i<getVoices().size(); i++) {
					dvs[i] = getVoices().get(i);
				}
			} else {
				// A null list becomes an empty array, so the stored JSON is an empty array and
				// fromDynamicRecord reads it back as an empty list rather than null.
				dvs = new DynamicVoice[0];
			}
			String voicesText = gson.toJson(dvs);
			dr.setVoicesJson(voicesText);
			
			DynamicAlbum[] das = null;
			if (getAlbums() != null) {
				das = new DynamicAlbum[getAlbums().size()];
				for (int i=0; i<getAlbums().size(); i++) {
					das[i] = getAlbums().get(i);
				}
			} else {
				das = new DynamicAlbum[0];
			}
			String albumsText = gson.toJson(das);
			dr.setAlbumsJson(albumsText);
		} catch (Exception e) {
			LogUtil.logException(Apps.getInstance(), e.getMessage(), e);
		}
		
		dr.setHeadUrl(getHeadUrl());
		dr.setHeadThumbnailUrl(getHeadThumbnailUrl());
		dr.setNickName(getNickName());
		
		dr.setOwnerMsisdn(ownerMsisdn);
		
		return dr;
	}
	/**
	 * Returns null for a null record. The record's audit status and content type must be non-null,
	 * because they are unboxed with intValue outside the try block.
	 */
	public static UserDynamicInfo fromDynamicRecord(DynamicRecord record) {
		if (record == null) {
			return null;
		}
		
		UserDynamicInfo udi = new UserDynamicInfo();
		udi.setMsisdn(record.getMsisdn());
		udi.setDynamicId(record.getDynamicId());
		udi.setContent(record.getContent());
		udi.setAuditStatus(record.getAuditStatus().intValue());
		udi.setContentType(record.getContentType().intValue());
		udi.setUpdateTime(record.getUpdateTime());
		udi.setCreateTime(record.getCreateTime());
		
		try {
			Gson gson = new Gson();
			// The array starts empty, so an empty or missing JSON string gives an empty list;
			// dvs.getClass() tells Gson which array type to build.
			DynamicVoice[] dvs = new DynamicVoice[0];
			if (!StringUtils.isEmpty(record.getVoicesJson())) {
				dvs = gson.fromJson(record.getVoicesJson(), dvs.getClass());
			}
			// Gson can return null, for example for the JSON literal null, and the check keeps
			// that from reaching Arrays.asList. The list it returns is fixed-size and backed by
			// the array.
			udi.setVoices(dvs == null ? null : Arrays.asList(dvs));
			
			DynamicAlbum[] das = new DynamicAlbum[0];
			if (!StringUtils.isEmpty(record.getAlbumsJson())) {
				das = gson.fromJson(record.getAlbumsJson(), das.getClass());
			}
			udi.setAlbums(das == null ? null : Arrays.asList(das));
		} catch (Exception e) {
			LogUtil.logException(Apps.getInstance(), e.getMessage(), e);
		}
		
		udi.setHeadUrl(record.getHeadUrl());
		udi.setHeadThumbnailUrl(record.getHeadThumbnailUrl());
		udi.setNickName(record.getNickName());
		
		return udi;
	}
	
	/**
	 * Returns a negative value when this post should come first. With both creation times present,
	 * the later one comes first. A missing time on this side gives 1 and on the other side gives
	 * -1. With both missing, the larger dynamicId comes first. Example: no creation times and IDs
	 * 9 against 5 gives -1, so 9 sorts ahead. A null argument also gives -1.
	 */
	public int compareOrder(UserDynamicInfo another) {
		int comp = -1;
		
		if (another != null) {
			if (getCreateTime() == null && another.getCreateTime() == null) {
				if (another.getDynamicId() < getDynamicId()) {
					comp = -1;
				} else if (another.getDynamicId() == getDynamicId()) {
					comp = 0;
				} else {
					comp = 1;
				}
			} else if (getCreateTime() == null) {
				comp = 1;
			} else if (another.getCreateTime() == null) {
				comp = -1;
			} else {
				comp = -getCreateTime().compareTo(another.getCreateTime());
			}
		}
		
		return comp;
	}

	@Override
	public int getItemType() {
		return 3;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(dynamicId);
		dest.writeString(msisdn);
		dest.writeString(content);
		dest.writeInt(auditStatus);
		dest.writeInt(contentType);
		// A null date is written as -1 in place of its milliseconds, so the reading side has to
		// follow the same field order and the same sentinel.
		dest.writeLong(updateTime == null ? -1L : updateTime.getTime());
		dest.writeLong(createTime == null ? -1L : createTime.getTime());
		// writeTypedList needs DynamicVoice and DynamicAlbum to be Parcelable elements and also
		// records whether the list is null.
		dest.writeTypedList(voices);
		dest.writeTypedList(albums);
		dest.writeString(headUrl);
		dest.writeString(headThumbnailUrl);
		dest.writeString(nickName);
	}
	
	public static final Parcelable.Creator<UserDynamicInfo> CREATOR = new UserDynamicInfoCreator();
}
