/*
 * Runs off the main thread to record an outgoing call, link it to the newest call-log row, and
 * request the call from the service. It then posts a follow-up to the main looper, and which one
 * depends on the return code. Any exception in these steps is only logged, so in that case nothing
 * is posted.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.CreateTaskResponse;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

/**
 * 保存呼出记录并请求呼叫
 */
class CallOutLoadRunnable implements Runnable {
    final CallOutActivity owner;
    CallOutLoadRunnable(CallOutActivity owner) { this.owner = owner; }

    public void run() {
        try {
            // 保存呼出记录.
            CallLogProvider clp = CallLogProvider.getInstance(owner.getApplication());
            // Order matters: the link below is built from queryLatest, which runs only after this
            // insert.
            clp.insert(owner.contactName, owner.contactPhones, 0L);

            // 关联通话记录和通话结果.
            CallLogEntry latest = clp.queryLatest();
            // queryLatest can return null; the link step is then skipped, but the call request
            // still goes out.
            if (latest != null) {
                clp.clearAndInsertLink(latest.getId(), latest.getDate());
            }

            // 请求呼叫.
            ServiceClient client = new ServiceClient();
            CreateTaskResponse response = client.createTask(owner.localPhone, owner.contactPhones, owner.vicePhone);

            // The comparison starts from the literal, so a null return code falls into the else
            // branch instead of throwing.
            if ("000000".equals(response.getReturncode())) {
                new Handler(owner.getMainLooper()).post(new DaemonThreadStarter(this));
            } else {
                new Handler(owner.getMainLooper()).post(new SettingsSaveResultRunnable(this, response));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
