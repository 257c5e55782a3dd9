/*
 * Serializable contact record with a name, a phone number, a letter tag and a list of send
 * timestamps. Identity for equals, hashCode and list lookups is name plus phone. Only the two
 * @Expose fields carry JSON names. filterDate trims old timestamps so that getSendFrequency counts
 * recent sends, and isFilterSuccess matches a search key.
 */
package com.iflytek.zxdgweb.Contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.iflytek.zxdgweb.utils.FormatUtil;
import com.iflytek.zxdgweb.utils.StringUtil;
import com.iflytek.zxdgweb.utils.TimestampUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 联系人实体 1.保存联系人的姓名 2.保存联系人的电话号码
 */
public class ContactEntity implements IFilterable, Serializable, Cloneable {
	private static final long serialVersionUID = -8650648832668794807L;
	private static final String CURRENT_TAG = "最近";
	/** 联系人名称 */
	@Expose
	@SerializedName("receivername")
	public String mName = "";
	/** 电话号码 */
	@Expose
	@SerializedName("receivertelno")
	public String mPhoneNumber = "";
	/** 姓名的拼音首字母 */
	public String mNameLetter = "";
	public int mOperatorType;
	public boolean select = false;
	public int mCount;
	// 最近联系人的日期时间
	private List<Long> mDate;

	public ContactEntity() {
		mDate = new ArrayList<Long>();
	}

	public ContactEntity(final String name, final String phoneNumber) {
		mName = name;
		mPhoneNumber = phoneNumber;
		mDate = new ArrayList<Long>();
	}

	public void addDate(final long date) {
		// The null guard lets addDate work even when mDate was never set.
		if (mDate == null) {
			mDate = new ArrayList<Long>();
		}
		mDate.add(date);
	}

	public void filterDate() {
		if (mDate != null) {
			// current is read once, so every date is compared against the same instant. Removal
			// goes through the iterator so the list can shrink during the loop.
			final long current = TimestampUtil.getIntTimestamp();
			if (!mDate.isEmpty()) {
				Iterator<Long> its = mDate.iterator();
				while (its.hasNext()) {
					long t = its.next();
					// drop dates older than six days
					if (TimestampUtil.gapTimestamp(current, t) > 518400L) {
						its.remove();
					}
				}
			}
		}
	}

	public int getSendFrequency() {
		if (mDate == null) {
			// A missing list counts as zero sends.
			return 0;
		}
		return mDate.size();
	}

	// 关键字段
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, so equal entities share a hash.
		result = prime * result + ((mName == null) ? 0 : mName.hashCode());
		result = prime * result + ((mPhoneNumber == null) ? 0 : mPhoneNumber.hashCode());
		return result;
	}

	/** 关键字段 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ContactEntity other = (ContactEntity) obj;
		if (mName == null) {
			if (other.mName != null) {
				return false;
			}
		} else if (!mName.equals(other.mName)) {
			return false;
		}
		if (mPhoneNumber == null) {
			if (other.mPhoneNumber != null) {
				return false;
			}
		} else if (!mPhoneNumber.equals(other.mPhoneNumber)) {
			return false;
		}
		return true;
	}

	@Override
	public ContactEntity clone() {
		ContactEntity clone = null;
		try {
			// Shallow copy: the clone shares the mDate list with the original, so addDate on one
			// also shows in the other.
			clone = (ContactEntity) super.clone();
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	@Override
	public boolean isFilterSuccess(final String key) {
		// Entries tagged CURRENT_TAG never match a search.
		if (CURRENT_TAG.equals(mNameLetter)) {
			return false;
		}
		// Matches when key occurs anywhere in the name, when the name's pinyin from FormatUtil
		// starts with key, or when key occurs in the phone; for example, key 138 matches phone
		// 13800000000.
		if ((StringUtil.isNotBlank(mName) && mName.indexOf(key) != -1) || (FormatUtil.getPingYin(mName, "").startsWith(key))) {
			return true;
		} else if (StringUtil.isNotBlank(mPhoneNumber) && mPhoneNumber.indexOf(key) != -1) {
			return true;
		}
		return false;
	}
}
