/*
 * Collects ContentProviderOperations and applies them as one batch to the contacts provider
 * authority. Callers add operations and then call execute. execute runs them all, returns the
 * first result's Uri, and empties the queue so the same instance can be reused.
 */
package com.selteza.app.sync;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.selteza.app.util.Logger;

import java.util.ArrayList;

/**
 * Helper class for storing data in the platform content providers.
 * 最好先add完在来execute
 */
public final class BatchOperation {
    private final String TAG = "BatchOperation";

	/**
	 * The resolver to use for applying batch operations.
	 */
	private final ContentResolver contentResolver;

	/**
	 * The list of operations to be stored as a batch.
	 */
	private final ArrayList<ContentProviderOperation> operations;

	/**
	 * Initializes a new instance of the BatchOperation class.
	 * 
	 * @param context
	 *            Current application context.
	 * @param resolver
	 *            The resolver to use for applying batch operations.
	 */
	public BatchOperation(Context context, ContentResolver resolver) {
        this.contentResolver = resolver;
        operations = new ArrayList<ContentProviderOperation>();
    }

	/**
	 * Gets the number of pending operations.
	 * 
	 * @return The number of pending operations.
	 */
	public int size() {
		return operations.size();
	}

	/**
	 * Adds a new operation to the batch.
	 * 
	 * @param cpo
	 *            The operation to add.
	 */
	public void add(ContentProviderOperation cpo) {
		operations.add(cpo);
	}

	/**
	 * Apply operations to the resolver
	 */
	public Uri execute() {
		// An empty batch returns null without contacting the provider.
		if (operations.size() == 0) {
			return null;
		}
		Uri uri = null;
		// Apply the operations
		try {
			// Every queued operation is sent to ContactsContract.AUTHORITY in one applyBatch call,
			// in the order it was added.
			ContentProviderResult[] result = contentResolver.applyBatch(ContactsContract.AUTHORITY, operations);
			// 取出插入数据的Uri 
			if(result!=null && result.length >0){
				 // Only result[0]'s uri is kept and later results are dropped; that uri is null
				 // when the first operation was not an insert.
				 uri=result[0].uri;
			}
		} catch (OperationApplicationException e) {
            Logger.error(TAG);
            Logger.error("storing contact data failed", e);
		} catch (RemoteException e) {
            Logger.error(TAG);
            Logger.error("storing contact data failed", e);
		}
		// The queue is cleared whether the batch succeeded or failed, so failed operations are
		// dropped, not retried, and null is returned after a failure.
		operations.clear();
		return uri;
	}
}
