/*
 * Process-wide holder that watches the call log and phone contacts, rereads them in the background
 * and keeps a list of contacts to display. Content observers post messages to mHandler, which
 * restarts the matching read task on the controller. The fetch listener then fills
 * mAuthContactList or mAuthCallList, hands contacts to Contact for caching, rebuilds
 * mShowContactdata from it and notifies the registered callback. init must run before loadContact,
 * updateShowContact or any lookup, because init creates mContact and controller. release
 * unregisters the observers.
 */
package com.iflytek.zxdgweb.Contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.iflytek.zxdgweb.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactComponet implements IContactQuery {

	private static final int MSG_UPDATE_CONTACT = 501;
	private static final int MSG_UPDATE_CALL = 502;
	private static ContactComponet mInstance;
	ContactsFetcherController controller;
	Contact mContact;
	IContactCallBack mIContactCallBack;
	/**
	 * Built without a looper argument, so it binds to the looper of the thread that first calls
	 * getInstance; that thread must have one.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(final Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_CONTACT:
					controller.setOnFetchContactsListener(mFetchContactsListener);
					controller.startContactReadTask();
					break;
				case MSG_UPDATE_CALL:
					controller.setOnFetchContactsListener(mFetchContactsListener);
					controller.startCallReadTask();
					break;
				default:
					break;
			}
			return false;
		}
	});

	private ContentObserver mCallObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(final boolean selfChange) {
			// Only queues a message, so the read task is started from mHandler's thread and not
			// from the observer callback.
			mHandler.sendEmptyMessage(MSG_UPDATE_CALL);
		}
	};

	private ContentObserver mContactObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(final boolean selfChange) {
			mHandler.sendEmptyMessage(MSG_UPDATE_CONTACT);
		}
	};

	ContactsFetcherController.OnFetchContactsListener mFetchContactsListener = new ContactsFetcherController.OnFetchContactsListener() {
		@Override
		public void onFetcherContactsComplete() {
			// Cleared first so that each fetch replaces the list instead of appending to it. Only
			// a non-empty result reaches Contact, which queries the controller again through
			// collectAllContactEntities.
			mAuthContactList.clear();
			collectAllContactEntities(mAuthContactList);
			if (!mAuthContactList.isEmpty()) {
				mContact.doAddToContact(null, ContactComponet.this);
			}
			updateShowContact();
			if (mIContactCallBack != null) {
				mIContactCallBack.onQueryContactCompleted();
			}
		}
		@Override
		public void onFetcherCallComplete() {
			mAuthCallList.clear();
			collectAllCallEntities(mAuthCallList);
			// Call entries are not passed to Contact; the display list is rebuilt from cached
			// contacts only.
			updateShowContact();
			if (mIContactCallBack != null) {
				mIContactCallBack.onQueryCallCompleted();
			}
		}
	};
	List<ContactEntity> mAuthContactList = new ArrayList<ContactEntity>();
	List<ContactEntity> mAuthCallList = new ArrayList<ContactEntity>();
	private List<ContactEntity> mShowContactdata = new ArrayList<ContactEntity>();

	public interface ISyncLoadListener {
		public void OnSyncLoadComplete(List<ContactEntity> data);
	}

	public interface IContactCallBack {
		void onQueryCallCompleted();

		void onQueryContactCompleted();

		void onContactsChanged();
	}

	private ContactComponet() {
	}

	/**
	 * Lazily creates the single instance on first call.
	 */
	public static ContactComponet getInstance() {
		if (mInstance == null) {
			mInstance = new ContactComponet();
		}
		return mInstance;
	}

	public void init(final Context context) {
		mContact = new Contact(context);
		controller = new ContactsFetcherController(context);
		ContentResolver cr = context.getContentResolver();
		// notifyForDescendants is false for both URIs, so only changes reported on exactly these
		// URIs trigger a reread.
		cr.registerContentObserver(CallLog.Calls.CONTENT_URI, false, mCallObserver);
		cr.registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, mContactObserver);
	}

	public void release(final Context context) {

		context.getContentResolver().unregisterContentObserver(mContactObserver);
		context.getContentResolver().unregisterContentObserver(mCallObserver);
	}

	public void setContactCallBack(final IContactCallBack listener) {
		mIContactCallBack = listener;
	}

	public void loadContact() {
		loadContact(true, false);
	}

	/**
	 * With inqueryCache, cached contacts are shown at once only when the display list is still
	 * empty. A fresh contact read then starts in every case, and a call read starts only with
	 * inqueryCall. For example, loadContact() passes true and false, so cached contacts show first
	 * and calls are not read.
	 */
	public void loadContact(final boolean inqueryCache, final boolean inqueryCall) {
		BaseContact.logger.d("Inqury contact start");
		if (inqueryCache) {

			if (mShowContactdata.isEmpty()) {
				mContact.doAddFromContact(mShowContactdata, ContactComponet.this, 0);
				if (mIContactCallBack != null) {
					mIContactCallBack.onContactsChanged();
				}
			}
		}

		controller.setOnFetchContactsListener(mFetchContactsListener);
		controller.startContactReadTask();
		if (inqueryCall) {
			controller.startCallReadTask();
		}
	}

	public boolean isContactAuth() {
		// Inferred from data alone: an empty fetch result, such as a phone with no contacts, also
		// returns false.
		return !mAuthContactList.isEmpty();
	}

	public boolean isCallAuth() {
		return !mAuthCallList.isEmpty();
	}

	public void updateShowContact() {
		BaseContact.logger.d("Start Update Data");

		// Rebuilt in full from Contact's list on each call, so the display list matches Contact's
		// current contents.
		mShowContactdata.clear();
		mContact.doAddFromContact(mShowContactdata, ContactComponet.this, Integer.MAX_VALUE);
		if (mShowContactdata.isEmpty()) {
		}

	}

	public void doRecentContactDelete(final ContactEntity entity) {
		// entity must be non-null because its fields are read for the log; the method only logs
		// and refreshes the display list.
		BaseContact.logger.d("Delete contact start>>>name =" + entity.mName + ",phone=" + entity.mPhoneNumber);

		updateShowContact();
	}


	public void collectAllEntities(final Collection<ContactEntity> dest) {
		// Appends the display list to dest without clearing dest first.
		dest.addAll(mShowContactdata);
	}
	
	public void cancelListener(){
		// Later fetch completions reach no listener until loadContact or an observer message sets
		// the listener again.
		controller.setOnFetchContactsListener(null);
	}


	@Override
	public boolean isExitInBlackList(final ContactEntity entity) {
		return false;
	}

	@Override
	public String findNameByPhone(final String phone) {
		return mContact.findNameByPhone(phone);
	}


	public String getPeople(final String number) {
		String userName = "";
		// When no cached name matches, the number itself is returned; for example, an unknown
		// number comes back unchanged.
		userName = mContact.findNameByPhone(number);
		if (!StringUtil.isBlank(userName)) {
			return userName;
		}
		return number;
	}


	@Override
	public void collectAllContactEntities(final Collection<ContactEntity> dest) {
		controller.collectAllContactEntities(dest);
	}

	@Override
	public void collectAllCallEntities(final Collection<ContactEntity> dest) {
		controller.collectAllCallEntities(dest);
	}

	public void addToRecentContact(final List<ContactEntity> dest) {

	}

}
