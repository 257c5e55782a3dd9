/*
 * Fills in a location remark for call-log entries by looking up each qualifying number, first in
 * the local AreaDatabase and otherwise over HTTP, saving HTTP results back to the database.
 * Entries are changed in place, so anyone holding the same list sees the new remarks. After the
 * loop it posts HistoryCallbackTask to the main looper so the SyncCallback is told there.
 */
package com.selteza.app.datacenter;

import android.os.Handler;

import com.selteza.app.R;
import com.selteza.app.calllog.AreaDatabase;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.http.HttpUtil;
import com.selteza.app.http2.PhoneInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UrlTools;

import java.util.List;

class HistoryLocationTask implements Runnable {

    final DataCenter owner;
    private final List records;
    private final SyncCallback callback;

    HistoryLocationTask(DataCenter owner, List records, SyncCallback callback) {
        this.owner = owner;
        this.records = records;
        this.callback = callback;
    }

    @Override
    public void run() {
        AreaDatabase areaDatabase = null;
        try {
            areaDatabase = new AreaDatabase(this.owner.context);
            // isDeleted is set by CallHistoryAdapter.getView on rows it showed with the
            // unknown-name placeholder, so those rows qualify even if a name is present.
            for (CallLogEntry entry : (List<CallLogEntry>) this.records) {
                // Only long numbers starting with 0 or 1 that have no location yet are looked up
                if (!StringUtils.isBlank(entry.getNumber()) && entry.getNumber().length() >= 11
                        && (entry.getNumber().charAt(0) == '0' || entry.getNumber().charAt(0) == '1')
                        && !entry.getNumber().startsWith("12530") && StringUtils.isBlank(entry.getRemark())
                        && (entry.isDeleted() || StringUtils.isBlank(entry.getName()))) {
                    PhoneInfo phoneInfo = areaDatabase.getAreaByNumber(entry.getNumber());
                    if (phoneInfo == null) {
                        // On a cache miss the number is queried over HTTP, and only a non-null
                        // result is written to the database.
                        phoneInfo = HttpUtil.querySohao(UrlTools.getSohao(), entry.getNumber());
                        if (phoneInfo != null) {
                            areaDatabase.replaceArea(phoneInfo);
                        }
                    } else {
                        Logger.info("[缓存]号码：" + entry.getNumber() + "，归属地信息:" + phoneInfo.toString());
                    }
                    if (phoneInfo != null) {
                        // Missing parts become empty strings, so the formatted remark never
                        // contains the text null.
                        String province = phoneInfo.getProvince() == null ? "" : phoneInfo.getProvince();
                        String city = phoneInfo.getCity() == null ? "" : phoneInfo.getCity();
                        String carrier = phoneInfo.getOperator() == null ? "" : phoneInfo.getOperator();
                        // Municipalities: the city repeats the province
                        if (city.contains("北京") || city.contains("天津") || city.contains("上海") || city.contains("重庆")) {
                            city = "";
                        }
                        // history_location receives the province, the city and the carrier, in
                        // that order.
                        entry.setRemark(String.format(this.owner.context.getString(R.string.history_location), province, city, carrier));
                    }
                }
            }
            // Reached only when the loop ends without an exception; a failure skips the callback
            // entirely.
            if (this.callback != null) {
                Handler uiHandler = new Handler(this.owner.context.getMainLooper());
                uiHandler.post(new HistoryCallbackTask(this, this.callback));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            // The database is closed on every path, and any error while closing is ignored.
            if (areaDatabase != null) {
                try {
                    areaDatabase.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
