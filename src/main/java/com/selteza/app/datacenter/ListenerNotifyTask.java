/*
 * Runnable that passes the same ShareTimeInfo to onShareTimeChanged on each non-null listener in
 * the owning DataCenter's listeners list. A listener that throws is logged and the others still
 * run; a null or empty list does nothing.
 */
package com.selteza.app.datacenter;

import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.Logger;

class ListenerNotifyTask implements Runnable {
    final DataCenter owner;
    private final ShareTimeInfo result;

    ListenerNotifyTask(DataCenter owner, ShareTimeInfo result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.owner.listeners != null && this.owner.listeners.size() > 0) {
            for (DataCenterListener listener : this.owner.listeners) {
                if (listener != null) {
                    try {
                        listener.onShareTimeChanged(this.result);
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }
                }
            }
        }
    }
}
