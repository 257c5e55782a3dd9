/*
 * Mirrors a list of RawContact objects into the contacts provider under this app's account type.
 * syncContacts reads the source IDs already stored, queues inserts for new ones in a
 * BatchOperation and flushes it in chunks; cleanupContacts deletes rows whose source ID is no
 * longer in the list. enableSync and setContactsVisible change the account's sync and visibility
 * settings. Writes go through URIs flagged as sync-adapter calls, and the two list methods are
 * synchronized so a sync and a cleanup never interleave.
 */
package com.selteza.app.sync;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.selteza.app.R;
import com.selteza.app.util.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把通信录中的移动号码联系人写到本应用帐户下(RawContacts), 每人带一条"有聊拨打"数据行
 * (ProfileCallContract.MIME_TYPE_PROFILE_CALL), 系统通信录点它时打开 SelectContactActivity.
 * RawContact 的 rawContactId 存为 SOURCE_ID, 号码在 middleName 中.
 */
public final class ContactManager {

    private ContactManager() {
    }

    /**
     * 插入帐户下还没有的联系人.
     *
     * @return 新的同步标记(本次同步的时间)
     */
    public static synchronized long syncContacts(Context context, String accountName, List<RawContact> rawContacts,
            long groupId, long lastSyncMarker) {
        final ContentResolver resolver = context.getContentResolver();
        final BatchOperation batch = new BatchOperation(context, resolver);
        // The set starts with the IDs already stored, and add returns false for those and for
        // repeats within rawContacts, so both are skipped.
        final Set<String> existing = querySourceIds(resolver);
        for (RawContact contact : rawContacts) {
            String sourceId = String.valueOf(contact.getRawContactId());
            // Example: stored {1, 2} and list IDs 2, 3, 3 give exactly one insert, for 3.
            if (existing.add(sourceId)) {
                addContact(context, batch, accountName, sourceId, contact);
            }
            // 一次提交的操作不宜过多
            if (batch.size() >= 50) {
                batch.execute();
            }
        }
        // Sends whatever remains below the limit.
        batch.execute();
        // The marker never moves backwards, even when the device clock is behind the previous
        // marker.
        return Math.max(lastSyncMarker, System.currentTimeMillis());
    }

    /**
     * 删除帐户下已不在列表中的联系人.
     */
    public static synchronized void cleanupContacts(Context context, List<RawContact> rawContacts) {
        final ContentResolver resolver = context.getContentResolver();
        // IDs are compared as strings, the same form stored in SOURCE_ID.
        final Set<String> keep = new HashSet<String>();
        for (RawContact contact : rawContacts) {
            keep.add(String.valueOf(contact.getRawContactId()));
        }
        // Deletes one row per call; with the sync-adapter flag the provider removes the rows
        // outright instead of only marking them deleted.
        for (String sourceId : querySourceIds(resolver)) {
            if (!keep.contains(sourceId)) {
                resolver.delete(syncAdapterUri(RawContacts.CONTENT_URI),
                        RawContacts.ACCOUNT_TYPE + "=? AND " + RawContacts.SOURCE_ID + "=?",
                        new String[] { AccountConstants.ACCOUNT_TYPE, sourceId });
            }
        }
    }

    /**
     * 打开(或关闭)帐户的联系人同步.
     */
    public static void enableSync(Context context, Account account, boolean enable) {
        // Sets syncable to 1 or 0, together with automatic sync, for the platform contacts
        // authority.
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, enable ? 1 : 0);
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, enable);
        // Visibility follows the same flag, so turning sync off also hides the account's ungrouped
        // contacts.
        setContactsVisible(context, account, enable);
    }

    /**
     * 设置帐户下未分组的联系人在通信录中是否可见.
     */
    public static void setContactsVisible(Context context, Account account, boolean visible) {
        ContentValues values = new ContentValues();
        values.put(RawContacts.ACCOUNT_NAME, account.name);
        values.put(RawContacts.ACCOUNT_TYPE, account.type);
        values.put(ContactsContract.Settings.UNGROUPED_VISIBLE, visible ? 1 : 0);
        // Inserting a Settings row for the account is how the provider records the
        // ungrouped-visible flag.
        context.getContentResolver().insert(ContactsContract.Settings.CONTENT_URI, values);
    }

    private static void addContact(Context context, BatchOperation batch, String accountName, String sourceId,
            RawContact contact) {
        // Index of the raw-contact insert within the current batch; the three data rows refer back
        // to it to get the new raw contact ID.
        final int back = batch.size();
        // The number is read from middleName and written both as the mobile phone row and as data1
        // of the custom row.
        final String number = contact.getMiddleName();
        batch.add(ContentProviderOperation.newInsert(syncAdapterUri(RawContacts.CONTENT_URI))
                .withValue(RawContacts.ACCOUNT_NAME, accountName)
                .withValue(RawContacts.ACCOUNT_TYPE, AccountConstants.ACCOUNT_TYPE)
                .withValue(RawContacts.SOURCE_ID, sourceId)
                .build());
        batch.add(dataInsert(back, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, contact.getBestName())
                .build());
        batch.add(dataInsert(back, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                .build());
        // The custom row also carries two texts from the app's string resources in data2 and
        // data3.
        batch.add(dataInsert(back, ProfileCallContract.MIME_TYPE_PROFILE_CALL)
                .withValue(ProfileCallContract.COLUMN_DATA1, number)
                .withValue(ProfileCallContract.COLUMN_DATA2, context.getString(R.string.contact_profile_action))
                .withValue(ProfileCallContract.COLUMN_DATA3, context.getString(R.string.contact_view_profile))
                .build());
    }

    private static ContentProviderOperation.Builder dataInsert(int rawContactBack, String mimeType) {
        // Each data row takes its RAW_CONTACT_ID from the result of operation rawContactBack in
        // the same batch.
        return ContentProviderOperation.newInsert(syncAdapterUri(Data.CONTENT_URI))
                .withValueBackReference(Data.RAW_CONTACT_ID, rawContactBack)
                .withValue(Data.MIMETYPE, mimeType);
    }

    /**
     * 本应用帐户下已有联系人的 SOURCE_ID.
     */
    private static Set<String> querySourceIds(ContentResolver resolver) {
        final Set<String> result = new HashSet<String>();
        Cursor c = null;
        try {
            // Rows with DELETED set are left out, so a contact still waiting to be purged counts
            // as absent and can be inserted again.
            c = resolver.query(RawContacts.CONTENT_URI, new String[] { RawContacts.SOURCE_ID },
                    RawContacts.ACCOUNT_TYPE + "=? AND " + RawContacts.DELETED + "=0",
                    new String[] { AccountConstants.ACCOUNT_TYPE }, null);
            while (c != null && c.moveToNext()) {
                result.add(c.getString(0));
            }
        } catch (Exception e) {
            // On a failed query the error is logged and the IDs read so far, possibly none, are
            // returned.
            Logger.error(e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    private static Uri syncAdapterUri(Uri uri) {
        // Adds the caller-is-sync-adapter flag, which the contacts provider treats as a sync
        // write; for deletes this removes rows at once.
        return uri.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
    }
}
