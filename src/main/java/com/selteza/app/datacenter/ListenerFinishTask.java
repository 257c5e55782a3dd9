/*
 * Runnable that calls onTipsChanged on each non-null listener in the owning DataCenter's listeners
 * list, logging any listener that throws and moving on; a null or empty list does nothing.
 */
package com.selteza.app.datacenter;

import com.selteza.app.util.Logger;

class ListenerFinishTask implements Runnable {
    final DataCenter owner;

    ListenerFinishTask(DataCenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listeners != null && this.owner.listeners.size() > 0) {
            for (DataCenterListener listener : this.owner.listeners) {
                if (listener != null) {
                    try {
                        listener.onTipsChanged();
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }
                }
            }
        }
    }
}
