/*
 * Handler that acts only on messages whose what is 39: it logs the message and posts an
 * ApplicationRefresher onto its own queue. All other codes are ignored, and any exception is
 * logged instead of rethrown.
 */
package com.selteza.app;

import android.os.Handler;
import android.os.Message;

import com.selteza.app.util.Logger;

class MessageHandler extends Handler {

    MessageHandler() {
    }

    public void handleMessage(Message paramMessage) {
        try {
            switch (paramMessage.what) {
                default:
                    break;
                case 39: {
                    Logger.info("[观察]收到系统通话记录变更消息。");
                    // Posting instead of calling directly defers the listener notification until
                    // after handleMessage has returned.
                    post(new ApplicationRefresher(this));
                }
                break;
            }
        } catch (Exception localThrowable) {
            Logger.error("[观察]处理消息异常：");
            Logger.error(localThrowable.getMessage(), localThrowable);
        }
    }
}
