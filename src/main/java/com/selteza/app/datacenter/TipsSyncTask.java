/*
 * Fetches the latest tip from ServiceClient. When the response has the expected return code and a
 * tips object, it saves the tip's creation time, title and content as a TIPS_INFO status row. It
 * then tells the SyncCallback on the main looper. Any exception, including a null response, is
 * logged and the callback is skipped.
 */
package com.selteza.app.datacenter;

import android.os.Handler;

import com.selteza.app.calllog.StatusDao;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.TipsResponse;
import com.selteza.app.util.Logger;

class TipsSyncTask implements Runnable {
    final DataCenter owner;
    private final SyncCallback callback;

    TipsSyncTask(DataCenter owner, SyncCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TipsResponse tipsResp = new ServiceClient().getApiUrl();
            if ("000000".equals(tipsResp.getReturncode())
                    && tipsResp.getTips() != null) {
                // The creation time is stored as milliseconds in text, or as an empty string when
                // it is missing; a create time of 1000 ms is saved as "1000".
                String ctime = (tipsResp.getTips().getCreateTime() != null ? tipsResp.getTips().getCreateTime()
                        .getTime() : "")
                        + "";
                String title = tipsResp.getTips().getTitle();
                String note = tipsResp.getTips().getContent();
                StatusDao statusDao = new StatusDao(this.owner.context);
                statusDao.saveStatus("TIPS_INFO", ctime, title, note);
                statusDao.close();
                Logger.info("[小贴士]同步成功。");

                // The callback is posted only after a successful save; a response with another
                // code or no tips ends silently.
                if (this.callback != null) {
                    Handler uiHandler = new Handler(this.owner.context.getMainLooper());
                    uiHandler.post(new TipsCallbackTask(this, this.callback));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
