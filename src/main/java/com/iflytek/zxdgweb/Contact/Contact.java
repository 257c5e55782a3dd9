/*
 * Keeps an in-memory list of contact entities mirrored to the disk cache under the ContactEntity
 * class name. The constructor fills the list from disk. doAddToContact replaces the list with a
 * fresh query from the provider and saves it. doAddFromContact and findNameByPhone only read it.
 */
package com.iflytek.zxdgweb.Contact;

import android.content.Context;

import com.iflytek.zxdgweb.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Contact extends BaseContact implements IContact {




	private List<ContactEntity> mContactCacheList = new ArrayList<ContactEntity>();



	public Contact(Context context) {
		super(context);
		mContactCache.loadCache(ContactEntity.class.getName(), mContactCacheList);

	}


	public void loadCache(final Context context) {

	}

	/**
	 * Scans the list and returns the name of the first entry whose phone matches exactly; a blank
	 * phone, null entries and no match all give CONTACT_NON_NAME.
	 */
	public String findNameByPhone(final String phone) {
		if (!StringUtil.isBlank(phone)) {
			for (ContactEntity entry : mContactCacheList) {
				if (entry != null) {
					if (phone.equals(entry.mPhoneNumber)) {
						return entry.mName;
					}
				}
			}
		}

		return CONTACT_NON_NAME;
	}

	@Override
	public boolean isExitInContact(final ContactEntity entity) {
		// Goes through ContactEntity.equals, so a match needs both name and phone to be equal.
		return mContactCacheList.contains(entity);
	}

	@Override
	public void doAddFromContact(final List<ContactEntity> dest, final IContactQuery contactsDataProvider, final int sizeLimit) {
		if (!mContactCacheList.isEmpty()) {
			logger.d("Load out contact cache complete");
			dest.addAll(mContactCacheList);
		}
	}

	@Override
	public boolean doAddToContact(final List<ContactEntity> cache, final IContactQuery contactsDataProvider) {

		logger.d("Add to contact list");
		mContactCacheList.clear();
		contactsDataProvider.collectAllContactEntities(mContactCacheList);
		// An empty query result is not saved, so the earlier disk copy survives while the
		// in-memory list stays empty.
		if (!mContactCacheList.isEmpty()) {

			mContactCache.saveCache(ContactEntity.class.getName(), mContactCacheList);

		}
		return true;
	}

	@Override
	public int getAddSize() {
		return mContactCacheList.size();
	}
}
