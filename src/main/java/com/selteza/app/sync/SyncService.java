/*
 * Bound service handing the sync framework the binder of one ContactSyncAdapter. It creates the
 * adapter lazily under a static lock, so every service instance shares it.
 */
package com.selteza.app.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 联系人同步服务
 */
public class SyncService extends Service {
    private static final Object LOCK = new Object();
    private static ContactSyncAdapter syncAdapter = null;

    public SyncService() {
        super();
    }
    
    @Override
    public void onCreate() {
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new ContactSyncAdapter(getApplicationContext(), true);
            }
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
