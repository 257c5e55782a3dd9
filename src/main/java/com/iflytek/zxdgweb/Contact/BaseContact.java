/*
 * Base for contact stores: it opens a disk cache of contact entities for the given context and
 * gives subclasses a shared logger and limit constants.
 */
package com.iflytek.zxdgweb.Contact;

import android.content.Context;

import com.iflytek.zxdgweb.utils.Logger;

public class BaseContact {
	protected static final String CONTACT_NON_NAME = "";
	protected static final int LIMIT_RECENT_CONTACT_MAX = 3;
	protected static final String CURRENT_TAG = "最近";
	protected static final int LIMIT_RECENT_MAX = LIMIT_RECENT_CONTACT_MAX + 2;
	static Logger logger = Logger.logByTag("Contacts");
	protected SerializableDiskCache<ContactEntity> mContactCache;


	public BaseContact(Context context) {
		super();
		mContactCache = new SerializableDiskCache<ContactEntity>(context);
	}


	protected Object getCacheTag() {
		// Returns the runtime class name, so each subclass gets its own tag.
		return this.getClass().getName();
	}
}
