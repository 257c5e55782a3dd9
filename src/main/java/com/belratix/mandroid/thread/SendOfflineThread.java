/*
 * Hands the upload of offline data to OfflineDataHandle on the thread that calls run, passing the
 * network setting string and true to sendOfflineData; any failure is only logged.
 */
package com.belratix.mandroid.thread;

import android.content.Context;

import com.belratix.mandroid.handle.OfflineDataHandle;
import com.belratix.mandroid.tools.TLog;

/**
 * 用于将离线文件的数据发送到远端服务器去的线程
 * 
 */
public class SendOfflineThread implements Runnable {
    private Context ctx = null;

    private String netAllowed = "";

    public SendOfflineThread(Context ctx, String netAllowed) {
        try {
            this.ctx = ctx;
            this.netAllowed = netAllowed;
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
    }

    @Override
    public void run() {
        try {
            TLog.log("enter SendOfflineThread");
            // The handle is fetched on each run, so the Context given to the constructor must
            // still be usable when the thread runs.
            OfflineDataHandle handle = OfflineDataHandle.getInstance(ctx);
            handle.sendOfflineData(netAllowed,true);
        } catch (Throwable e) {
            TLog.log("SendOfflineThread\u5f02\u5e38", e);
        }
    }

}
