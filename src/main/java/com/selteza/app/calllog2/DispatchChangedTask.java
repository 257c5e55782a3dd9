/*
 * Runnable that calls onChanged on each non-null ChangeListener in the owning CallLogProvider's
 * listeners list. An exception from one listener is logged and the loop moves on to the next. A
 * null or empty list does nothing.
 */
package com.selteza.app.calllog2;

import com.selteza.app.util.Logger;

class DispatchChangedTask implements Runnable {
    final CallLogProvider owner;

    DispatchChangedTask(CallLogProvider owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listeners != null && this.owner.listeners.size() > 0) {
            for (CallLogProvider.ChangeListener listener : this.owner.listeners) {
                if (listener != null) {
                    try {
                        listener.onChanged();
                    } catch (Exception e) {
                        Logger.error("CallLogProvider.dispatchOnChangedListener异常：");
                        Logger.error(e.getMessage(), e);
                    }
                }
            }
        }
    }
}
