/*
 * Shows the merged call history list for TalkActivity. On creation it binds the ListView to the
 * adapter owned by the activity, starts CallDataTask and registers its listeners. CallDataTask
 * reads the system call log, keeping the newest row per getTail11 key up to CONTACT_HISTORY_LIMIT
 * keys, together with the app's own records and the entries on screen. It merges them by that key,
 * sorts, and trims to the limit, then on the UI thread puts the result into the adapter, switches
 * between list and empty layout, and reports the list to the application's dataManager. initViews
 * must run before loadHistory, and loadHistory sets callLogManager before bindListeners registers
 * on it; onDestroy removes what bindListeners added.
 */
package com.selteza.app.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selteza.app.BaseFragment;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog.CallUtils;
import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.data.AppCallRecord;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.GatedValue;
import com.selteza.app.util.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <tt>TalkHistoryFragment</tt> 是获取显示对讲通话记录的Fragment
 */
public class TalkHistoryFragment extends BaseFragment {

    private RelativeLayout emptyLayout;
    private ListView historyListView;
    /**
     * Set in loadHistory; bindListeners and onDestroy both use it, so both depend on loadHistory
     * having run first.
     */
    private CallLogProvider callLogManager;
    /**
     * Created once in bindListeners and registered on callLogManager; a non-null value is what
     * tells onDestroy to unregister it.
     */
    private CallLogProvider.ChangeListener dataChangeListener;
    /**
     * Registered with the application in bindListeners; onDestroy removes this same instance when
     * it is non-null.
     */
    private CD12530Application.SyncCallback appEventListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_talk_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The three setup steps share one try, so if initViews or loadHistory throws,
        // bindListeners never runs and no listeners are registered; onDestroy's null checks then
        // skip removal.
        try {
            Logger.error("[DEBUG]初始化TalkHistoryFragment~~~~");
            initViews();
            loadHistory();
            bindListeners();
        }catch (Exception e){
            Logger.error("onActivityCreated ->");
            Logger.error(e.getMessage(), e);
        }
    }


    @Override
    public void onDestroy() {
        // Both removals are guarded by the fields that bindListeners fills, so a fragment whose
        // setup failed early is torn down without touching the application or the provider.
        if(appEventListener != null){
            CD12530Application.getInstance().removeSyncListener(appEventListener);
        }

        if(dataChangeListener != null){
            // callLogManager is non-null here, because dataChangeListener is only assigned in
            // bindListeners, which runs after loadHistory has set it.
            callLogManager.removeListener(dataChangeListener);
        }
        super.onDestroy();
    }



    /**
     * 获取通话记录信息列表用于显示
     */
    final CallHistoryAdapter getAdapter() {
        // The adapter is read from the host activity on every call, including from CallDataTask's
        // background thread; once the fragment is detached, getActivity returns null and the call
        // throws, which the callers' catch blocks log.
        return ((TalkActivity) getActivity()).getContactAdapter();
    }

    /**
     * 查找页面控件
     */
    private void initViews() {
        // getView returns the view built in onCreateView, so this must run after it;
        // onActivityCreated provides that order.
        historyListView = (ListView) getView().findViewById(R.id.history_list);
        emptyLayout = (RelativeLayout) getView().findViewById(R.id.load_history_empty_layout);
    }

    /**
     * 加载通话记录数据
     */
    private void loadHistory() {
        historyListView.setAdapter(getAdapter());
        // Must be assigned before bindListeners, which adds the change listener to it.
        callLogManager = CallLogProvider.getInstance(getActivity().getApplication());

        // Runs before any data is loaded, so the page reflects whatever the adapter already holds;
        // updateResultList runs it again with the merged result.
        updateEmptyView();
        // true becomes params[0] in loadCallLogs and asks for the system call log to be read as
        // well.
        new CallDataTask().execute(true);
    }

    /**
     * <tt>CallDataTask</tt> 异步加载通话记录数据
     */
    class CallDataTask extends AsyncTask<Boolean, Boolean, List<CallLogEntry>> {
        final TalkHistoryFragment fragment = TalkHistoryFragment.this;

        @Override
        protected List<CallLogEntry> doInBackground(Boolean... params) {
            return loadCallLogs(params);
        }

        @Override
        protected void onPostExecute(List<CallLogEntry> callLogEntries) {
            // AsyncTask does not call onPostExecute on a cancelled task, so when
            // querySystemCallLogs cancels for an app call-back, the adapter keeps its previous
            // items.
            updateResultList(callLogEntries);
        }

        /**
         * 判断系统第一条通话记录是否是APP呼叫的，通过比较关联时间和通话时间、被叫号码
         */
        private boolean judgeFirstSysCallLogIsAppCall(CallLogEntry firstSysCall) {
            // result is never set to true; the match path returns true directly, so every other
            // path, including an exception, yields false.
            boolean result = false;
            if (firstSysCall != null) {
                try {
                    Logger.info("开始判断第一条系统通话记录是否为APP通话记录...");
                    CallLogProvider _appCallProvider =
                            CallLogProvider.getInstance(CD12530Application.getInstance());
                    AppCallRecord appCallRecord = _appCallProvider.queryLastLink();
                    // A null link means there is no app call to match, and the method answers
                    // false.
                    if (appCallRecord != null) {
                        Logger.info("APP通话记录关联不为空.");

                        //取提醒误差时间
                        long allowMiss = AppConfig.CONTACT_HISTORY_MISS;
                        //计算误差值
                        long distanceVal = Math.abs(appCallRecord.getLinkTime() - firstSysCall.getDate());
                        Logger.info("关联时间:" + appCallRecord.getLinkTime()
                                + ",系统通话记录最近一条的时间:" + firstSysCall.getDate()
                                + ",允许的时间误差值:" + allowMiss
                                + ",计算结果:" + distanceVal);

                        // Math.abs lets the system entry lie before or after the link time; e.g.
                        // with link time 5000 and allowance 1000, an entry dated 5600 gives 600
                        // and passes, while one dated 6200 gives 1200 and fails.
                        if (distanceVal <= allowMiss) {
                            CallLogEntry appEntry = _appCallProvider.queryById(appCallRecord.getRecordId());

                            // Only an app record whose duration is below zero qualifies, so a
                            // record that already holds a duration is left alone.
                            if (appEntry != null && appEntry.getDuration() < 0) {
                                Logger.info("APP通话记录不为空，并且时长小于0.");

                                // The test after this log is exact String equality between the app
                                // record's number and the normalized system number, so the same
                                // number written differently does not match.
                                Logger.info("系统最近通话记录号码:"+ firstSysCall.getNumber()
                                        +",APP最近通话记录号码:"+ appEntry.getNumber());

                                //电话号码相等,认为同一通电话
                                if (appEntry.getNumber().equals(firstSysCall.getNumber())) {
                                    // 清空APP的关联记录
                                    _appCallProvider.clearLink();
                                    // 更新APP通话记录通话时长
                                    _appCallProvider.updateDuration(appEntry.getId(),
                                            firstSysCall.getDuration());

                                    //删除系统通话记录对应的记录
                                    getActivity().getContentResolver().delete(
                                            CallLog.Calls.CONTENT_URI,
                                            CallLog.Calls._ID + " = " + firstSysCall.getId(),
                                            null);
                                    // By now the link is cleared, the app record holds the system
                                    // duration and the system row is deleted; returning true makes
                                    // querySystemCallLogs cancel the whole task.
                                    Logger.info("清空记录关联、更新APP记录通话时长、删除系统通话记录成功!判断结果:true.");
                                    return true;
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    Logger.error("judgeFirstSysCallLogIsAppCall异常：");
                    // An exception after some of the three updates have run still ends in false,
                    // so the caller keeps the system entry in its map.
                    Logger.error(e.getMessage(), e);
                }
                Logger.info("判断结果:" + result+".");
            }
            return result;
        }

        /**
         * 加载手机系统的通话记录
         */
        private HashMap<String, CallLogEntry> querySystemCallLogs(){
            // Stays null when the cursor is null or empty; a null return, also used on
            // cancellation, is treated by loadCallLogs as no system records.
            HashMap<String, CallLogEntry> _sysMap = null;
            Cursor _sysCursor = null;

            try{
                Logger.info("开始查询系统通话记录...");
                Uri uri = CallLog.Calls.CONTENT_URI;
                String[] columns = {CallLog.Calls._ID,
                        CallLog.Calls.CACHED_NAME, //存放到手机联系人的姓名
                        CallLog.Calls.NUMBER, //电话号码
                        CallLog.Calls.TYPE, //通话类型
                        CallLog.Calls.DATE,
                        CallLog.Calls.DURATION //通话时长
                };
                // DEFAULT_SORT_ORDER returns the newest call first, which the loop relies on: the
                // first row for each key is the one kept, and totalCount 1 is the latest call
                // checked against the app link.
                _sysCursor = getActivity().getContentResolver().query(uri,
                        columns,
                        null, //filter
                        null, //args
                        CallLog.Calls.DEFAULT_SORT_ORDER); //sort
                Logger.info("系统通话记录查询完成.");

                int totalCount = 0;
                if (_sysCursor != null && _sysCursor.moveToFirst()) {
                    // 记录所有值
                    _sysMap = new HashMap<String, CallLogEntry>();

                    do {
                        // Cancellation is checked on every row, so a long call log stops promptly;
                        // the finally block still closes the cursor after this return.
                        if (isCancelled()) {
                            Logger.info("CallDataTask任务已取消");
                            return null;
                        }

                        // Counted before the duplicate check, so only the very first row read ever
                        // reaches judgeFirstSysCallLogIsAppCall.
                        totalCount++;

                        String number = _sysCursor.getString(_sysCursor
                                .getColumnIndex(CallLog.Calls.NUMBER));
                        // Rows are keyed by getTail11 of the raw number, and loadCallLogs keys app
                        // and displayed entries the same way, so all three sources merge on this
                        // key.
                        String regNumber = MobileUtil.getTail11(number);

                        // A repeated key is an older call to the same number and is skipped;
                        // continue in a do-while still evaluates the while condition, so the
                        // cursor advances and the size limit is checked again.
                        if (_sysMap.containsKey(regNumber)) {
                            continue;
                        }

                        long id = _sysCursor.getLong(_sysCursor
                                .getColumnIndex(CallLog.Calls._ID));
                        String name = _sysCursor.getString(_sysCursor
                                .getColumnIndex(CallLog.Calls.CACHED_NAME));
                        int type = _sysCursor.getInt(_sysCursor
                                .getColumnIndex(CallLog.Calls.TYPE));
                        long date = _sysCursor.getLong(_sysCursor
                                .getColumnIndex(CallLog.Calls.DATE));
                        long duration = _sysCursor.getLong(_sysCursor
                                .getColumnIndex(CallLog.Calls.DURATION));

                        //获取未知号码字符串
                        String unkown = getString(R.string.history_unkown_number);

                        //标准化号码
                        String standardNum = MobileUtil.normalizePhone(number);

                        // A normalized number that is blank or one character long is replaced by
                        // the history_unkown_number text.
                        if (StringUtils.isBlank(standardNum) || standardNum.length() <= 1) {
                            //当前通话记录号码为空，或者是一位号码
                            standardNum = unkown;
                        }

                        if(StringUtils.isBlank(standardNum)){
                            standardNum = "";
                        }

                        //当前获取的通话记录的名称为空，并且号码不为空（未知号码不作匹配）
                        //查询通讯录是否存在此号码
                        if (StringUtils.isBlank(name)
                                && !StringUtils.isBlank(standardNum)
                                && !standardNum.equals(unkown)) {
                            // The contacts lookup runs on this background thread, at most once per
                            // kept row, and is skipped for the unknown-number text.
                            Logger.info("通话记录 id:" + id
                                    + ",number:" + standardNum+",没有获取到姓名，尝试从通讯录获取...");
                            //从系统通讯录获取联系人名称
                            name = CallUtils.getContactName(getActivity(),standardNum);
                        }

                        boolean isUnknow = false;

                        if (StringUtils.isBlank(name)) {
                            //名称为空，生成一个默认的未知号码的名称
                            GatedValue<String> buildUnknowResult = MobileUtil.buildUnknownName(
                                    getActivity(),
                                    standardNum
                            );
                            //是否根据默认规则生成名称
                            isUnknow = buildUnknowResult.isEnabled();
                            // buildUnknownName signals through isEnabled whether it produced a
                            // fallback; only then is the name replaced, and the same flag is
                            // stored by setDeleted.
                            if (buildUnknowResult.isEnabled()) {
                                name = buildUnknowResult.getValue();
                            }
                        }

                        // read is the checked flag in this list, so system entries start
                        // unchecked. Sim index 0 sends them through the case 0 branch when the list
                        // is next merged.
                        CallLogEntry entity = new CallLogEntry();
                        entity.setId(id);
                        entity.setNumber(standardNum);
                        entity.setName(name);
                        entity.setType(type);
                        entity.setDate(date);
                        entity.setDuration(duration);
                        entity.setRead(false);
                        entity.setSimIndex(0);
                        entity.setDeleted(isUnknow);

                        // The && short-circuits, so the app-call check and its database writes
                        // happen only for the first row.
                        if (totalCount == 1 //第一条系统通话记录（最新）
                                && judgeFirstSysCallLogIsAppCall(entity)) {
                            Logger.info("检测到系统通话记录是APP回拨引起的，不再处理本次更新.");
                            //取消任务
                            cancel(true);
                            // cancel(true) marks the task cancelled; loadCallLogs then returns at
                            // its next isCancelled check and onPostExecute is skipped.
                            return null;
                        }

                        // Reading stops once the map holds CONTACT_HISTORY_LIMIT distinct keys or
                        // the cursor runs out; e.g. with a limit of 50 and 200 rows for 60
                        // numbers, it stops at the row that adds the 50th key.
                        _sysMap.put(regNumber, entity);
                    } while (_sysMap.size() < AppConfig.CONTACT_HISTORY_LIMIT
                            && _sysCursor.moveToNext());
                }
            }catch (Exception e){
                // The catch does not reset _sysMap, so a failure mid-loop returns the entries
                // collected so far.
                Logger.error("CallDataTask.find_sys异常：");
                Logger.error(e.getMessage(), e);
            }finally {
                //关闭游标
                if(_sysCursor != null){
                    _sysCursor.close();
                }
            }

            Logger.info("系统通话记录处理完成.共 "
                    + (_sysMap==null?0:_sysMap.size())+" 条.");
            return _sysMap;
        }

        /**
         * 加载APP自身的通话记录
         */
        private HashMap<String, CallLogEntry> queryAppCallLogs(){
            // Its keys are compared with the system map's keys in loadCallLogs; a failure leaves
            // null, which the merge treats as no app records.
            HashMap<String, CallLogEntry> _appMap = null;

            try{
                //APP自身数据库通话记录
                _appMap = CallLogProvider.getInstance(
                        getActivity().getApplication()).queryByNumber();
            }catch(Exception e){
                Logger.error("CallDataTask.find_app异常：");
                Logger.error(e.getMessage(), e);
            }

            Logger.info("APP通话记录处理完成.共 "
                            + (_appMap==null?0:_appMap.size())+" 条.");
            return _appMap;
        }

        /**
         * 主要加载通话记录数据
         * 参数条件: 当上送为true时，会同时加载系统通话记录
         */
        protected List<CallLogEntry> loadCallLogs(Boolean... params) {
            List<CallLogEntry> _resultList = new ArrayList<CallLogEntry>();

            try {
                //非正常执行加载返回null
                if (isCancelled()) {
                    Logger.info("CallDataTask任务已取消");
                    return null;
                }

                // loadHistory always passes one value; with none, null is returned and reaches
                // updateResultList as the new item list.
                if (params.length <= 0) {
                    Logger.info("CallDataTask.execute参数为null");
                    return null;
                }

                HashMap<String, CallLogEntry> _sysMap = null;
                // When false, the system log is skipped, and case 0 below then keeps displayed
                // entries that no source returned.
                if (params[0]) {
                    //加载手机系统的通话记录
                    _sysMap = querySystemCallLogs();

                    //系统记录加载中可能已取消任务
                    if (isCancelled()) {
                        Logger.info("CallDataTask任务已取消");
                        return null;
                    }
                }

                //加载APP自身的通话记录
                HashMap<String, CallLogEntry> _appMap = queryAppCallLogs();

                Logger.info("开始加载&合并通话记录...");
                //合并APP与系统的通话记录
                HashMap<String, CallLogEntry> _joinMap = new HashMap<String, CallLogEntry>();
                // System entries go in first, so for a shared key they are the baseline that app
                // entries must beat.
                if( _sysMap != null) {
                    _joinMap.putAll(_sysMap);
                }

                if( _appMap != null) {
                    //遍历APP自身通话记录
                    for(Map.Entry<String, CallLogEntry> _entry: _appMap.entrySet()){
                        if (isCancelled()) {
                            Logger.info("CallDataTask任务已取消");
                            return null;
                        }

                        if (_joinMap.containsKey(_entry.getKey())) {
                            ///通话记录存在，比较通话时间
                            CallLogEntry _tempEntry = _joinMap.get(_entry.getKey());
                            // Strictly newer only: e.g. app date 2500 against system date 2000
                            // replaces it, while equal dates of 2000 keep the system entry.
                            if (_entry.getValue().getDate() > _tempEntry.getDate()) {
                                //仅当APP通话记录比已存在的更新，实体进行替换
                                _joinMap.put(_entry.getKey(), _entry.getValue());
                            }
                        }else{
                            //不存在，直接添加
                            _joinMap.put(_entry.getKey(),_entry.getValue());
                        }
                    }
                }

                //读取当前对象的内容，判断是否需要添加通话记录
                HashMap<String,CallLogEntry> _currentMap = new HashMap<String,CallLogEntry>();
                // If two displayed items share a key, the later one overwrites the earlier. The
                // list is read under the adapter's lock, so a delete (removeChecked) waits for it.
                synchronized (getAdapter()) {
                    if (getAdapter().getItems() != null) {
                        for (CallLogEntry _call : getAdapter().getItems()) {
                            if (isCancelled()) {
                                Logger.info("CallDataTask任务已取消");
                                return null;
                            }
                            _currentMap.put(MobileUtil.getTail11(_call.getNumber()), _call);
                        }
                    }
                }


                //遍历当前在页面上显示的联系人数据
                //判断是需要添加通话记录
                for (Map.Entry<String, CallLogEntry> _entry : _currentMap.entrySet()) {
                    if (isCancelled()) {
                        Logger.info("CallDataTask任务已取消");
                        return null;
                    }

                    //根据类别判断是否通话记录中存在
                    switch (_entry.getValue().getSimIndex()) {
                        // A match is copied into the displayed object, and that object replaces
                        // the merged one. The adapter therefore keeps its existing instances, and
                        // copySummaryFrom overwrites their fields.
                        case 0:
                            // A displayed case 0 entry with no merged match is dropped when the
                            // system log was read, and kept only when that read was skipped.
                            if (_joinMap.containsKey(_entry.getKey())) {
                                CallLogEntry _tmpEntry = _joinMap.get(_entry.getKey());
                                //根据默认类别，进行拷贝实体到当前联系人
                                _entry.getValue().copySummaryFrom(_tmpEntry);
                                //进行覆盖通话记录数据
                                _joinMap.put(_entry.getKey(), _entry.getValue());
                            }else if(!params[0]){
                                //添加当前联系人至通话记录
                                _joinMap.put(_entry.getKey(), _entry.getValue());
                            }
                            break;
                        // A displayed entry with sim index 1 is refreshed in place when its key
                        // was merged; without a match it is not carried into the result.
                        case 1:
                            //如果通话记录已经更新，进行替换操作
                            if (_joinMap.containsKey(_entry.getKey())) {
                                CallLogEntry _tmpEntry = _joinMap.get(_entry.getKey());
                                _entry.getValue().copySummaryFrom(_tmpEntry);
                                //进行覆盖通话记录数据
                                _joinMap.put(_entry.getKey(), _entry.getValue());
                            }
                            break;
                        // Displayed entries with any other sim index are neither copied nor
                        // carried over; only the merge output for their key remains.
                        default:
                            break;
                    }
                }

                //合并完成，加载至结果集
                _resultList.addAll(_joinMap.values());

                //数据合并完成，进行清理
                if (_sysMap != null) {
                    // The maps are cleared only after their values were copied into _resultList;
                    // clearing empties the maps, not the entries themselves.
                    _sysMap.clear();
                }
                if (_appMap != null) {
                    _appMap.clear();
                }
                if (_currentMap != null) {
                    _currentMap.clear();
                }
                if (_joinMap != null) {
                    _joinMap.clear();
                }

                //所有记录排序
                Collections.sort(_resultList);

                //超出显示记录数，进行处理
                if(_resultList.size() > AppConfig.CONTACT_HISTORY_LIMIT){
                    Logger.info("当前通话记录数:"+_resultList.size()
                                +",大于配置上限:"+AppConfig.CONTACT_HISTORY_LIMIT
                                +",移除超出记录");
                    // Removing from the end keeps lower indices valid; e.g. 53 entries with a
                    // limit of 50 removes indices 52, 51 and 50, keeping the first 50 in sorted
                    // order. The system read was capped, but app entries can push the total over
                    // the limit.
                    for(int i = _resultList.size() - 1; i >= AppConfig.CONTACT_HISTORY_LIMIT; i--){
                        //移除超出范围的数据
                        _resultList.remove(i);
                    }
                }
                Logger.info("加载&合并通话记录处理完成,显示 "+_resultList.size()+" 条记录.");
            }catch (Exception e){
                // _resultList is returned as it stands, so a failure before the merged values were
                // added yields an empty list rather than null.
                Logger.error("CallDataTask.doInBackground异常：");
                Logger.error(e.getMessage(), e);
            }

            Logger.info("通话记录处理完成.共 "
                    + (_resultList==null?0:_resultList.size())+" 条.");
            return _resultList;
        }

        /**
         * 数据转换完成，进行刷新UI
         *
         * @param logEntries 合并后的通话记录
         */
        protected void updateResultList(List<CallLogEntry> logEntries) {
            try {
                // Returns without touching the adapter, the empty view or dataManager, so a
                // cancelled load leaves the page as it was.
                if (isCancelled()) {
                    Logger.info("CallDataTask任务已取消");
                    return;
                }

                if (getAdapter() != null) {
                    getAdapter().setItems(logEntries);
                    getAdapter().notifyDataSetChanged();
                }

                // The same list set on the adapter is passed to reportItems, after the empty view
                // has been updated.
                updateEmptyView();
                //将数据交给数据管理器处理
                CD12530Application.getInstance()
                        .dataManager.reportItems(logEntries,new CallLogDataChangeListener(this));
            }catch (Exception e){
                // A failure here, e.g. inside setItems, also skips updateEmptyView and reportItems
                // for this result.
                Logger.error("CallDataTask.onPostExecute异常：");
                Logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 设置事件处理
     */
    private void bindListeners() {
        ((TalkActivity) getActivity()).setCallback(new OnHistoryChoiceListener(this));

        // The shared adapter is given a CheckedListener bound to this fragment, so check changes
        // reach TalkActivity's multi-choice tip.
        getAdapter().setListener(new CheckedListener(this));

        historyListView.setOnItemClickListener(new CallLogItemClickListener(this));
        historyListView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));



        // Created only once per fragment; onDestroy removes this same instance from
        // callLogManager.
        if (dataChangeListener == null) {
            dataChangeListener = new CallLogRefreshListener(this);
        }
        // callLogManager was set in loadHistory; called before it, this line would throw.
        callLogManager.addListener(dataChangeListener);


        if (appEventListener == null) {
            appEventListener = new ApplicationResumeListener(this);
        }
        // Registered on the application singleton, which outlives this fragment, so the removal in
        // onDestroy is needed to release it.
        CD12530Application.getInstance()
                .addSyncListener(appEventListener);

        //点击时，空白位置折叠键盘
        TalkTouchListener2 _touchListener = new TalkTouchListener2(this);
        //历史通话记录列表
        historyListView.setOnTouchListener(_touchListener);
        //空白区域范围
        emptyLayout.setOnTouchListener(_touchListener);
    }







    /**
     * Only redraws the adapter's current items and reads no call log, which is all
     * OnHistoryChoiceListener needs after changing read flags.
     */
    final void refreshList() {
        if(getAdapter() != null){
            Logger.info("refreshList->刷新history_list成功");
            getAdapter().notifyDataSetChanged();
        }else{
            Logger.info("refreshList->mAdapter为null，刷新history_list失败");
        }
    }
    /**
     * 处理联系人记录为空时，显示空白页面
     */
    private void updateEmptyView() {
        //当前联系人结果集不为null，并且个数大于0
        if (getAdapter() != null && !getAdapter().isEmpty()) {
            // A null adapter counts as empty; after each call exactly one of the list and the
            // empty layout is visible.
            historyListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            historyListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

}
