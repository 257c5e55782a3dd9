/*
 * Constants for a custom contacts data row: the MIME type marking profile-call entries and aliases
 * for the generic DATA1 to DATA3 columns; the private constructor prevents instances.
 */
package com.selteza.app.sync;

import android.provider.ContactsContract;

public final class ProfileCallContract {
	/** 
	 * Mime-type used when storing a profile call entry
	 */
	public static final String MIME_TYPE_PROFILE_CALL = "vnd.android.cursor.item/vnd.selteza.profile.call";
	
	public static final String COLUMN_DATA2 = ContactsContract.Data.DATA2;
	public static final String COLUMN_DATA3 = ContactsContract.Data.DATA3;
	public static final String COLUMN_DATA1 = ContactsContract.Data.DATA1;
	
    /**No Instantiate*/
	private ProfileCallContract() {
	}
}
