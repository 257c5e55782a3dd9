/*
 * Shows a paged, pull-to-refresh list of flower records fetched from an API, with a footer item
 * kept as the last entry. A pull-down refresh resets pageIndex and loads page 1, while reaching
 * the last item or tapping the footer loads pageIndex + 1. Each load runs LoadDataTask: it copies
 * the adapter items on the main thread, then fetches, maps and sorts the page in the background.
 * It hands the combined list to RecordHandler through MSG_UPDATE_LIST, which replaces the adapter
 * items. The footer's loading flag keeps loads from overlapping and is cleared in onLoadComplete.
 * Tapping a record opens ReviewUserActivity for that user, asking for login first if needed.
 */
package com.selteza.app.act.hearts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.ApiResponse;
import com.selteza.api.model.FlowerRecordData;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.FlowerRecordInfo;
import com.selteza.app.act.hearts.vo.FooterItem;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.activities.UserActivity;
import com.selteza.app.data.FlowerRecordMapper;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.common.widget.pulltorefresh.PullToRefreshBase;
import com.selteza.common.widget.pulltorefresh.PullToRefreshLayout;
import com.selteza.common.widget.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 鲜花记录列表页面
 */
public class FlowerRecordActivity extends BaseActivity2 implements View.OnClickListener, 
		AdapterView.OnItemClickListener, RecordListAdapter.AdapterCallback, 
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Message codes handled by RecordHandler: MSG_LOAD_MORE starts the next page load, and
	 * MSG_UPDATE_LIST swaps in the list carried in obj, or only redraws when obj is null.
	 */
	private static final int MSG_LOAD_MORE 		= 17;
	private static final int MSG_UPDATE_LIST 	= 18;

	private static final String ATTENTION_LIST_TAG		= "AttentionList";

	/** 查看userInfo的请求码 */
	private static final int REQUEST_CODE_REVIEW_USER		= 2;

	/**
	 * Sent to fetchFlowerRecords as the number of records per page.
	 */
	private static final int PAGE_SIZE 			= 20;// 列表每页列表大小
	
	private TextView 		titleText;
	private ImageView 		lookMeImg;
	
	// 刷新列表
	PullToRefreshListView 	refreshListView;
	private Handler 		handler;
	
	private RecordListAdapter	adapter;
	private FooterItem 			footerItem;
	/**
	 * Record whose user page was opened from onItemClick; it is cleared when a result reports a
	 * change, and after every load finishes.
	 */
	private FlowerRecordInfo 	pendingInfo;
	/** 当前页码 */
	private int	 				pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flower_record_list);

		// Setup failures are logged instead of crashing onCreate, so any view not yet assigned
		// stays null.
		try {
			initViews();
			initData();

		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}
	}
	
	@Override
	public String getPageTitle() {
		return "FlowerRecore-鲜花记录";
	}

	@Override
	protected void onDestroy() {
		try {
			// 清空消息
			if (handler != null) {
				// Drops queued load and update messages and delayed runnables, so none of them run
				// against a destroyed activity.
				handler.removeCallbacksAndMessages(null);
			}

		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}

		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		footerItem = new FooterItem();
		titleText = (TextView) findViewById(R.id.act_title);
		lookMeImg = (ImageView) findViewById(R.id.look_me_img);
		lookMeImg.setVisibility(View.VISIBLE);
		lookMeImg.setOnClickListener(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		// The (true, false) layout gets the pull-down refresh labels; the later (false, true) call
		// gets the pull-up load-more labels.
		PullToRefreshLayout refreshLayout = refreshListView.getLoadingLayout(true, false);
		refreshLayout.setPullLabel(getString(R.string.pull_to_refresh_top_pull));// 下拉刷新
		refreshLayout.setReleaseLabel(getString(R.string.pull_to_refresh_top_release));// 释放开始刷新
		refreshLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_top_refreshing));
		// 设置PullToRefreshListView下方表现形式
		refreshLayout = refreshListView.getLoadingLayout(false, true);
		refreshLayout.setPullLabel(getString(R.string.pull_to_refresh_bottom_pull));// 上拉加载更多
		refreshLayout.setReleaseLabel(getString(R.string.pull_to_refresh_bottom_release));// 释放开始加载
		refreshLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_bottom_refreshing));
		
		// Created here rather than in initData because initData posts to it straight away.
		handler = new RecordHandler(this);
	}
	
	/**
	 *  初始化数据，设置界面
	 */
	private void initData() {
		titleText.setText(R.string.act_title_flower_record);

		// Hidden again after initViews made it visible, so the look-me button does not show on
		// this page.
		lookMeImg.setVisibility(View.GONE);

		// The adapter starts with only the footer item until a load delivers records.
		List<ListItem> list = getInitialList();
		adapter = new RecordListAdapter(this, list);
		adapter.setCallback(this);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderProvider.getImageLoader(this), true, true));
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setOnLastItemVisibleListener(this);

		// Runs EventBannerWebViewClient on the main thread 1000 ms after setup.
		handler.postDelayed(new EventBannerWebViewClient(this), 1000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			boolean aChanged = data.getExtras()
					.getBoolean("ack_changed", false);
			data.getExtras().getInt("ack_attention");
			// When the user page reports ack_changed, a MSG_UPDATE_LIST with no list is sent, so
			// the handler only calls notifyDataSetChanged on the current items.
			if (aChanged && adapter != null && pendingInfo != null) {
				pendingInfo = null;
				final Message msg = handler.obtainMessage(MSG_UPDATE_LIST);
				msg.sendToTarget();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 切换界面
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.look_me_img:// 跳转到详情
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.logInfo("用户未登录");
				this.showLoginPromptById(ATTENTION_LIST_TAG, R.string.dlg_nologin);
				return;
			}

			Intent intent = new Intent(this, UserActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 跳转到用户详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			ListItem item = (ListItem)parent.getItemAtPosition(position);
			// Type 3 rows are cast to FlowerRecordInfo and open the user page; type 4 is the
			// footer and asks for the next page.
			switch (item.getItemType()) {
			case 3:
				if (!LoginManager.getInstance().isLoggedIn()) {
					LogUtil.logInfo("用户未登录");

					this.showLoginPromptById(ATTENTION_LIST_TAG, R.string.dlg_nologin);
					return;
				}
				FlowerRecordInfo info = (FlowerRecordInfo)item;
				LookUserInfo meta = new LookUserInfo();
				meta.setUserId(info.getUserId());
				meta.setNickname(info.getNickname());
				meta.setAvatarUrl(info.getAvatarUrl());
				// Remembered so onActivityResult can tell that a result belongs to a record that
				// was opened.
				pendingInfo = info;
				
				Intent intent = new Intent(this, ReviewUserActivity.class);
				intent.putExtra("extra_user", meta);
				intent.putExtra("extra_classname", this.getClass().getName());
				intent.putExtra("extra_friendly_tip", true);
				
				startActivityForResult(intent, REQUEST_CODE_REVIEW_USER);
				break;
				
			case 4:// 点击加载更多

				// Goes through the handler, which checks again for a running refresh or load
				// before loading the next page.
				Message msg = handler.obtainMessage(MSG_LOAD_MORE);
				msg.sendToTarget();
				break;
			}

		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// While a load-more is running, the refresh is put off by posting RefreshRunnable 500 ms
		// later rather than starting a second task at once.
		if (footerItem.isLoading()) {
			handler.postDelayed(new RefreshRunnable(this), 500);
		} else {
			refreshData();
		}
	}

	/**
	 * 触底重载
	 */
	@Override
	public void onLastItemVisible() {
		// Load-more is skipped during a pull refresh or a running load. The footer loading flag
		// is set here and cleared in onLoadComplete.
		if (!refreshListView.isRefreshing() && !footerItem.isLoading()) {
			footerItem.startLoading();

			loadNextPage();
		}
	}
	
	/**
	 * 本地无登录信息
	 */
	@Override
	public void onNotLoggedIn() {
		LogUtil.logInfo("用户未登录");
		this.showLoginPromptById(ATTENTION_LIST_TAG, R.string.dlg_nologin);
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// Setting this to 0 makes the request ask for page 1, which LoadDataTask treats as a fresh
		// list; pageIndex goes back up only if that page returns records.
		pageIndex = 0;
		loadPage(pageIndex + 1);
	}

	/**
	 * 加载下一页数据
	 */
	private void loadNextPage() {
		// Example: after two non-empty pages pageIndex is 2, so page 3 is requested; an empty page
		// leaves pageIndex as it is, so the same page is requested next time.
		loadPage(pageIndex + 1);
	}

	/**
	 * 加载完成
	 */
	private void onLoadComplete() {
		// Stamps the pull-down label with the finish time, ends the refresh animation and clears
		// the footer flag so later loads can start.
		refreshListView.getLoadingLayout(true, false).setLastUpdatedLabel(getUpdateTimeText());
		refreshListView.onRefreshComplete();

		footerItem.stopLoading();
	}

	/**
	 * 获取当前时间
	 */
	private String getUpdateTimeText() {
		// Current month-day and 24-hour time, shown as the last-updated label.
		return StringUtils.formatDate(new Date(), "MM-dd HH:mm");
	}

	/**
	 * 创建空列表
	 */
	private List<ListItem> createEmptyList() {
		return new ArrayList<ListItem>();
	}

	/**
	 * 获取初始列表
	 */
	private List<ListItem> getInitialList() {
		List<ListItem> list = createEmptyList();
		// 最后一条数据是加载项
		list.add(footerItem);
		
		return list;
	}

	/**
	 * 只含加载项的列表
	 */
	private List<ListItem> getEmptyListWithFooter() {
		// Returned by LoadDataTask for a bad page number, so the list is cut down to the footer
		// alone.
		List<ListItem> list = createEmptyList();
		// 加载按钮项
		list.add(footerItem);

		return list;
	}

	/**
	 * 加载数据
	 */
	private void loadPage(int page) {
		try {
			LogUtil.logInfo("page:" + page);
			// Each call starts a new LoadDataTask; an exception thrown by execute is only logged.
			new LoadDataTask().execute(page);
			
		} catch (Exception ex) {
			LogUtil.logException(this, ex.getMessage(), ex);
		}
	}


	/**
	 * 更新列表任务
	 */
	private class EmptyDataTask extends AsyncTask<Void, Void, List<ListItem>> {
		
		/**
		 * doInBackground yields null, so onPostExecute posts no update.
		 */
		@Override
		protected List<ListItem> doInBackground(Void... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(List<ListItem> list) {
			if (list != null) {
				final Message msg = handler.obtainMessage(MSG_UPDATE_LIST, list);
				msg.sendToTarget();
			}
		}
	}


	/**
	 * 异步加载数据
	 */
	private class LoadDataTask extends AsyncTask<Integer, Void, List<ListItem>> {
		/**
		 * _page is the requested page; snapshot is a copy taken on the main thread, so
		 * doInBackground never reads the live adapter list.
		 */
		private Integer _page = 0;
		private List<ListItem> snapshot;

		@Override
		protected void onPreExecute() {
			List<ListItem> current = adapter.getItems();
			snapshot = current == null ? null : new ArrayList<ListItem>(current);
		}

		@Override
		protected List<ListItem> doInBackground(Integer... params) {
			List<ListItem> list = null;
			try {
				// A missing or non-positive page number returns a footer-only list, which then
				// replaces every current item.
				if (params == null || params.length == 0) {
					LogUtil.logInfo("LoadDataTask: params == null || params.length == 0");
					
					return getEmptyListWithFooter();
				}

				_page = params[0];
				if (_page <= 0) {
					LogUtil.logInfo("LoadDataTask: _page <= 0");
					
					return getEmptyListWithFooter();
				}
				
				// 调用接口获取列表
				ApiClient apiClient = new ApiClient();
				ApiResponse response = apiClient.fetchFlowerRecords(PAGE_SIZE, _page);
				String rsCode = response.getCode();
		    	// Any code other than "000000" goes to handleResult and returns null, so no update
		    	// is posted and the current items stay.
		    	if (!"000000".equals(rsCode)) {
					//api 出错时
		    		handleResult(response, ApiMessages.DIALOG_TITLE_ERROR, ATTENTION_LIST_TAG, true);
					
					return list;
				}

		    	// 校正当前页码
				if (pageIndex < 0) {
					pageIndex = 0;
				}
				
				// 当前页数据
				List<FlowerRecordData> pageData = response.getFlowerRecords();
				// A null record list leaves list null, so nothing is posted, although
				// onLoadComplete still runs.
				if (pageData != null) {
					if (pageData.size() > 0) {
						// Only pages that bring records move pageIndex forward.
						pageIndex++;
					}
					
					// Page 1 starts a new list. Later pages extend a copy of the adapter's items,
					// taken before the task ran, after dropping its last entry (the footer).
					if (_page == 1) {// 刷新的时候
						list = createEmptyList();
					} else {
						list = snapshot;
						if (list == null) {
							list = createEmptyList();
						}
						// 移除最后一个项
						else if (list.size() > 0) {
							// Example: snapshot [r1..r20, footer] becomes [r1..r20], then page 2's
							// sorted records and the footer are added, giving 41 items for a full
							// page.
							list.remove(list.size()-1);
						}
					}
					
					List<ListItem> items = new ArrayList<ListItem>();
					for (FlowerRecordData item : pageData) {
						items.add(FlowerRecordMapper.map(item));
					}
					// sort first
					Collections.sort(items);
					// join
					list.addAll(items);
					// 末尾加上加载项
					list.add(footerItem);
				}
				
			} catch (Exception ex) {
				LogUtil.logException(getApplicationContext(), ex.getMessage(), ex);
			}
			
			return list;
		}

		@Override
		protected void onPostExecute(List<ListItem> list) {
			try {
				// Cleared after each load, so a later activity result no longer triggers an update
				// for a record opened earlier.
				pendingInfo = null;
				
				if (list != null) {
					final Message msg = handler.obtainMessage(MSG_UPDATE_LIST, list);
					msg.sendToTarget();
				}

			} catch (Exception ex) {
				LogUtil.logException(getApplicationContext(), ex.getMessage(), ex);
				
			} finally {
				// The finally block resets the footer flag and the refresh animation even if
				// posting the update throws.
				onLoadComplete();
			}
		}
		
		/**
		 * A cancelled task also calls onLoadComplete, so the footer's loading flag does not stay
		 * set.
		 */
		@Override
		protected void onCancelled() {
			// 完成
			onLoadComplete();

			super.onCancelled();
		}
	}

	/**
	 * 消息处理
	 */
	static class RecordHandler extends Handler {
		/**
		 * A weak reference, so queued messages do not keep a finished activity alive; messages
		 * that arrive after it is collected are dropped.
		 */
		private WeakReference<FlowerRecordActivity>	activityRef;

		RecordHandler(FlowerRecordActivity activity) {
			activityRef = new WeakReference<FlowerRecordActivity>(activity);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (activityRef == null || activityRef.get() == null) {
				return;
			}
			FlowerRecordActivity activity = activityRef.get();
			try {
				switch (msg.what) {
				case MSG_LOAD_MORE:
					if (activity.refreshListView == null 
						|| activity.footerItem == null) {
						break;
					}
					// Same guard as onLastItemVisible, checked again because another load may have
					// started before this message ran.
					if (activity.refreshListView.isRefreshing()
						|| activity.footerItem.isLoading()) {
						return;
					}
					activity.footerItem.startLoading();
					// 加载
					activity.loadNextPage();
					break;

				case MSG_UPDATE_LIST:
					if (activity.adapter == null) {
						break;
					}
					// 非空则替换
					if (msg.obj != null) {
						// A null obj, as sent from onActivityResult, skips the replacement and
						// only redraws.
						List<ListItem> list = (List<ListItem>)msg.obj;
						activity.adapter.updateItems(list);
					}
					
					// 更新数据
					activity.adapter.notifyDataSetChanged();
					break;
				}
				
				super.handleMessage(msg);
				
			} catch (Exception ex) {
				LogUtil.logException(activity, ex.getMessage(), ex);
			}
		}
	}
	
}
