/*
 * Loads the phone's contacts and the last six days of call log into two in-memory lists, each on
 * its own AsyncTask. When a load finishes, a message to mHandler calls the matching
 * OnFetchContactsListener method on the handler's thread. After that callback, callers copy the
 * data out with collectAllContactEntities or collectAllCallEntities. Contacts get a name-letter
 * key and are sorted by PinyinComparator. Call entries are merged by phone number and sorted by
 * call count. cancel() sets a flag that the tasks check before reading and before reporting, and
 * it drops the listener.
 */
package com.iflytek.zxdgweb.Contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.iflytek.zxdgweb.utils.FormatUtil;
import com.iflytek.zxdgweb.utils.StringUtil;
import com.iflytek.zxdgweb.utils.TimestampUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 电话簿 取得管理器
 */
public class ContactsFetcherController {

	/**
	 * Tells the handler which of the two loads finished.
	 */
	private static final int MSG_CONTACT_READ_COMPLETE = 101;
	
	private static final int MSG_CALL_READ_COMPLETE = 102;
	
	/** 最近*/
    private final static String CURRENT_TAG = "最近";
    
    /** 推荐*/
    private final static String RECOMMEND_TAG = "推荐";

	private Context mContext;
	
	private List<ContactEntity> mContactList;
	List<ContactEntity> mCalllist;

	OnFetchContactsListener mFetchListener;
	
	/**
	 * Only ever set to true, so once cancel() runs no later task reads data or reports completion.
	 */
	boolean mCancel = false;

	AsyncTask<Void, Void, Void> mFetchContactTask;
	
	AsyncTask<Void, Void, Void> mFetchCallTask;
	
	public ContactsFetcherController(Context context) {
		mContext = context;
		mContactList = new ArrayList<ContactEntity>();
		mCalllist = new ArrayList<ContactEntity>();
	}

	public interface OnFetchContactsListener {
		public void onFetcherContactsComplete();
		public void onFetcherCallComplete();
	}


	public void setOnFetchContactsListener(OnFetchContactsListener listener) {
		this.mFetchListener = listener;
	}

	public void startContactReadTask() {
		// A call made while a contact read is still running is ignored; the task clears this field
		// when it ends.
		if (mFetchContactTask == null) {
			mContactList.clear();
			mFetchContactTask = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					if (!mCancel) {
						readContacts();
						// Sorting happens before the completion message, so the listener always
						// sees a sorted list.
						doLetterComparator();
					}
					
					if (!mCancel) {
						mHandler.obtainMessage(MSG_CONTACT_READ_COMPLETE).sendToTarget();
					}
					
					mFetchContactTask = null;
					
					return null;
				}

			};
			mFetchContactTask.execute();
		}
	}

	public void startCallReadTask() {
		if (mFetchCallTask == null) {
			mCalllist.clear();
			mFetchCallTask = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					if (!mCancel) {
						
						// getCallLog returns entries already merged by number and ordered by call
						// count.
						mCalllist.addAll(getCallLog());
						
					}
					
					if (!mCancel) {
						mHandler.obtainMessage(MSG_CALL_READ_COMPLETE).sendToTarget();
					}
					
					mFetchCallTask = null;
					
					return null;
				}

			};
			mFetchCallTask.execute();
		}
	}
	
	/**
	 * Bound to the Looper of the thread that builds the controller; listener callbacks run on that
	 * thread.
	 */
	Handler mHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CONTACT_READ_COMPLETE:
				if (mFetchListener != null) {
					BaseContact.logger.d("Inqury contact Complete");
					mFetchListener.onFetcherContactsComplete();
				}
				break;
			case MSG_CALL_READ_COMPLETE:
				if (mFetchListener != null) {
					BaseContact.logger.d("Inqury call Complete");
					mFetchListener.onFetcherCallComplete();
				}
				break;

			default:
				break;
			}
			return false;
		}
	});
	
	public void cancel() {
		this.mCancel = true;
		this.mFetchListener = null;
	}

	/**
	 * Copies whatever the list holds now; before onFetcherContactsComplete it may be empty or
	 * partly filled.
	 */
	public void collectAllContactEntities(Collection<ContactEntity> collection) {
		collection.addAll(mContactList);
	}
	
	public void collectAllCallEntities(Collection<ContactEntity> collection) {
		collection.addAll(mCalllist);
	}

	final void readContacts() {
		BaseContact.logger.d("read contact list");
		List<ContactEntity> contactList = new ArrayList<ContactEntity>();
		Cursor cursor = null;
		try {
			cursor = getContacts();
			// Column indexes follow the projection order in getContacts: 0 is the display name and
			// 1 is the number.
			if (cursor.moveToFirst()) {
				do {
					String dispalyName = cursor.getString(0);
					String phoneNumber = cursor.getString(1);
					if (StringUtil.isNotBlank(phoneNumber)) {
						ContactEntity entity = new ContactEntity();
						entity.mName = dispalyName;
						entity.mPhoneNumber = formatMobileNumber(phoneNumber);

						if (FormatUtil.isMobileNumber(entity.mPhoneNumber)) {
							// Operator type 0 marks a number that FormatUtil accepts as mobile;
							// every other number gets 1.
							entity.mOperatorType = 0;
						} else {
							entity.mOperatorType = 1;
						}

						// Duplicates are decided by ContactEntity.equals.
						if (!contactList.contains(entity)) {
							contactList.add(entity);
						}
					}
				} while (cursor.moveToNext());
			}
			// Replaced only after the whole cursor is read; an exception is swallowed and leaves
			// the list as it was.
			mContactList.clear();
			mContactList.addAll(contactList);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	private Cursor getContacts() {
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = {
      		 ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
      		 ContactsContract.CommonDataKinds.Phone.NUMBER,
      		 ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    	 };
		Cursor cursor = null;
		cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
		return cursor;
	}

	/**
	 * Strips dashes, spaces and a leading "+86" or "86". For example, "+86 138-0000-0000" becomes
	 * "+8613800000000" and then "13800000000"; null becomes "".
	 */
	private String formatMobileNumber(String number) {
		if (number != null) {
			number = number.replaceAll("-", "");
			number = number.replaceAll(" ", "");
			if (number.startsWith("+86")) {
				number = number.substring(3);
			} else if (number.startsWith("86")) {
				number = number.substring(2);
			}  else if (number.startsWith("86")) {
				number = number.substring(2);
			}
		} else {
			number = "";
		}
		return number.trim();
	}
	
	public ArrayList<ContactEntity> getCallLog() {
		ArrayList<ContactEntity> list = null;
		BaseContact.logger.d("read call list");
		try {
			if(mContext == null){
				return null;
			}
			ContentResolver cr = mContext.getContentResolver();
			if (cr == null) {
				return null;
			}
			list = new ArrayList<ContactEntity>();

			// 只取最近6天的通话记录
			long dateBefore;
			// Only rows newer than six days ago pass the "date>?" filter.
			dateBefore = TimestampUtil.getBeforeDayMillis(6);
			String[] params = { "" + dateBefore};
			String strFilter = "date>?";
			Cursor cursor = null;

			Uri callUri = CallLog.Calls.CONTENT_URI;

			try{
				cursor = cr.query(callUri, new String[] {
						CallLog.Calls._ID,
						CallLog.Calls.CACHED_NAME,
						CallLog.Calls.NUMBER,
						}, strFilter, params, "date DESC");
			}catch(Exception e){
				e.printStackTrace();
			}
			// The flag is checked on each row, so cancel() stops the read partway through. Only
			// mobile numbers are kept.
			while (!mCancel && cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(cursor
						.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
				String phonenumber = cursor.getString(cursor
						.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
				ContactEntity entity = new ContactEntity();
				
				entity.mPhoneNumber = formatMobileNumber(phonenumber);
				entity.mName = name;
				// The recent tag makes PinyinComparator place these entries ahead of letter
				// groups.
				entity.mNameLetter = CURRENT_TAG;
				entity.mCount = 1;
				if (FormatUtil.isMobileNumber(entity.mPhoneNumber)) {
					entity.mOperatorType = 0;
					addToList(list, entity);
				}
			} 
			if (cursor != null) {
				cursor.close();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// Most frequently called numbers come first.
		if (list != null && !list.isEmpty()) {
			Collections.sort(list, new CallsComparator());
		}
		return list;
	}
	
	/**
	 * Merges by phone number: three calls from one number become a single entry with mCount 3. The
	 * first entry seen, which is the newest, keeps its name.
	 */
	private void addToList(ArrayList<ContactEntity> list, ContactEntity entity) {
		boolean existed = false;
		if (list == null || entity == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if (entity.mPhoneNumber.equals(list.get(i).mPhoneNumber)) {
				list.get(i).mCount++;
				existed = true;
				break;
			} 
		}
		if (!existed) {
			list.add(entity);
		}
	}

	
	/**
	 * Contacts with a blank mNameLetter get the pinyin of their name. Characters outside the regex
	 * class are stripped and the rest is upper-cased; if getPingYin gave "zhangsan", the key would
	 * be "ZHANGSAN". When nothing is left, the key is "#".
	 */
	final void doLetterComparator() {
		Comparator<ContactEntity> comparator = new PinyinComparator();
		for (ContactEntity test : mContactList) {
			String first = test.mNameLetter;
			if (StringUtil.isBlank(first)) {
				first = FormatUtil.getPingYin(test.mName, "");
			}
			String f1 = first.replaceAll("[^(a-z)(A-Z)]", "");
			if (StringUtil.isBlank(f1)) {
				test.mNameLetter = "#";
			} else {
				test.mNameLetter = f1.toUpperCase(Locale.getDefault());
			}
		}
		Collections.sort(mContactList, comparator);
	}

	/**
	 * Orders entries: equal keys tie, the recent and recommend tags go first, "#" goes last, and
	 * all others sort by String.compareTo.
	 */
	public static class PinyinComparator implements Comparator<ContactEntity> {

		@Override
		public int compare(ContactEntity lhs, ContactEntity rhs) {
			if (lhs.mNameLetter.equals(rhs.mNameLetter)) {
				return 0;
			}
			if (rhs.mNameLetter.equals("#") || lhs.mNameLetter.equals(CURRENT_TAG)
					|| lhs.mNameLetter.equals(RECOMMEND_TAG)) {
				// # 永远放在最后
				return -1;
			} else if (lhs.mNameLetter.equals("#") || rhs.mNameLetter.equals(CURRENT_TAG)
					|| rhs.mNameLetter.equals(RECOMMEND_TAG)) {
				return 1;
			}

			return lhs.mNameLetter.compareTo(rhs.mNameLetter);
		}

	}

	/**
	 * Sorts by mCount in descending order; 5 versus 2 returns a negative value, so the 5 comes
	 * first.
	 */
	public static class CallsComparator implements Comparator<ContactEntity> {

		@Override
		public int compare(ContactEntity lhs, ContactEntity rhs) {
			return  rhs.mCount - lhs.mCount;
		}

	}
	

}
