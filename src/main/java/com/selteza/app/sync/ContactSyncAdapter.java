/*
 * Sync adapter. Each run reads every phone row of the device contacts, normalizes the number,
 * keeps rows MobileUtil.isCmcc accepts, then hands that list to ContactManager to sync into the
 * account and to clean up. A per-account marker kept in AccountManager user data is passed in, and
 * the value syncContacts returns is stored as the next run's marker. ParseException is counted in
 * syncResult; other failures are only logged.
 */
package com.selteza.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 联系人同步服务
 */
public class ContactSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * When true, onPerformSync writes two extra info log lines before syncing.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "SyncAdapter";
    private final AccountManager accountManager;
    private final Context context;

    public ContactSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
        accountManager = AccountManager.get(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        try {
            long lastSyncMarker = getLastSyncMarker(account);
            // Blocks until a token of this type is returned; true asks AccountManager to post a
            // notification when the user must act first.
            String authToken = accountManager.blockingGetAuthToken(account, "com.selteza.app.account", true);
            List<RawContact> contactsToSync = loadPhoneContacts(authToken);
            if (DEBUG) {
                Logger.info(TAG);
                Logger.info("Calling contactManager's sync contacts");
            }
            
            // The returned value becomes the stored marker; -1 and lastSyncMarker are passed as
            // they are.
            long newSyncState = ContactManager.syncContacts(context, account.name, contactsToSync, -1, lastSyncMarker);
            ContactManager.cleanupContacts(context, contactsToSync);
            
            // Reached only when both ContactManager calls succeed, so a failed run keeps the old
            // marker and the next sync starts from it again.
            setLastSyncMarker(account, newSyncState);
            Logger.warn("联系人同步: 完成.");
        }catch (final ParseException e) {
        	Logger.error(TAG);
            Logger.error("ParseException", e);
            syncResult.stats.numParseExceptions++;
        } catch (Exception e) {
        	Logger.error(TAG);
        	Logger.error(e.getMessage(), e);
        }
    }
        
    /**
     * A missing or empty marker gives 0, as on the first sync; a non-numeric value throws
     * NumberFormatException, which onPerformSync's general catch logs.
     */
    private long getLastSyncMarker(Account account) {
        String markerString = accountManager.getUserData(account, "com.selteza.app.sync.marker");
        if (!TextUtils.isEmpty(markerString)) {
            return Long.parseLong(markerString);
        }
        return 0;
    }

    private void setLastSyncMarker(Account account, long marker) {
        accountManager.setUserData(account, "com.selteza.app.sync.marker", Long.toString(marker));
    }
    
    /**
     * 从通信录中读取所有被手机标记为移动用户的联系人
     * 
     * @return 联系人抽象列表
     */
    private List<RawContact> loadPhoneContacts(String authToken)
    {
    	List<RawContact> ret = new ArrayList<RawContact>();
    	
    	try
    	{    		
    		// 找出手机通信录所有包含有中国移动号码的联系人
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            final ContentResolver resolver = getContext().getContentResolver();
            // The Phone table has one row per number, so a contact with two numbers yields two
            // rows and can give two RawContacts.
            Cursor c = resolver.query(uri, 
            		new String[] {
            			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            			ContactsContract.CommonDataKinds.Phone.NUMBER }, 
            		null, null, null);
            
            // If the query returns null this throws, and the catch below returns whatever list was
            // built, here empty.
            Logger.warn("联系人同步: " + "共查询到 " + c.getCount() + " 条记录...");
            // 遍历联系人列表
            if(c.moveToFirst())
            {
            	do
            	{
            		// 联系人ID
                    int contactId = c.getInt(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    // 联系人姓名
                    String displayName = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // 联系人号码
                    String phone = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Normalized before the carrier check, and stored in normalized form.
                    phone = MobileUtil.normalizePhone(phone);
                    
                    if (MobileUtil.isCmcc(phone))
                    {
                    	// The same name, contact id and number give the same id on every run,
                    	// while any change among them gives a new one. Example: "Li", 12 and
                    	// "10086" hash the string "Li1210086".
                    	long rawContactId = Math.abs((displayName + contactId + phone).hashCode());
                    	// The number goes into the constructor's middleName slot; contactId and
                    	// lastUpdated are -1, starred and hidden false.
                    	RawContact rawContact = new RawContact(null, displayName, null, null, phone, 
                        		null, null, null, null, null, false, rawContactId, -1, -1, false);
                        ret.add(rawContact);
                    }
            	}
            	while(c.moveToNext());
            }
            c.close();
    	}
		catch(Exception ex)
		{
			Logger.error(ex.getMessage(), ex);
		}
    	
    	Logger.warn("联系人同步: " + ret.size() + " 条记录等待同步...");
    	
    	return ret;
     }
}
