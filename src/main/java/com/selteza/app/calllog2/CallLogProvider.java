/*
 * Reads and writes the app's own call history and a separate single-row link table, and tells
 * registered listeners when call rows change. Each read builds a ContactCallsDbHelper, pulls the
 * same six columns newest-first and turns each row into a CallLogEntry, normalizing the number and
 * filling in a missing name from the phone contacts or a generated unknown-caller name. Writes to
 * the calls table end with notifyChanged, which hands listener dispatch to a background daemon
 * thread. The link methods go through CallsLinkDbHelper and do not notify listeners.
 */
package com.selteza.app.calllog2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;

import com.selteza.app.R;
import com.selteza.app.calllog.CallUtils;
import com.selteza.app.calllog.CallsLinkDbHelper;
import com.selteza.app.calllog.ContactCallsDbHelper;
import com.selteza.app.data.AppCallRecord;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.GatedValue;
import com.selteza.app.util.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 应用通话记录的内容提供者.
 */
public class CallLogProvider {

    /**
     * Held for the lifetime of the object; every helper, the unknown-number string resource and
     * the contacts lookup are built from it.
     */
    private Context context;

    /**
     * Shared instance handed out by getInstance; only the Context passed on the first successful
     * call is kept.
     */
    private static CallLogProvider instance;

    /**
     * Package-visible list of change listeners; it stays null until addListener is first called,
     * which is why removeListener checks for null.
     */
    List<ChangeListener> listeners;

    /**
     * 构造函数.
     */
    public CallLogProvider(Context context) {
        // The constructor is public, so callers can still create separate instances beside the
        // shared one from getInstance.
        this.context = context;
    }

    /**
     * 获得CallLogProvider实例.
     */
    public static CallLogProvider getInstance(Context context) {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. Any exception
        // is logged and the current value, possibly null, is returned.
        try {
            if (instance == null) {
                synchronized (CallLogProvider.class) {
                    if (instance == null) {
                        instance = new CallLogProvider(context);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return instance;
    }

    /**
     * 查询应用通话记录.
     */
    public List<CallLogEntry> queryAll() {
        // 联系人列表
        List<CallLogEntry> entries = query(null, null, "" + AppConfig.CONTACT_HISTORY_LIMIT, false);
        // Returns whatever query returns with names resolved: null on failure, an empty list when
        // there are no rows, otherwise at most CONTACT_HISTORY_LIMIT entries, newest first.
        return entries;
    }

    /**
     * CallLogEntry查询
     * @param selection  SQLlite selection筛选 如："_id > 5"
     * @param selectionArgs 参数集合
     * @param limitStr 返回记录条数限制
     * @param isResolveUnkownname 为true时不解析未知名称
     */
    public List<CallLogEntry> query(String selection, String[] selectionArgs,
                                    String limitStr, boolean isResolveUnkownname) {
        // 联系人列表
        List<CallLogEntry> entries = null;
        // rdb is closed in finally only when it is non-null and open.
        Cursor cursor = null;
        SQLiteDatabase rdb = null;
        try {
            final String LOG_MSG = "开始查询APP通话记录...";
            Logger.info(LOG_MSG);

            String[] columns = new String[]{
                    "_id",
                    "name",
                    "number",
                    "type",
                    "date",
                    "duration"
            };

            // A new helper is created on every call, so nothing is cached between queries.
            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            cursor = ccdh.queryCalls(
                    columns,
                    selection,
                    selectionArgs,
                    "_id DESC", // 联系编号 倒序
                    limitStr, // 限制条数字符串
                    null);

            Logger.info("APP通话记录查询完成.");
            // A null cursor or a failure leaves entries null; a cursor with no rows gives an empty
            // list instead, so callers must handle both.
            if (cursor != null && cursor.getCount() > 0) {
                entries = new ArrayList<CallLogEntry>(cursor.getCount());
                // Counts rows read, so the loop stops at CONTACT_HISTORY_LIMIT even when limitStr
                // asks for more; for example, with a limit of 50 and limitStr "100", only 50
                // entries are returned.
                int recordEachCount = 0; // 已读取的记录数
                if (cursor.moveToFirst()) {
                    do {
                        recordEachCount++;

                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));
                        long date = cursor.getLong(cursor.getColumnIndex("date"));
                        long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                        // 规范化电话号码
                        String alias = MobileUtil.normalizePhone(number);
                        boolean isUnknownName = false;

                        // Name resolution runs only when the flag is false. When it is true, the
                        // stored name and the normalized number are used as they are, and the
                        // entry is never marked as unknown.
                        if (!isResolveUnkownname) {

                            // 定义系统未知联系人
                            String unkownName = context.getString(R.string.history_unkown_number);
                            // A blank or one-character normalized number, such as "5", is replaced
                            // by the unknown-number label. The next check turns it into "" only if
                            // that label is itself blank.
                            if (StringUtils.isBlank(alias)
                                    || (!StringUtils.isBlank(alias) && alias.length() <= 1)) {
                                alias = unkownName;
                            }
                            if (StringUtils.isBlank(alias)) {
                                alias = "";
                            }

                            // The contacts are searched only when the stored name is blank and the
                            // number is a real one. Searching with the unknown label would never
                            // find a contact.
                            if (StringUtils.isBlank(name)) {
                                // 不是系统未知联系人，则在手机通讯录中搜索
                                if (!StringUtils.isBlank(alias)
                                        && !alias.equals(unkownName)) {
                                    Logger.info("通话记录 id:" + id + ",number:" + alias
                                            + ",没有获取到姓名，尝试从通讯录获取...");
                                    name = CallUtils.getContactName(context, alias);
                                }
                            }

                            // 名称仍为空，尝试生成未知号码的名称
                            if (StringUtils.isBlank(name)) {
                                // Fallback name builder: its value is used only when it is
                                // enabled. The enabled flag is also kept, because it becomes the
                                // entry's deleted marker below.
                                GatedValue<String> gname = MobileUtil.buildUnknownName(context, alias);
                                isUnknownName = gname.isEnabled();
                                if (gname.isEnabled()) {
                                    name = gname.getValue();
                                }
                            }
                        }

                        // new CallLogEntry
                        CallLogEntry cle = new CallLogEntry();
                        // The resolved display name goes into name and the normalized number (or
                        // the unknown label) into number.
                        cle.setId(id);
                        // When every lookup fails, name may still be blank or null here.
                        cle.setName(name);
                        cle.setNumber(alias);
                        cle.setType(type);
                        cle.setDate(date);
                        cle.setDuration(duration);

                        // Every entry from this table is built as unread on SIM index 1. The
                        // deleted field carries whether a generated unknown-caller name was
                        // applied.
                        cle.setRead(false);
                        cle.setSimIndex(1);
                        cle.setDeleted(isUnknownName);
                        entries.add(cle);

                        // Stops once the configured maximum is reached, whatever limit the
                        // database applied.
                        if (recordEachCount >= AppConfig.CONTACT_HISTORY_LIMIT) {
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } else if (cursor != null) {
                entries = new ArrayList<CallLogEntry>(0);
            }
        } catch (Exception e) {
            // On any exception the method logs and falls through to return null, or return the
            // entries collected before the failure.
            Logger.error("CallLogProvider.query异常：");
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                try {
                    // Close failures are swallowed, so cleanup never replaces the result or the
                    // original exception.
                    cursor.close();
                } catch (Exception ex) {

                }
            }

            try {
                if (rdb != null && rdb.isOpen()) {
                    rdb.close();
                }
            } catch (Exception ex) {

            }
        }
        Logger.info("共查询到 " + (entries != null ? entries.size() : 0) + " 条APP通话记录.");
        // Callers receive null, an empty list, or a list in _id descending order.
        return entries;
    }

    /**
     * 按号码分组查询APP通话记录
     */
    public HashMap<String, CallLogEntry> queryByNumber() {
        // 联系人列表
        HashMap<String, CallLogEntry> entries = null;
        // Unlike query, this returns null both when there are no rows and on failure, because the
        // map is created only for a non-empty cursor.
        Cursor cursor = null;
        SQLiteDatabase rdb = null;
        try {
            final String LOG_MSG = "开始查询APP通话记录...";
            Logger.info(LOG_MSG);

            String[] columns = new String[]{
                    "_id",
                    "name",
                    "number",
                    "type",
                    "date",
                    "duration"
            };

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            // Reads at most CONTACT_HISTORY_LIMIT rows, newest _id first, with no filter.
            cursor = ccdh.queryCalls(
                    columns,
                    null,
                    null,
                    "_id DESC", // 联系编号 倒序
                    "" + AppConfig.CONTACT_HISTORY_LIMIT, // 限制条数字符串
                    null);

            Logger.info("APP通话记录查询完成.");
            if (cursor != null && cursor.getCount() > 0) {
                entries = new HashMap<String, CallLogEntry>(cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        // The key is the last-11-digit form of the raw number. Numbers that differ
                        // only in prefix share a key, and the first row seen, which is the newest,
                        // wins. For example, rows with ids 9 and 8 for the same number and id 7
                        // for another give two keys, holding ids 9 and 7.
                        String tail11 = MobileUtil.getTail11(number);
                        // Older rows for a key already present are skipped entirely, with no name
                        // lookup, so each number costs at most one contacts query.
                        if(!entries.containsKey(tail11)) {
                            long id = cursor.getLong(cursor.getColumnIndex("_id"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            int type = cursor.getInt(cursor.getColumnIndex("type"));
                            long date = cursor.getLong(cursor.getColumnIndex("date"));
                            long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                            // 定义系统未知联系人
                            String unkownName = context.getString(R.string.history_unkown_number);
                            // The same number normalization and name fallback as in query, always
                            // applied here because this method has no skip flag.
                            String alias = MobileUtil.normalizePhone(number); // 规范化电话号码
                            if (StringUtils.isBlank(alias)
                                    || (!StringUtils.isBlank(alias) && alias.length() <= 1)) {
                                alias = unkownName;
                            }
                            if (StringUtils.isBlank(alias)) {
                                alias = "";
                            }

                            if (StringUtils.isBlank(name)) {
                                // 不是系统未知联系人，则在手机通讯录中搜索
                                if (!StringUtils.isBlank(alias)
                                        && !alias.equals(unkownName)) {
                                    Logger.info("通话记录 id:" + id + ",number:" + alias
                                            + ",没有获取到姓名，尝试从通讯录获取...");
                                    name = CallUtils.getContactName(context, alias);
                                }
                            }

                            boolean isUnknownName = false;
                            if (StringUtils.isBlank(name)) {
                                GatedValue<String> gname = MobileUtil.buildUnknownName(context, alias);
                                isUnknownName = gname.isEnabled();
                                if (gname.isEnabled()) {
                                    name = gname.getValue();
                                }
                            }

                            // new CallLogEntry
                            CallLogEntry cle = new CallLogEntry();
                            cle.setId(id);
                            cle.setName(name);
                            cle.setNumber(alias);
                            cle.setType(type);
                            cle.setDate(date);
                            cle.setDuration(duration);

                            cle.setRead(false);
                            cle.setSimIndex(1);
                            cle.setDeleted(isUnknownName);
                            // The stored number is the normalized alias, while the map key comes
                            // from the raw number. Two entries can therefore show the same alias
                            // under different keys if their tails differ.
                            entries.put(tail11, cle);

                            // Ends the scan once the map holds CONTACT_HISTORY_LIMIT distinct
                            // numbers. With the row limit equal to that value, it can only trigger
                            // on the last row.
                            if (entries.size() >= AppConfig.CONTACT_HISTORY_LIMIT) {
                                break;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // The logged method name differs from this method's name; search for this text when
            // tracing log output.
            Logger.error("CallLogProvider.queryWithFirst异常：");
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {

                }
            }

            try {
                if (rdb != null && rdb.isOpen()) {
                    rdb.close();
                }
            } catch (Exception ex) {

            }
        }
        Logger.info("共查询到 " + (entries != null ? entries.size() : 0) + " 条APP通话记录.");
        // Keys are 11-digit tails. The map is a HashMap, so iteration order is not by date.
        return entries;
    }

    /**
     * 查询最近一条通话记录.
     **/
    public CallLogEntry queryLatest() {
        // 联系人
        CallLogEntry entry = null;
        // Stays null when the table is empty, the cursor is null or an exception occurs.
        Cursor cursor = null;
        SQLiteDatabase rdb = null;
        try {
            final String LOG_MSG = "开始查询最近一条APP通话记录...";
            Logger.info(LOG_MSG);

            String[] columns = new String[]{
                    "_id",
                    "name",
                    "number",
                    "type",
                    "date",
                    "duration"
            };

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            // Ordering by _id descending with a limit of "1" picks the row with the highest id.
            // This treats the most recently inserted row as the latest call, rather than the
            // latest date value.
            cursor = ccdh.queryCalls(
                    columns,
                    null,
                    null,
                    "_id DESC", // 联系编号 倒序
                    "1",
                    null);

            Logger.info("最近一条APP通话记录查询完成.");
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                    // 定义系统未知联系人
                    String unkownName = context.getString(R.string.history_unkown_number);
                    // Name and number handling matches queryByNumber, always resolving names.
                    String alias = MobileUtil.normalizePhone(number); // 规范化电话号码
                    if (StringUtils.isBlank(alias)
                            || (!StringUtils.isBlank(alias) && alias.length() <= 1)) {
                        alias = unkownName;
                    }
                    if (StringUtils.isBlank(alias)) {
                        alias = "";
                    }

                    if (StringUtils.isBlank(name)) {
                        // 不是系统未知联系人，则在手机通讯录中搜索
                        if (!StringUtils.isBlank(alias)
                                && !alias.equals(unkownName)) {
                            Logger.info("通话记录 id:" + id + ",number:" + alias
                                    + ",没有获取到姓名，尝试从通讯录获取...");
                            name = CallUtils.getContactName(context, alias);
                        }
                    }

                    boolean isUnknownName = false;
                    if (StringUtils.isBlank(name)) {
                        GatedValue<String> gname = MobileUtil.buildUnknownName(context, alias);
                        isUnknownName = gname.isEnabled();
                        if (gname.isEnabled()) {
                            name = gname.getValue();
                        }
                    }

                    // new CallLogEntry
                    entry = new CallLogEntry();
                    entry.setId(id);
                    entry.setName(name);
                    entry.setNumber(alias);
                    entry.setType(type);
                    entry.setDate(date);
                    entry.setDuration(duration);
                    entry.setRead(false);
                    entry.setSimIndex(1);
                    // As in the other readers, deleted marks an entry whose name came from the
                    // enabled unknown-name builder.
                    entry.setDeleted(isUnknownName);
                }
            }
        } catch (Exception e) {
            Logger.error("CallLogProvider.queryLast异常：");
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {

                }
            }

            try {
                if (rdb != null && rdb.isOpen()) {
                    rdb.close();
                }
            } catch (Exception ex) {

            }
        }

        // Logging only; the caller must still check the returned value for null.
        if (entry != null) {
            Logger.info("查询到最近一条APP通话记录.");
        } else {
            Logger.info("没有查询到最近一条APP通话记录.");
        }
        return entry;
    }

    /**
     * 根据编号查询APP通话记录.
     */
    public CallLogEntry queryById(long id) {
        // 联系人
        CallLogEntry entry = null;
        Cursor cursor = null;
        SQLiteDatabase rdb = null;
        try {
            // The id is a long, so the concatenated selection below can only contain a number.
            final String LOG_MSG = "开始查询ID为" + id + "的APP通话记录...";
            Logger.info(LOG_MSG);

            String[] columns = new String[]{
                    "_id",
                    "name",
                    "number",
                    "type",
                    "date",
                    "duration"
            };

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            // No sort order is needed because _id matches at most one row; the limit "1" keeps the
            // cursor to a single row either way.
            cursor = ccdh.queryCalls(
                    columns,
                    "_id = " + id,
                    null,
                    null,
                    "1",
                    null);

            Logger.info("ID为" + id + "的APP通话记录查询完成.");
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The id read back from the row is the one stored, and equals the argument
                    // when a row is found.
                    long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                    // 定义系统未知联系人
                    String unkownName = context.getString(R.string.history_unkown_number);
                    // The same normalization and name fallback as in queryLatest.
                    String alias = MobileUtil.normalizePhone(number); // 规范化电话号码
                    if (StringUtils.isBlank(alias)
                            || (!StringUtils.isBlank(alias) && alias.length() <= 1)) {
                        alias = unkownName;
                    }
                    if (StringUtils.isBlank(alias)) {
                        alias = "";
                    }

                    if (StringUtils.isBlank(name)) {
                        // 不是系统未知联系人，则在手机通讯录中搜索
                        if (!StringUtils.isBlank(alias)
                                && !alias.equals(unkownName)) {
                            Logger.info("通话记录 id:" + rowId + ",number:" + alias
                                    + ",没有获取到姓名，尝试从通讯录获取...");
                            name = CallUtils.getContactName(context, alias);
                        }
                    }

                    boolean isUnknownName = false;
                    if (StringUtils.isBlank(name)) {
                        GatedValue<String> gname = MobileUtil.buildUnknownName(context, alias);
                        isUnknownName = gname.isEnabled();
                        if (gname.isEnabled()) {
                            name = gname.getValue();
                        }
                    }

                    // new CallLogEntry
                    entry = new CallLogEntry();
                    entry.setId(rowId);
                    entry.setName(name);
                    entry.setNumber(alias);
                    entry.setType(type);
                    entry.setDate(date);
                    entry.setDuration(duration);
                    entry.setRead(false);
                    entry.setSimIndex(1);
                    entry.setDeleted(isUnknownName);
                }
            }
        } catch (Exception e) {
            Logger.error("CallLogProvider.queryById异常：");
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {

                }
            }

            try {
                if (rdb != null && rdb.isOpen()) {
                    rdb.close();
                }
            } catch (Exception ex) {

            }
        }

        if (entry != null) {
            Logger.info("查询到ID为" + id + "的APP通话记录.");
        } else {
            Logger.info("没有查询到ID为" + id + "的APP通话记录.");
        }
        // Returns null when no row has that id or the read fails.
        return entry;
    }


    /**
     * 新增APP通话记录
     *
     * @param name 呼叫姓名
     * @param number 呼叫号码
     */
    public long insert(String name, String number, long duration) {
        // Stays -1 if building the values or the insert throws; otherwise it holds whatever
        // insertCall returns.
        long id = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("number", number);
            // Every row inserted here is recorded as an outgoing call, timestamped with the
            // current wall-clock time in milliseconds.
            cv.put("type", CallLog.Calls.OUTGOING_TYPE); // 拨出
            cv.put("date", new Date().getTime()); // 当前时间
            // -1 marks a call whose length is not yet known; updateDuration or update is expected
            // to overwrite it once the call ends.
            cv.put("duration", -1); // 初始为-1

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            id = ccdh.insertCall(cv);

            // Reached only when insertCall did not throw, so listeners are not told about failed
            // inserts.
            notifyChanged();
        } catch (Exception e) {
            Logger.error("CallLogProvider.insert异常：");
            Logger.error(e.getMessage(), e);
        }
        return id;
    }

    /**
     * 修改APP通话记录.
     *
     * @param name 呼叫姓名
     * @param number 呼叫号码
     * @param duration 通话时长
     */
    public void update(long id, String name, String number, long duration) {
        // Overwrites name, number and duration only; type and date keep their inserted values.
        // Listeners are notified even when no row matches the id.
        try {
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("number", number);
            cv.put("duration", duration);

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            ccdh.updateCalls(cv, "_id = " + id, null);

            notifyChanged();
        } catch (Exception e) {
            Logger.error("CallLogProvider.update异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 修改APP通话记录的通话时长.
     *
     * @param id 编号
     * @param duration 通话时长
     */
    public void updateDuration(long id, long duration) {
        try {
            ContentValues cv = new ContentValues();
            // Changes only the duration column, for example replacing the -1 set by insert with
            // the real call length.
            cv.put("duration", duration);

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            ccdh.updateCalls(cv, "_id = " + id, null);

            notifyChanged();
        } catch (Exception e) {
            Logger.error("CallLogProvider.update异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 修改APP通话记录的姓名、号码和通话时长.
     *
     */
    public void updateRecord(CallLogEntry entry) {
        try {
            ContentValues cv = new ContentValues();
            // The entry's getters are stored as they are, including a number that query may have
            // replaced with the unknown-number label.
            cv.put("name", entry.getName());
            cv.put("number", entry.getNumber());
            cv.put("duration", entry.getDuration());

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            // The row is found by the entry's id, so the entry must come from this table or from
            // insert's returned id.
            ccdh.updateCalls(cv, "_id = " + entry.getId(), null);

            notifyChanged();
        } catch (Exception e) {
            Logger.error("CallLogProvider.update异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 删除APP通话记录.
     *
     * @param ids 编号
     */
    public void delete(String ids) {
        try {
            // 只接受数字编号，防止SQL注入
            StringBuilder idList = new StringBuilder();
            // Builds a comma list of numbers only. For example, "3, 5,,7" becomes "3,5,7", since
            // blank parts are skipped and whitespace is trimmed.
            if (ids != null) {
                for (String part : ids.split(",")) {
                    String trimmed = part.trim();
                    if (trimmed.length() == 0) {
                        continue;
                    }
                    if (idList.length() > 0) {
                        idList.append(",");
                    }
                    // A part that is not a number throws NumberFormatException, which jumps to the
                    // catch block, so nothing is deleted and no notification is sent.
                    idList.append(Long.parseLong(trimmed));
                }
            }

            ContactCallsDbHelper ccdh = new ContactCallsDbHelper(context);
            // A null or all-blank input reaches this line with an empty id list.
            ccdh.deleteCalls("_id IN (" + idList + ")", null);

            notifyChanged();
        } catch (Exception e) {
            Logger.error("CallLogProvider.delete异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 查询最后一条应用通话记录链接.
     */
    public AppCallRecord queryLastLink() {
        // 联系人
        AppCallRecord acr = null;
        Cursor cursor = null;
        SQLiteDatabase rdb = null;
        try {
            // Unlike the other readers, this logs an empty message before the query.
            Logger.info("");

            String[] columns = new String[]{
                    "_id",
                    "call_id",
                    "date"
            };

            CallsLinkDbHelper cldh = new CallsLinkDbHelper(context);
            // Reads the link row with the highest _id, limited to one row.
            cursor = cldh.queryLinks(
                    columns,
                    null,
                    null,
                    "_id DESC", // 联系编号 倒序
                    "1",
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // call_id holds the _id of a row in the calls table, as passed to
                    // clearAndInsertLink.
                    long callId = cursor.getLong(cursor.getColumnIndex("call_id"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));

                    // new AppCallRecord
                    acr = new AppCallRecord();
                    acr.setId(id);
                    acr.setCallId(callId);
                    acr.setDate(date);
                }
            }
        } catch (Exception e) {
            Logger.error("CallLogProvider.queryLastLink异常：");
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {

                }
            }

            try {
                if (rdb != null && rdb.isOpen()) {
                    rdb.close();
                }
            } catch (Exception ex) {

            }
        }

        // Returns null when there is no link row or the read fails.
        return acr;
    }

    /**
     * 单记录连接，新建之前需要先删除所有
     *
     * @param callId 应用通话记录编号
     * @param dateMs 应用通话记录呼叫时间（单位：毫秒）
     */
    public long clearAndInsertLink(long callId, long dateMs) {
        // Stays -1 if either step throws. If the delete succeeds but the insert fails, the table
        // is left empty.
        long id = -1;
        try {
            CallsLinkDbHelper cldh = new CallsLinkDbHelper(context);
            // 先删除
            cldh.deleteAllLinks();
            // 再新建
            id = cldh.insertLink(callId, dateMs);
        } catch (Exception e) {
            Logger.error("CallLogProvider.clearAndInsertLink异常：");
            Logger.error(e.getMessage(), e);
        }
        return id;
    }

    /**
     * 删除所有链接
     **/
    public void clearLink() {
        try {
            CallsLinkDbHelper cldh = new CallsLinkDbHelper(context);
            // 删除
            cldh.deleteAllLinks();
        } catch (Exception e) {
            Logger.error("CallLogProvider.clearLink异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 更新链接时间
     */
    public void updateLinkDate(long id, long dateMs) {
        try {
            ContentValues values = new ContentValues();
            values.put("date", dateMs);

            CallsLinkDbHelper cldh = new CallsLinkDbHelper(context);
            // Binds the id as a selection argument instead of concatenating it. Only the date
            // column changes, and no row is updated if the id does not exist.
            cldh.updateLinks(values
                    , "_id = ?",
                    new String[]{Long.toString(id)});

        } catch (Exception e) {
            // The logged method name differs from this method's name.
            Logger.error("CallLogProvider.updateAllDateLink异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Called after each write to the calls table. A new daemon thread is started per change, so
     * the writing caller does not wait for dispatch, and a pending dispatch does not keep the
     * process alive.
     */
    protected void notifyChanged() {
        Thread thread = new Thread(new DispatchChangedTask(this));
        thread.setDaemon(true);
        thread.start();
    }

    public void addListener(ChangeListener listener) {
        // The list is created lazily. Duplicates are rejected through contains, which compares
        // with equals, so adding the same listener twice registers it once.
        if (listeners == null) {
            listeners = new ArrayList<ChangeListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener l) {
        // Does nothing when no listener was ever added.
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * Callback for changes to the calls table; it is given no details of which rows changed.
     */
    public interface ChangeListener {
        void onChanged();
    }

}
