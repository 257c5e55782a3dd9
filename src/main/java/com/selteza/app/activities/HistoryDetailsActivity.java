/*
 * Shows one contact's call history, given a phone number and optional name in the launching
 * intent's extras, and lets the user select entries for deletion. onCreate wires views, reads
 * extras, attaches listeners and starts CallDataTask, which off the UI thread merges system
 * call-log rows and app-stored rows for the number, sorts them and hands the list to the adapter.
 * Selection changes come back through updateMultiChoice, which switches between normal and
 * multi-choice mode, showing or hiding the top and bottom bars. The activity closes itself when
 * the extras lack a number, or when loaded records have all been removed.
 */
package com.selteza.app.activities;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.calllog.CallUtils;
import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人通话详单页面Activity
 */
public class HistoryDetailsActivity extends BaseActivity {

	/**
	 * Intent extra keys; callers must put at least the phone value, or initData finishes the
	 * activity.
	 */
	public static final String EXTRA_REVIEW_NAME = "DATA_REVIEW_NAME";
	public static final String EXTRA_REVIEW_PHONE = "DATA_REVIEW_PHONE";

	/**
	 * Package-private so CallDataTask can fill it in the background when blank; displayResults
	 * reads it after loading.
	 */
	String name; // 联系人名字
	private String phone; // 联系人号码

	/**
	 * Created in initData only when a phone number is present; stays null if the activity finishes
	 * early.
	 */
	com.selteza.app.calllog2.HistoryDetailsAdapter adapter;

	ImageButton backButton;// 后退
	private TextView usernameText; // 顶部用户名称
	private ListView callHistoryList; // 详细通话记录

	// 多选操作UI
	public boolean multiChoiceMode = false;
	private ViewGroup multiTopBar; // 多选顶部操作菜单
	private View multiCancelButton; // 多选操作--取消
	private View multiCheckAllButton; // 多选操作--全选/全不选
	private TextView multiChoiceTipText; // 选择个数提示
	private ViewGroup multiBottomBar; // 多选底部操作菜单
	private View multiDeleteButton; // 多选操作--删除
	/**
	 * Set once a load returns any entry, so updateMultiChoice can tell "deleted down to nothing"
	 * from "never had records".
	 */
	private boolean hasRecords = false;// 是否有通话记录(包括系统和App)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_details);

		// Order matters: initData uses views found by initViews, and bindListeners calls
		// adapter.setListener, so it needs the adapter initData creates. When initData finishes
		// early the adapter stays null, setListener throws, the catch logs it and the load task
		// never starts.
		try {
			initViews();
			initData();
			bindListeners();

			new CallDataTask().execute(phone);
		} catch (Exception ex) {
			Logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * 处理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed only in multi-choice mode; otherwise it falls through to the default
		// handling, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 多选模式下，按返回键，则取消多选模式
			if (multiChoiceMode) {
				this.cancelSelection();

				handled = true;
			}
		}

		return handled ? handled : super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		usernameText = (TextView) findViewById(R.id.info_username_text);
		callHistoryList = (ListView) findViewById(R.id.call_history_list);

		// 多选操作菜单
		multiTopBar = (ViewGroup) findViewById(R.id.history_multi_top_bar_layout);
		multiCancelButton = findViewById(R.id.history_multi_cancel_btn);
		multiCheckAllButton = findViewById(R.id.history_multi_check_all_btn);
		multiChoiceTipText = (TextView) findViewById(R.id.history_multi_choice_tip_txt);
		multiBottomBar = (ViewGroup) findViewById(R.id.history_multi_bottom_bar_layout);
		multiDeleteButton = findViewById(R.id.history_multi_del_btn);
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null || bundle.size() == 0) {
			Logger.verbose("HistoryDetailsActivity [Bundle]为空，退出。");
			this.finish();
		} else {
			this.name = bundle.getString(HistoryDetailsActivity.EXTRA_REVIEW_NAME);
			this.phone = bundle.getString(HistoryDetailsActivity.EXTRA_REVIEW_PHONE);
			if (StringUtils.isBlank(this.phone)) {
				Logger.verbose("HistoryDetailsActivity.DATA_REVIEW_PHONE [Bundle]为空，退出。");
				this.finish();
			} else {
				// Bars start hidden; updateMultiChoice shows them once something is checked.
				multiTopBar.setVisibility(View.GONE);
				multiBottomBar.setVisibility(View.GONE);

				// The title falls back to the raw number when no name was passed; displayResults
				// repeats this after the background name lookup.
				if (StringUtils.isBlank(name)) {
					usernameText.setText(this.phone);
				} else {
					usernameText.setText(this.name);
				}

				// Starts with no records; CallDataTask fills them in displayResults.
				adapter = new com.selteza.app.calllog2.HistoryDetailsAdapter(this, null);
				callHistoryList.setAdapter(adapter);
			}
		}
	}

	private void bindListeners() {
		backButton.setOnTouchListener(new HistoryDetailsBackTouchListener(this));
		backButton.setOnClickListener(new HistoryDetailsBackClickListener(this));
		callHistoryList.setOnItemClickListener(new HistoryDetailsItemClickListener(this));
		callHistoryList.setOnItemLongClickListener(new HistoryDetailsItemLongClickListener(this));

		// 注册多选模式选择框监听器
		adapter.setListener(new HistoryDetailsCheckedListener(this));

		multiCancelButton.setOnClickListener(new HistoryDetailsToggleClickListener(this));
		multiCheckAllButton.setOnClickListener(new HistoryDetailsSelectAllClickListener(this));
		multiDeleteButton.setOnClickListener(new HistoryDetailsDeleteListener(this));
	}

	/**
	 * 取消多选
	 */
	public void cancelSelection() {
		try {
			final com.selteza.app.calllog2.HistoryDetailsAdapter mAdapter = this.adapter;
			if(mAdapter == null){
				Logger.verbose("ContactHistoryDetailsAdapter为null，更新checked失败");
			} else {
				// Clears the read flag on every loaded entry, which this screen uses as its
				// checked state, then refreshes and reports a count of 0 so the bars hide.
				List<CallLogEntry> histories = mAdapter.getRecords();
				if(histories != null){
					for(CallLogEntry entry : histories){
						entry.setRead(false);
						Logger.info("id:"+entry.getId()+",name:"+entry.getName()+",number:"+entry.getNumber()+" 设置为false");
					}
					this.refreshList();
					this.updateMultiChoice(0);
				} else {
					Logger.verbose("ContactHistoryDetailsAdapter.getHistorys()为null，更新checked失败");
				}
			}
		} catch (Exception e) {
			Logger.error("通话记录取消选择异常.");
			Logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * 更新多项操作显示状态
	 * 
	 * @param checkedCount
	 */
	public void updateMultiChoice(int checkedCount) {
		// Finishes when records had been loaded but the adapter is now empty, e.g. after deleting
		// every selected entry.
		if (hasRecords && adapter.getCount() <= 0) {
			this.finish();
		} else {
			if (checkedCount > 0) {
				multiChoiceMode = true;
				Logger.info("count[" + checkedCount + "] > 0，显示多选操作菜单");

				String countText = "" + checkedCount;
				String message = this.getResources().getString(R.string.history_multi_choice_tip_txt);
				// The placeholder position is taken from the unformatted template, so the color
				// span starts where the count is inserted. For a template with "%s" at index 3 and
				// a count of 12, the span covers characters 3 to 5.
				int indexOfAt = message.indexOf("%s");
				message = String.format(message, countText);
				// SPANNABLE buffer type makes getText() return a Spannable the color span can be
				// applied to.
				multiChoiceTipText.setText(message, TextView.BufferType.SPANNABLE);
				Spannable msp = (Spannable) multiChoiceTipText.getText();
				msp.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.theme_color_1)), indexOfAt,
						indexOfAt + countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// 1: 多选模式
				tryRefreshList(1);

				if (multiTopBar.getVisibility() != View.VISIBLE) {
					multiTopBar.setVisibility(View.VISIBLE);
				}
				if (multiBottomBar.getVisibility() != View.VISIBLE) {
					multiBottomBar.setVisibility(View.VISIBLE);
				}
			} else {
				multiChoiceMode = false;
				Logger.info("count[" + checkedCount + "] <= 0，隐藏多选操作菜单");

				// 0: 普通模式
				tryRefreshList(0);

				multiTopBar.setVisibility(View.GONE);
				multiBottomBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Notifies the adapter only when its checkMode differs from the requested mode (1
	 * multi-choice, 0 normal), avoiding a redraw for every checkbox change within the same mode.
	 */
	private void tryRefreshList(int newMode) {
		if ((adapter != null && adapter.checkMode != newMode)) {
			Logger.info("tryRefreshList->刷新history_list成功,checkMode:" + newMode);

			adapter.notifyDataSetChanged();
		} else if(adapter == null){
			Logger.info("tryRefreshList->mAdapter为null，刷新history_list失败,checkMode:" + newMode);
		} else {
			Logger.info("tryRefreshList->mAdapter.mCheckMode未变化，不需要刷新history_list,checkMode:" + newMode);
		}
	}
	
	final void refreshList(){
		if (adapter != null){
			Logger.info("refreshList->刷新history_list成功");

			adapter.notifyDataSetChanged();
		} else {
			Logger.info("refreshList->mAdapter为null，刷新history_list失败");
		}
	}

	/**
	 * Runs the two queries on a background thread and delivers the merged list on the UI thread.
	 * It reads the activity's phone and name fields directly; the string passed to execute is not
	 * used.
	 */
	private class CallDataTask extends AsyncTask<String, Void, List<CallLogEntry>> {

		@Override
		protected List<CallLogEntry> doInBackground(String... params) {
			return loadCallRecords(params);
		}
		
		protected void onPostExecute(List<CallLogEntry> result) {
			displayResults(result);
		}
		
		/**
		 * Returns null, not an empty list, when the cursor is null or empty or the query throws;
		 * loadCallRecords skips a null result.
		 */
		private List<CallLogEntry> querySystemCalls(){
			Cursor sys_cursor = null;
			List<CallLogEntry> sys_historys = null;
			try {
				Logger.info("开始查询系统通话记录...");
				
				// Uses the call-log filter URI, so the provider matches on the number instead of a
				// selection clause.
				final Uri CONTENT_URI = Uri.parse("content://call_log/calls/filter/"+ MobileUtil.getTail11(phone));
				Logger.info(CONTENT_URI.toString());
				String[] projection = new String[]{
					Calls._ID,
					Calls.CACHED_NAME,
					Calls.NUMBER,
					Calls.TYPE,
					Calls.DATE,
					Calls.DURATION
				};
				sys_cursor = getContentResolver().query(CONTENT_URI, projection, null, null, "date DESC");
				
				Logger.info("系统通话记录查询完成.");
				if (sys_cursor != null && sys_cursor.moveToFirst()) {
					int _id_column_index = sys_cursor.getColumnIndex(Calls._ID);
					int name_column_index = sys_cursor.getColumnIndex(Calls.CACHED_NAME);
					int number_column_index = sys_cursor.getColumnIndex(Calls.NUMBER);
					int type_column_index = sys_cursor.getColumnIndex(Calls.TYPE);
					int date_column_index = sys_cursor.getColumnIndex(Calls.DATE);
					int duration_column_index = sys_cursor.getColumnIndex(Calls.DURATION);
					sys_historys = new ArrayList<CallLogEntry>();
					do {
						long id = sys_cursor.getLong(_id_column_index);
						String name = sys_cursor.getString(name_column_index);
						String number = sys_cursor.getString(number_column_index);
						int type = sys_cursor.getInt(type_column_index);
						long date = sys_cursor.getLong(date_column_index);
						long duration = sys_cursor.getLong(duration_column_index);

						// Numbers are normalized before storing so system entries are comparable
						// with the app's own entries.
						number = MobileUtil.normalizePhone(number);

						CallLogEntry sys_entry = new CallLogEntry();
						sys_entry.setId(id);
						sys_entry.setNumber(number);
						sys_entry.setName(name);
						sys_entry.setType(type);
						sys_entry.setDate(date);
						sys_entry.setDuration(duration);
						// System rows start unchecked, on SIM index 0 and not deleted.
						sys_entry.setRead(false);
						sys_entry.setSimIndex(0);
						sys_entry.setDeleted(false);
						sys_historys.add(sys_entry);
					} while (sys_cursor.moveToNext());
				}
			} catch (Exception ex) {
				Logger.error("CallDataTask.find_sys异常：");
				Logger.error(ex.getMessage(), ex);
			} finally {
				// Closed in finally so the cursor is released even when reading a row throws.
				if (sys_cursor != null) {
					sys_cursor.close();
				}
			}
			
			Logger.info("系统通话记录处理完成.共 "+(sys_historys==null?0:sys_historys.size())+" 条.");
			
			return sys_historys;
		}
		
		private List<CallLogEntry> queryAppCalls(){
			List<CallLogEntry> app_historys = null;

			try {
				Application context = HistoryDetailsActivity.this.getApplication();
				
				final CallLogProvider calllogs = CallLogProvider.getInstance(context);
				// Numbers of 11 or more digits match as a suffix, so "12345678901" also finds
				// "+8612345678901"; shorter numbers must match exactly.
				if(phone.length()>=11){
					app_historys = calllogs.query("number LIKE ?", new String[]{"%" + phone}, null, true);
				} else {
					app_historys = calllogs.query("number = ?", new String[]{phone}, null, true);
				}
			} catch (Exception e) {
				Logger.error("CallDataTask.find_app异常：");
				Logger.error(e.getMessage(), e);
			}
			
			Logger.info("APP通话记录处理完成.共 "+(app_historys==null?0:app_historys.size())+" 条.");
			
			return app_historys;
		}
		
		/**
		 * Never returns null: a failed or empty query contributes nothing, and an exception leaves
		 * whatever was added so far.
		 */
		protected List<CallLogEntry> loadCallRecords(String... param) {
			List<CallLogEntry> historys = new ArrayList<CallLogEntry>();
			
			try {
				// The contact name lookup runs here, off the UI thread, only when the caller
				// passed no name.
				if(StringUtils.isBlank(name)){
					name = CallUtils.getContactName(HistoryDetailsActivity.this, phone);
				}
				
				List<CallLogEntry> sys_historys = querySystemCalls();
				List<CallLogEntry> app_historys = queryAppCalls();

				if (sys_historys != null) {
					historys.addAll(sys_historys);
				}
				if (app_historys != null) {
					historys.addAll(app_historys);
				}
				// Final order comes from CallLogEntry's natural ordering, which overrides the
				// system query's "date DESC" sort.
				Collections.sort(historys);// 排序
			} catch (Exception ex) {
				Logger.error("CallDataTask.doInBackground异常：");
				Logger.error(ex.getMessage(), ex);
			}

			Logger.info("号码["+phone+"]通话记录处理完成.共 "+(historys==null?0:historys.size())+" 条.");
			
			return historys;
		}

		protected void displayResults(List<CallLogEntry> result) {
			try{
				if (StringUtils.isBlank(name)) {
					usernameText.setText(phone);
				} else {
					usernameText.setText(name);
				}

				// hasRecords is only ever set to true, never reset, so an empty reload keeps an
				// earlier true value.
				if(result != null && result.size()>0){
					hasRecords = true;
				}
				
				adapter.setRecords(result);
				adapter.notifyDataSetChanged();
			}catch(Exception ex){
				Logger.error("CallDataTask.onPostExecute异常：");
				Logger.error(ex.getMessage(), ex);
			}
		}
	}
}
