/*
 * Shows a pull-to-refresh list of users under shortcut rows, filled first from a local database
 * cache and then page by page from the server, and lets the user play voice clips, open profiles,
 * follow users and start calls. initDatabase builds the adapter and starts RefreshListTask;
 * pull-to-refresh and reaching the last row call reloadFirstPage or loadNextPage, which go through
 * loadPage to start LoadDataTask along with the count and preload tasks. Lists built by background
 * tasks reach the adapter only through a MSG_UPDATE_LIST message to UiHandler, which swaps the
 * list, re-inserts the native ad row and redraws. The page counter, queryTime and the footer's
 * loading flag are shared by these paths, and currentUser is shared by voice playback and the
 * profile-review result.
 */
package com.selteza.app.activities;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.CountResponse;
import com.selteza.api.model.OnlineListResponse;
import com.selteza.api.model.OnlineUser;
import com.selteza.api.model.PublishListResponse;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.Apps;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.ad.AdItem;
import com.selteza.app.ad.NativeAdItem;
import com.selteza.app.act.hearts.AskchatActivity;
import com.selteza.app.act.hearts.HeartbeatAdapter;
import com.selteza.app.act.hearts.LineCallOutActivity;
import com.selteza.app.act.hearts.ReviewUserActivity;
import com.selteza.app.act.hearts.vo.FooterItem;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.act.hearts.vo.MysteryLineHeader;
import com.selteza.app.act.hearts.vo.OnlineHeader;
import com.selteza.app.act.hearts.vo.ShortcutItem;
import com.selteza.app.data.DataListener;
import com.selteza.app.data.FlowerRecordMapper;
import com.selteza.app.data.vo.HeaderInfo;
import com.selteza.app.dialog.CallDialogs;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.media.AudioPlayer.MediaListener;
import com.selteza.app.orm.FunctionConfigTb;
import com.selteza.app.orm.Online;
import com.selteza.app.orm.dao.DaoMaster;
import com.selteza.app.orm.dao.DaoSession;
import com.selteza.app.orm.dao.OnlineDao;
import com.selteza.app.orm.dao.PublishDao;
import com.selteza.app.util.AdStatistics;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.InputMethodUtil;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.config.FeatureKeys;
import com.selteza.common.widget.pulltorefresh.PullToRefreshBase;
import com.selteza.common.widget.pulltorefresh.PullToRefreshLayout;
import com.selteza.common.widget.pulltorefresh.PullToRefreshListView;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Activity that is the list's click, voice-playback, pull-to-refresh, last-row and native-ad
 * listener all at once, so every callback works on the same fields.
 */
public class HeartbeatActivity extends BaseActivity2
		implements OnClickListener, OnItemClickListener,
		HeartbeatAdapter.UserClickListener, MediaListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener,
		IFLYNativeListener {
	private static final String TAG = "Main";
	private static final int REQUEST_LINE_CALL_OUT = 1;
	private static final int REQUEST_REVIEW_USER = 2;
	/**
	 * The three MSG_ codes are the message kinds UiHandler acts on; any other code only reaches
	 * the base Handler.
	 */
	static final int MSG_LOAD_MORE = 17;
	static final int MSG_UPDATE_LIST = 18;
	static final int MSG_DIAL = 19;
	private static final int PAGE_SIZE = 50;

	/**
	 * Shared generator used to pick a fallback signature from defaultSigns for users whose own
	 * signature is empty.
	 */
	private static final Random random = new Random();

	// ------------------------------------------------------------------------

	PullToRefreshListView refreshListView;
	private ImageView lookMeImage;
	/**
	 * Set by FetchCountTask from the server's count response and shown as the description of the
	 * ask-chat shortcut.
	 */
	private long totalCount = 0;

	/**
	 * Holds the user whose voice clip is playing or whose profile was opened for review; stopVoice
	 * and each finished LoadDataTask reset it to null.
	 */
	private LookUserInfo currentUser;
	/**
	 * A UiHandler created in initViews; it holds the activity only weakly and runs every list
	 * update on the main thread.
	 */
	Handler handler;
	private HeartbeatAdapter adapter;
	private DataListener listener;
	private AudioPlayer voicePlayer;
	/** 功能：HeaderItem */
	private OnlineHeader onlineHeader;
	/** 功能：原生广告 */
	AdItem adItem;
	private IFLYNativeAd nativeAd;
	/** 功能：谜一样对话的Header */
	private MysteryLineHeader mysteryLineHeader;
	private FooterItem footerItem;
	/** 功能：谜一样对话 */
	private ShortcutItem mysteryLineItem;
	private ShortcutItem askChatItem;

	/**
	 * Either 1 or 2, chosen in initViews from the logged-in user's sex, and passed to
	 * OnlineHeader.getQueryCondition to build the server query.
	 */
	private int targetGender = 2;

	/**
	 * Timestamp sent with every page request, so all pages of one listing are queried against the
	 * same moment; it is renewed only when paging restarts from zero.
	 */
	private String queryTime;
	/**
	 * Number of pages that have returned at least one user since the last reset; the next request
	 * always asks for page + 1.
	 */
	private int page;
	/**
	 * Number of user rows the ad goes after (1 means right after the first user); 0 puts it just
	 * above the first user instead.
	 */
	private int adPosition = 1;
	/**
	 * Number of ads asked for in each nativeAd.loadAd call.
	 */
	private int adCount = 1;
	private String[] defaultSigns;

	private OnlineDao onlineDao;
	private PublishDao publishDao;
	private SQLiteDatabase db;
	private DaoMaster daoMaster;
	private DaoSession daoSession;

	// ------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_heartbeat);

		// Setup runs in order: initListeners needs the views from initViews, and initDatabase
		// posts through the handler that initViews creates. An exception in any step is logged and
		// the rest are skipped.
		try {
			initViews();
			initListeners();
			initDatabase();
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "Heartbeat-有聊";
	}

	@Override
	protected void onDestroy() {
		// The data listener is removed and pending handler messages and runnables are dropped, so
		// the delayed checkFlowerRecord call or a queued list update does not run after the screen
		// is gone.
		try {
			if (listener != null) {
				Apps.getInstance().dataManager.removeListener(listener);
			}

			voicePlayer.release();

			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}

		super.onDestroy();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		// Voice playback is stopped and the player released before leaving for another screen;
		// Activity's one- and two-argument startActivityForResult calls route through this
		// overload.
		stopVoice();
		voicePlayer.release();

		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		// Same as above for plain navigation, since Activity.startActivity(Intent) routes through
		// this two-argument overload.
		stopVoice();
		voicePlayer.release();

		super.startActivity(intent, options);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the user to the home screen instead of finishing this activity,
		// unless the current input method matches the given name, in which case the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !"iflytek_ime".equalsIgnoreCase(
						InputMethodUtil.getCurrentInputMethod(this))) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		LoginManager loginManager = LoginManager.getInstance();
		UserInfo2 user = null;

		if (loginManager.isLoggedIn()) {
			user = loginManager.getUserInfo();
		}

		// 检查当前用户性别
		int count;

		// Example: a logged-in user with sex 2 and no header info gives targetGender 1 and an
		// online-header count of 1 + 20 = 21; anyone else gives targetGender 2 and a count of 2 +
		// 20 = 22.
		targetGender = 2;

		if (user != null && user.getSex() == 2) {
			targetGender = 1;
			count = 1;
		} else {
			count = 2;
		}

		// 顶部Header初始化
		HeaderInfo headerInfo = Apps.getInstance().dataManager.getHeaderInfo();

		// Without header info from the data manager, a fixed 20 is added in its place, so the
		// count always ends up above 20.
		if (headerInfo == null) {
			count += 20;
		} else {
			count += headerInfo.getCount();
		}

		onlineHeader = new OnlineHeader();
		onlineHeader.setCount(count);
		onlineHeader.setTitle(getString(R.string.recent_online_txt));

		footerItem = new FooterItem();

		// Mystery Line
		mysteryLineItem = new ShortcutItem();
		mysteryLineItem.setIcon(R.drawable.ic_mysteryline_logo);
		mysteryLineItem.setTitle(getString(R.string.title_activity_mysteryline));
		mysteryLineItem.setTarget(MysterylineActivity.class);

		mysteryLineHeader = new MysteryLineHeader();

		// ASK Chat
		askChatItem = new ShortcutItem();
		askChatItem.setIcon(R.drawable.ic_askchat_logo);
		askChatItem.setTitle(getString(R.string.title_activity_askchat));
		askChatItem.setTarget(AskchatActivity.class);

		// Main Body

		lookMeImage = (ImageView) findViewById(R.id.look_me_img);

		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);

		// The first call returns the top (pull-down) loading layout and the second the bottom
		// (pull-up) one, and each gets its own labels.
		PullToRefreshLayout loadingLayout = refreshListView
				.getLoadingLayout(true, false);

		loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_top_pull));
		loadingLayout.setReleaseLabel(
				getString(R.string.pull_to_refresh_top_release));
		loadingLayout.setRefreshingLabel(
				getString(R.string.pull_to_refresh_top_refreshing));

		loadingLayout = refreshListView.getLoadingLayout(false, true);

		loadingLayout.setPullLabel(
				getString(R.string.pull_to_refresh_bottom_pull));
		loadingLayout.setReleaseLabel(
				getString(R.string.pull_to_refresh_bottom_release));
		loadingLayout.setRefreshingLabel(
				getString(R.string.pull_to_refresh_bottom_refreshing));

		// The handler and player must exist before initListeners and initDatabase run, since both
		// use them right away.
		handler = new UiHandler(this);
		voicePlayer = AudioPlayer.getInstance();
	}

	private void initDatabase() {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
				"online-db", null);

		// Both tables are created if they are absent, so the cache queries in loadOnlineList and
		// LoadDataTask have a table to read even on first launch.
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		onlineDao = daoSession.getOnlineDao();

		OnlineDao.createTable(db, true);

		publishDao = daoSession.getPublishDao();

		PublishDao.createTable(db, true);

		// The adapter starts with only headers and footer; RefreshListTask then fills it from the
		// cache, or has the first page loaded from the server when the cache holds no users.
		List<ListItem> items = buildListWithFooter();
		adapter = new HeartbeatAdapter(this, items);

		adapter.setUserClickListener(this);
		refreshListView.setAdapter(adapter);
		// Image loading pauses while the list is scrolling or flinging, and scroll events are
		// still passed on to HeartbeatScrollListener.
		refreshListView.setOnScrollListener(
				new PauseOnScrollListener(ImageLoaderProvider.getImageLoader(this),
						true, true, new HeartbeatScrollListener(this)));

		// Runs after the adapter is set, because it adds or removes the mystery-line rows directly
		// in the adapter's list.
		refreshHeaderItems();
		defaultSigns = getResources().getStringArray(R.array.default_sign_list);

		new RefreshListTask().execute();
		// The flower-record check is delayed by one second; onDestroy removes it if the screen
		// closes first.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Apps.getInstance().dataManager.checkFlowerRecord();
			}
		}, 1000);

		if (nativeAd == null) {
			nativeAd = new IFLYNativeAd(this, "IFLYTEK_AD_UNIT_ID_PLACEHOLDER",
					this);
		}

		// An empty ad row is made up front; insertAdIntoList places it only once an ad has arrived
		// and it reports ready.
		adItem = new AdItem();
	}

	private void initListeners() {
		// Type changes from the shared data manager are passed to onTypeChanged, which may reload
		// the list; onDestroy unregisters this listener.
		listener = new DataListener() {
			@Override
			public void onTypeChanged(int type) {
				HeartbeatActivity.this.onTypeChanged(type);
			}
		};

		Apps.getInstance().dataManager.addListener(listener);

		lookMeImage.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setOnLastItemVisibleListener(this);
	}

	// ------------------------------------------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results returned with RESULT_OK are handled; any other result is just passed on to
		// the base class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_LINE_CALL_OUT:
				// 获取回传的user
				String ackCode = data.getExtras().getString("ack_code");
				String ackDesc = data.getExtras().getString("ack_desc");
				LookUserInfo user = data.getExtras()
						.getParcelable("ack_user");
				String displayPhone = data.getExtras()
						.getString("ack_display");
				int flowerNum = data.getExtras().getInt("ack_flower_num", 0); // 赠花数

				// One result code opens a custom dialog whose cancel, system-call and charge
				// buttons get their own listeners; a second code runs the call-price flow again
				// through showCallDialog; any other code shows the returned description as a
				// toast.
				if ("800005".equals(ackCode)) {
					AlertDialog dialog = (new AlertDialog.Builder(this))
							.setCancelable(true).create();

					dialog.show();
					dialog.setContentView(R.layout.dlg_line_timeover);

					dialog.findViewById(R.id.dlg_cancel_btn).setOnClickListener(
							new TimeoverCancelListener(this, dialog));

					dialog.findViewById(R.id.sys_call_btn).setOnClickListener(
							new TimeoverCallListener(this, dialog, user,
									displayPhone, flowerNum));

					dialog.findViewById(R.id.charge_make_btn)
							.setOnClickListener(
									new TimeoverChargeListener(this, dialog));
				} else if ("500013".equals(ackCode)) {
					showCallDialog(user);
				} else {
					showToast(ackDesc);
				}

				break;

			case REQUEST_REVIEW_USER:
				boolean changed = data.getExtras().getBoolean("ack_changed",
						false);
				int attention = data.getExtras().getInt("ack_attention");

				// currentUser was set when the review screen opened; its attention value is
				// updated in place and the list redrawn without a reload. If a page load finished
				// meanwhile, currentUser is null and the change is not applied.
				if (changed && adapter != null && currentUser != null) {
					currentUser.setAttention(attention);
					currentUser = null;

					handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();
				}

				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.look_me_img:
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.print("用户未登录");
				// Visitors who are not logged in get a login prompt instead of the user screen;
				// the same check guards every user action below.
				showLoginPromptById(TAG, R.string.dlg_nologin);
			} else {
				startActivity(new Intent(this, UserActivity.class));
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			final ListItem item = (ListItem) parent
					.getItemAtPosition(position);
			Intent intent = null;

			// Row types, judged by the casts: 0 is a shortcut that opens its target screen, 4 asks
			// for more rows, 3 is a user row and 6 is the ad row.
			switch (item.getItemType()) {
			case 0:
				ShortcutItem shortcutItem = (ShortcutItem) item;
				intent = new Intent(this, shortcutItem.getTarget());
				startActivity(intent);
				break;

			case 4:
				handler.obtainMessage(MSG_LOAD_MORE).sendToTarget();
				break;

			case 3:
				if (!LoginManager.getInstance().isLoggedIn()) {
					LogUtil.print("用户未登录");
					showLoginPromptById(TAG, R.string.dlg_nologin);
				} else {
					LookUserInfo lItem = (LookUserInfo) item;

					if (lItem.isSelf() == 1) {
						intent = new Intent(this, UserActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(this, ReviewUserActivity.class);
						intent.putExtra("extra_user", lItem);
						intent.putExtra("extra_classname", this.getClass()
								.getName());

						// currentUser is set only after this call, because the
						// startActivityForResult override runs stopVoice, which clears
						// currentUser.
						startActivityForResult(intent, REQUEST_REVIEW_USER);
						currentUser = lItem;
					}
				}
				break;

			case 6:
				AdItem adView = (AdItem) item;

				if (adView != null && adView.isReady()) {
					adView.show(view);
				}
				break;

			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	/**
	 * 刷新回调
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		// A new first-page load starts only when no page load is running; otherwise the refresh
		// indicator is closed after 500 ms with no load.
		if (!footerItem.isLoading()) {
			reloadFirstPage();
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finishRefresh();
				}
			}, 500);
		}
	}

	@Override
	public void onLastItemVisible() {
		// Loading more is skipped while a pull-to-refresh or a page load is running.
		if (!refreshListView.isRefreshing() && !footerItem.isLoading()) {
			footerItem.startLoading();
			loadNextPage();
		}
	}

	public boolean canLoadMore() {
		return refreshListView.isRefreshing() || footerItem.isLoading();
	}

	public void onTypeChanged(int type) {
		try {
			// The header count is also the query and cache key, so a new value updates it and
			// triggers a list refresh; the same value does nothing.
			if (onlineHeader.getCount() != type) {
				onlineHeader.setCount(type);
				refreshListView.refresh();
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	// ------------------------------------------------------------------------

	@Override
	public void onUserClick(LookUserInfo user) {
		if (!LoginManager.getInstance().isLoggedIn()) {
			LogUtil.print("用户未登录");
			showLoginPromptById(TAG, R.string.dlg_nologin);
		} else if (user.isSelf() == 1) {
			showToast(R.string.dlg_call_self_1);
		} else {
			// Users with sex 2 get an options dialog whose choice goes to UserCallListener; anyone
			// else gets the line-call screen right away with no flowers.
			if (user.getSex() == 2) {
				CallDialogs.showCallOptionsDialog(HeartbeatActivity.this, user,
						new UserCallListener(this, user));
			} else {
				openLineCallOut(user, 0);
			}
		}
	}

	@Override
	public void onAttentionClick(LookUserInfo lookUserInfo) {
		try {
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.print("用户未登录");
				showLoginPromptById(TAG, R.string.dlg_nologin);
			} else if (lookUserInfo.isSelf() == 1) {
				showToast(R.string.dlg_oper_self);
			} else if (Apps.getInstance().dataManager.canAddAttention()) {
				placeCall(lookUserInfo);
			} else {
				com.selteza.app.widget.AlertDialog.Builder dialogBuilder = new com.selteza.app.widget.AlertDialog.Builder(
						this);

				dialogBuilder.setTitle(R.string.dlg_title_tip)
						.setMessage(R.string.dlg_each_attention).setCancelable(true)
						.setNeutralText(R.string.dlg_i_know)
						.setNegativeButton(R.string.dlg_cancel, null)
						.setPositiveButton(R.string.dlg_ok,
								new AddAttentionListener(this, lookUserInfo))
						.show();
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	@Override
	public void onUnfollowClick(LookUserInfo user) {
		if (!LoginManager.getInstance().isLoggedIn()) {
			LogUtil.print("用户未登录");
			showLoginPromptById(TAG, R.string.dlg_nologin);
		} else if (user.isSelf() == 1) {
			showToast(R.string.dlg_oper_self);
		} else {
			// Unfollowing always asks for confirmation; RemoveAttentionListener does the work on
			// OK.
			com.selteza.app.widget.AlertDialog.Builder dialogBuilder = new com.selteza.app.widget.AlertDialog.Builder(
					this);

			dialogBuilder.setTitle(R.string.dlg_title_tip)
					.setMessage(R.string.dlg_remove_attention)
					.setNegativeButton(R.string.dlg_cancel, null)
					.setPositiveButton(R.string.dlg_ok,
							new RemoveAttentionListener(this, user))
					.show();
		}
	}

	@Override
	public void onPlayVoice(LookUserInfo item) {
		try {
			// Tapping the clip of the user who is already playing stops it; any other tap stops
			// the current clip, clears its flags and starts the new user's clip.
			if (currentUser == item && voicePlayer.isPlaying()) {
				voicePlayer.stop();
			} else {
				stopVoice();

				currentUser = item;
				voicePlayer.play(item.getVoiceUrl(), this);
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	@Override
	public void onMediaPrepared() {
		try {
			if (currentUser != null) {
				currentUser.setPreparing(true);
				currentUser.setPlaying(false);
			}

			LogUtil.print("onMediaPrepare: " + currentUser);
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	@Override
	public void onMediaStart() {
		try {
			if (currentUser != null) {
				currentUser.setPreparing(false);
				currentUser.setPlaying(true);
			}

			LogUtil.print("onMediaStart: " + currentUser);
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	@Override
	public void onMediaStop() {
		try {
			if (currentUser != null) {
				currentUser.setPreparing(false);
				currentUser.setPlaying(false);
			}

			LogUtil.print("OnMediaStop: " + currentUser);
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	private void stopVoice() {
		if (voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}

		// Flags are cleared even when the player was not playing, since a clip may still have been
		// preparing.
		if (currentUser != null) {
			currentUser.setPreparing(false);
			currentUser.setPlaying(false);
		}

		LogUtil.print("doStopPlayVoice: " + currentUser);
		currentUser = null;
	}

	// ------------------------------------------------------------------------

	private void showCallDialog(final LookUserInfo user) {
		try {
			// When called off the main thread, the price dialog is posted to the UI handler; on
			// the main thread it is shown right away.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				if (handler != null) {
					handler.post(new CallPriceRunnable(this, user));
				}
			} else {
				checkCallPrice(user);
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	private void checkCallPrice(LookUserInfo user) {
		try {
			// The price dialog reports the user's choice to CallPriceListener, which is bound to
			// the same user.
			CallDialogs.showCallPriceDialog(HeartbeatActivity.this, true,
					new CallPriceListener(this,
							user));
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	private void openLineCallOut(LookUserInfo user, int flowerNum) {
		Intent intent = new Intent(this, LineCallOutActivity.class);

		// The class name and user go with the request so LineCallOutActivity can return the ack
		// extras read in onActivityResult.
		intent.putExtra("extra_className", getClass().getName());
		intent.putExtra("extra_user", user);
		intent.putExtra("extra_flower_num", flowerNum); // 赠花数
		startActivityForResult(intent, REQUEST_LINE_CALL_OUT);
	}

	final void placeCall(LookUserInfo user) {
		try {
			// The row is marked loading and redrawn before the request starts on a background
			// DaemonThread, so the row shows progress while PlaceCallRunnable works.
			user.setLoading(true);
			handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();

			new DaemonThread(new PlaceCallRunnable(this, user)).start();
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	final void requestCall(LookUserInfo user) {
		try {
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.print("用户未登录");
				showLoginPromptById(TAG, R.string.dlg_nologin);
			} else {
				// Same pattern as placeCall, but with a login check first and RequestCallRunnable
				// as the background work.
				user.setLoading(true);
				handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();

				new DaemonThread(new RequestCallRunnable(this, user)).start();
			}
		} catch (Exception ex) {
			LogUtil.printError(this, ex.getMessage(), ex);
		}
	}

	private void callWithGreeting(LookUserInfo user, String message,
			int flowerCount) {
		try {
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.print("用户未登录");
				showLoginPromptById(TAG, R.string.dlg_nologin);
			} else if (user.isSelf() == 1) {
				showToast(R.string.dlg_call_self_1);
			} else if (StringUtils.isEmpty(message)) {
				showToast("呼叫失败，请重新发起");
			} else {
				new DaemonThread(
						new GreetingCallRunnable(this, user, flowerCount, message)).start();
			}
		} catch (Exception ex) {
			LogUtil.printError(this, ex.getMessage(), ex);
		}
	}

	// ------------------------------------------------------------------------

	// --------------------------------------
	// 主界面数据加载部分
	// --------------------------------------

	private void reloadFirstPage() {
		// Restarting from page zero also renews queryTime, so the new listing is queried against
		// the current time.
		page = 0;
		queryTime = StringUtils.formatDate(new Date(),
				"yyyy-MM-dd HH:mm:ss");

		loadPage(page + 1);
	}

	private void loadNextPage() {
		// queryTime is renewed only if no page has loaded yet; later pages keep the timestamp of
		// the first so the listing stays stable while paging.
		if (page == 0) {
			queryTime = StringUtils.formatDate(new Date(),
					"yyyy-MM-dd HH:mm:ss");
		}

		loadPage(page + 1);
	}

	/**
	 * Loads one page from the server in the background and returns the whole list the adapter
	 * should show next, or null when the request failed.
	 */
	private class LoadDataTask
			extends
				AsyncTask<Integer, Void, List<ListItem>> {
		private Integer page;
		private List<ListItem> snapshot;

		@Override
		protected void onPreExecute() {
			// The adapter's list is copied on the UI thread before the task runs, so the
			// background work appends to its own copy and never changes the shown list.
			List<ListItem> current = adapter.getItems();
			snapshot = current == null ? null : new ArrayList<ListItem>(current);
		}

		@Override
		protected List<ListItem> doInBackground(Integer... params) {
			List<ListItem> items = null;

			try {
				if (params == null || params.length == 0) {
					LogUtil.print("LoadDataTask: params == null || params.length == 0");
					items = loadOnlineList(onlineHeader.getCount());
				} else {
					boolean succeed = false;

					page = params[0];

					// A page of zero or less, or no page at all, only reads the local cache for
					// the current header count.
					if (page <= 0) {
						LogUtil.print("LoadDataTask: _page <= 0");
						items = loadOnlineList(onlineHeader.getCount());
					} else {
						List<OnlineUser> users = null;

						int condition = OnlineHeader.getQueryCondition(
								onlineHeader.getCount(), 1, targetGender);
						int count = OnlineHeader.getQueryCondition(
								onlineHeader.getCount(), 2, 20);
						ApiClient client = new ApiClient();

						// The second query condition decides which server list is read: a value of
						// 20 reads the publish list, anything else the online list, each 50 rows
						// at a time from the shared queryTime.
						if (count == 20) {
							PublishListResponse response = client.fetchPublishPage(50, page,
									condition, queryTime);

							if ("000000".equals(response.getCode())) {
								// A page counter that has gone below zero is reset to zero before
								// the success below adds to it.
								if (HeartbeatActivity.this.page < 0) {
									HeartbeatActivity.this.page = 0;
								}

								users = response.getList();
								succeed = true;
							} else {
								// A failed response is handled by handleResult and leaves items
								// null, so the list is left as it was.
								handleResult(response,
										ApiMessages.ERROR_LOAD_ONLINE, TAG, true);
							}
						} else {
							OnlineListResponse response = client.fetchOnlinePage(50,
									page, condition, queryTime);
							if ("000000".equals(response.getCode())) {
								if (HeartbeatActivity.this.page < 0) {
									HeartbeatActivity.this.page = 0;
								}

								users = response.getList();
								succeed = true;
							} else {
								handleResult(response,
										ApiMessages.ERROR_LOAD_LIST, TAG, true);
							}
						}

						if (succeed && users != null) {
							List<Online> dbItems = null;
							List publishes = null;

							// The counter moves on only when the page held users, so an empty page
							// is asked for again next time.
							if (users.size() > 0) {
								HeartbeatActivity.this.page += 1;
							}

							// Page 1 starts a fresh list and rewrites the local cache. Later pages
							// append to a copy of the adapter's list, taken before the task ran,
							// after dropping its last item, which is expected to be the footer,
							// and the footer is added back at the end.
							if (page == 1) {
								items = buildHeaderList();

								// 仅第一页写入本地缓存
								dbItems = new ArrayList<Online>();

								if (count == 20) {
									publishes = new ArrayList();
								}
							} else {
								items = snapshot;

								if (items == null) {
									items = buildHeaderList();
								} else if (items.size() > 0) {
									// Example: a snapshot [shortcut, header, user, user, footer]
									// becomes [shortcut, header, user, user] here; new users are
									// appended and the footer is added back at the end.
									items.remove(items.size() - 1); // 移除底部的
								}
							}

							for (OnlineUser user : users) {
								LookUserInfo userInfo = FlowerRecordMapper
										.toLookUserInfo(user);

								// A user with no signature gets a random one from the default
								// list, or an empty string if that list is empty.
								if (StringUtils.isEmpty(userInfo.getSign())) {
									String sign = "";

									if (defaultSigns != null
											&& defaultSigns.length > 0) {
										sign = defaultSigns[random
												.nextInt(defaultSigns.length)];
									}

									userInfo.setSign(sign);
								}

								items.add(userInfo);

								if (dbItems != null) {
									Online online = FlowerRecordMapper.toOnline(
											user, onlineHeader.getCount());

									dbItems.add(online);
								}

								if (publishes != null) {
									publishes.add(FlowerRecordMapper
											.toPublish(user, condition));
								}
							}

							// The publish cache keeps only the newest first page for this
							// condition: matching rows are deleted, then the new rows inserted.
							// Nothing is deleted when condition is 0 or less. Cache errors are
							// logged and do not stop the list from showing.
							if (publishes != null) {
								try {
									List dbPublishes = null;

									if (condition > 0) {
										dbPublishes = publishDao
												.queryBuilder()
												.where(
														PublishDao.Properties.conditionProperty
																.eq(condition))
												.list();
									}

									if (dbPublishes != null
											&& dbPublishes.size() > 0) {
										publishDao
												.deleteInTx(dbPublishes);
									}

									if (publishes.size() > 0) {
										publishDao.insertInTx(publishes);
									}
								} catch (Exception ex) {
									LogUtil.printError(getBaseContext(),
											ex.getMessage(), ex);
								}
							}

							try {
								// The online cache is replaced the same way, keyed by the header
								// count; only page 1 creates dbItems, so later pages never touch
								// the cache.
								if (dbItems != null) {
									List<Online> dbOnlines = null;

									if (onlineHeader.getCount() > 0) {
										dbOnlines = onlineDao
												.queryBuilder()
												.where(
														OnlineDao.Properties.condition
																.eq(onlineHeader
																		.getCount()))
												.list();
									}

									if (dbOnlines != null
											&& dbOnlines.size() > 0) {
										onlineDao.deleteInTx(dbOnlines);
									}

									if (dbItems.size() > 0) {
										onlineDao.insertInTx(dbItems);
									}
								}
							} catch (Exception ex) {
								LogUtil.printError(getBaseContext(),
										ex.getMessage(), ex);
							}

							items.add(footerItem);
						}
					}
				}
			} catch (Exception ex) {
				LogUtil.printError(getBaseContext(), ex.getMessage(), ex);
			}

			return items;
		}

		@Override
		protected void onPostExecute(List<ListItem> result) {
			try {
				// A reload may replace the row objects, so the remembered user is dropped.
				currentUser = null;

				if (result != null) {
					handler.obtainMessage(MSG_UPDATE_LIST, result)
							.sendToTarget();
				}
			} catch (Exception e) {
				LogUtil.printError(getBaseContext(), e.getMessage(), e);
			} finally {
				// Runs in finally so the refresh indicator closes and the footer stops loading
				// even when the load failed and the list was left as it was.
				finishRefresh();
			}
		}

		@Override
		protected void onCancelled() {
			finishRefresh();
			super.onCancelled();
		}
	}

	// ------------------------------------------------------------------------

	private class RefreshListTask
			extends
				AsyncTask<Void, Void, List<ListItem>> {
		/**
		 * Builds the list from the local cache only, for the current header count.
		 */
		@Override
		protected List<ListItem> doInBackground(Void... params) {
			return loadOnlineList(onlineHeader.getCount());
		}

		@Override
		protected void onPostExecute(List<ListItem> result) {
			if (result != null) {
				handler.obtainMessage(MSG_UPDATE_LIST, result).sendToTarget();

				// 缓存中没有用户(只有标题和底部)时, 从服务端加载第一页
				if (result.size() == buildListWithFooter().size()) {
					refreshListView.refresh();
				}
			}
		}
	}

	// ------------------------------------------------------------------------

	private class PreloadPublishTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Fetches the first publish page for the current condition and stores it in the publish
		 * cache, replacing rows with the same condition; nothing is shown, and an empty or failed
		 * response leaves the cache as it was.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {
				int condition = OnlineHeader
						.getQueryCondition(onlineHeader.getCount(), 1,
								targetGender);
				ApiClient client = new ApiClient();
				PublishListResponse response = client.fetchPublishPage(50, 1,
						condition, queryTime);

				if ("000000".equals(response.getCode())) {
					if (response.getList() != null
							&& response.getList().size() > 0) {
						List publishes = new ArrayList();

						for (OnlineUser user : response.getList()) {
							publishes.add(FlowerRecordMapper.toPublish(
									user, condition));
						}

						List dbPublishes = null;

						if (condition > 0) {
							dbPublishes = publishDao.queryBuilder()
									.where(
											PublishDao.Properties.conditionProperty
													.eq(condition)).list();
						}

						if (dbPublishes != null && dbPublishes.size() > 0) {
							publishDao.deleteInTx(dbPublishes);
						}

						if (publishes.size() > 0) {
							publishDao.insertInTx(publishes);
						}
					}
				}
			} catch (Exception ex) {
				LogUtil.printError(getBaseContext(), ex.getMessage(), ex);
			}

			return null;
		}
	}

	// ------------------------------------------------------------------------

	private class FetchCountTask extends AsyncTask<Void, Void, Long> {
		@Override
		protected Long doInBackground(Void... params) {
			// -1 marks a failed or unsuccessful request, and onPostExecute then changes nothing.
			long result = -1;

			try {
				ApiClient client = new ApiClient();
				CountResponse response = client.getTotalCount();

				if ("000000".equals(response.getCode())) {
					totalCount = response.getCount();
					result = response.getCount();
				}
			} catch (Exception ex) {
				LogUtil.printError(getBaseContext(), ex.getMessage(), ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(Long result) {
			if (!result.equals(-1L)) {
				// The mystery-line shortcut gets a number from computeRetryDelay and the ask-chat
				// shortcut gets the server total, and a redraw is posted.
				mysteryLineItem.setDesc(computeRetryDelay());
				askChatItem.setDesc(totalCount);

				if (handler != null) {
					handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();
				}
			}
		}
	}

	// ------------------------------------------------------------------------

	private void finishRefresh() {
		// Closes both loading states at once: the top layout's last-updated time is set, the
		// pull-to-refresh ends, and the footer stops loading so onLastItemVisible can start the
		// next page.
		refreshListView.getLoadingLayout(true, false)
				.setLastUpdatedLabel(formatRefreshTime());
		refreshListView.onRefreshComplete();
		footerItem.stopLoading();
	}

	private String formatRefreshTime() {
		return StringUtils.formatDate(new Date(), "MM-dd HH:mm");
	}

	/**
	 * 按星期几计算显示数值
	 */
	private int computeRetryDelay() {
		int base = 500;
		int timeout = 4000;
		int increase = base;
		Random random = new Random();
		Calendar c = Calendar.getInstance(Locale.CHINA);
		// Calendar.DAY_OF_WEEK is 1 for Sunday, so this maps Monday to Saturday to 1 to 6 and
		// Sunday to 7. Example: Wednesday gives 3, so the result is 500 + 500 * 3 + 4000 plus a
		// random 0 to 999, that is 6000 to 6999; Sunday gives 8000 to 8999.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;

		if (dayOfWeek == 0) {
			dayOfWeek = 7;
		}

		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

		LogUtil.print("星期" + dayOfWeek + "，时间：" + formatter.format(c.getTime()));

		return base + increase * dayOfWeek + timeout
				+ random.nextInt(base + 500);
	}

	final void refreshHeaderItems() {
		try {
			FunctionConfigTb config = loadFunctionConfig(
					FeatureKeys.FEATURE_MYSTERY_LINE);

			// With a valid config the mystery-line rows are added if missing, and the row is
			// hidden when the subtitle is blank; without one, both rows are removed.
			if (isValid(config)) {
				mysteryLineItem.setIcon(R.drawable.ic_mysteryline_logo);
				mysteryLineItem.setTitle(config.getTitle());
				mysteryLineItem.setSubtitle(config.getSubtitle());

				if (StringUtils.isBlank(config.getSubtitle())) {
					mysteryLineItem.setVisible(false);
				} else {
					mysteryLineItem.setVisible(true);
				}

				if (!adapter.getItems().contains(mysteryLineHeader)) {
					// The header is put at index 0 first and the shortcut at index 0 after it, so
					// the shortcut ends up above its header, the same order as buildHeaderList.
					adapter.getItems().add(0, mysteryLineHeader);
				}

				if (!adapter.getItems().contains(mysteryLineItem)) {
					adapter.getItems().add(0, mysteryLineItem);
				}

			} else {
				adapter.getItems().remove(mysteryLineItem);
				adapter.getItems().remove(mysteryLineHeader);
			}

			if (handler != null) {
				handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();
			}

			// 如果广告为空，则重新开始加载广告.
			if (adItem == null || adItem.isEmpty()) {
				if (isFeatureOn(FeatureKeys.FEATURE_AD_REPLACE)) {
					if (nativeAd == null) {
						nativeAd = new IFLYNativeAd(this,
								"IFLYTEK_AD_UNIT_ID_PLACEHOLDER", this);
					}

					nativeAd.loadAd(adCount);

					// 复位(取消过期状态).
					if (adItem != null) {
						adItem.reset();
					}
				} else {
					// 如果广告被关闭，则从列表中移除.
					if (adItem != null) {
						adapter.getItems().remove(adItem);
					}
				}
			}
		} catch (Exception ex) {
			LogUtil.printError(Apps.getInstance(), ex.getMessage(), ex);
		}
	}

	/**
	 * Builds the fixed rows at the top of every list: the mystery-line shortcut and header when
	 * that feature is on, then the ask-chat shortcut and the online header.
	 */
	private List<ListItem> buildHeaderList() {
		List<ListItem> items = new ArrayList<ListItem>();

		if (isFeatureOn(FeatureKeys.FEATURE_MYSTERY_LINE)) {
			items.add(mysteryLineItem);
			items.add(mysteryLineHeader);
		}

		items.add(askChatItem);
		items.add(onlineHeader);

		return items;
	}

	private List<ListItem> buildListWithFooter() {
		List<ListItem> items = buildHeaderList();
		items.add(footerItem);

		return items;
	}

	/**
	 * Builds headers, cached users whose condition equals count, and the footer; a failed query is
	 * logged and yields headers and footer only.
	 */
	private List<ListItem> loadOnlineList(int count) {
		List<ListItem> items = buildHeaderList();

		try {
			List<Online> dbItems = onlineDao.queryBuilder()
					.where(OnlineDao.Properties.condition.eq(count)).list();

			if (dbItems != null && dbItems.size() > 0) {
				for (Online dbItem : dbItems) {
					if (dbItem != null) {
						items.add(LookUserInfo.fromOnline(dbItem));
					}
				}
			}
		} catch (Exception ex) {
			LogUtil.printError(this, ex.getMessage(), ex);
		}

		items.add(footerItem);

		return items;
	}

	private void loadPage(int page) {
		try {
			// The list is about to be rebuilt, so any playing clip is stopped and the player
			// released first.
			stopVoice();
			voicePlayer.release();

			if (StringUtils.isEmpty(queryTime)) {
				queryTime = StringUtils.formatDate(new Date(),
						"yyyy-MM-dd HH:mm:ss");
			}

			// Only a first-page load asks for a new ad, and only when the ad feature is on and the
			// current ad row is empty.
			if (page == 1 && isFeatureOn(FeatureKeys.FEATURE_AD_REPLACE)) {
				// 如果第一个广告为空，则重新开始加载广告.
				if (nativeAd == null) {
					nativeAd = new IFLYNativeAd(this,
							"IFLYTEK_AD_UNIT_ID_PLACEHOLDER", this);
				}

				if (adItem == null || adItem.isEmpty()) {
					nativeAd.loadAd(adCount);

					// 复位(取消过期状态).
					if (adItem != null) {
						adItem.reset();
					}
				}
			}

			LogUtil.print("look:" + onlineHeader.getCount() + ",page:"
					+ page + ",time:" + queryTime);

			// The page load, the total count and, when OnlineHeader.isFullPage is false for the
			// header count and 20, the publish preload run as separate tasks with no order between
			// them.
			new LoadDataTask().execute(page);

			new FetchCountTask().execute();

			if (!OnlineHeader.isFullPage(onlineHeader.getCount(), 20)) {
				new PreloadPublishTask().execute();
			}
		} catch (Exception e) {
			LogUtil.printError(this, e.getMessage(), e);
		}
	}

	/**
	 * Runs list updates, load-more requests and dial intents on the main thread; the activity is
	 * held by a weak reference so queued messages do not keep a destroyed screen alive.
	 */
	static class UiHandler extends Handler {
		private WeakReference<HeartbeatActivity> activityRef;

		UiHandler(HeartbeatActivity activity) {
			activityRef = new WeakReference<HeartbeatActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity has been collected are dropped.
			if (activityRef == null || activityRef.get() == null) {
				return;
			}

			HeartbeatActivity activity = activityRef.get();

			try {
				switch (msg.what) {
				case MSG_LOAD_MORE:
					if (activity.refreshListView != null
							&& activity.footerItem != null) {
						// The same guard as onLastItemVisible: no new page starts while a
						// pull-to-refresh or a page load is running.
						if (!activity.refreshListView.isRefreshing()
								&& !activity.footerItem.isLoading()) {
							activity.footerItem.startLoading();
							activity.loadNextPage();
						}
					}

					break;

				case MSG_DIAL:
					if (msg.obj != null) {
						String phone = (String) msg.obj;
						// The dialer opens with the number filled in; the call is not placed.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + phone));

						activity.startActivity(intent);
					} else {
						LogUtil.printErrorMessage("UI_ACTION_DIAL: display parameter is null.");
					}
					break;
				case MSG_UPDATE_LIST:
					if (activity.adapter != null) {

						List<ListItem> items = null;

						// A message with a list replaces the adapter's rows; one without just
						// redraws the current rows. Either way the ad row is placed again first.
						if (msg.obj != null) {
							items = (List<ListItem>) msg.obj;
							activity.adapter.setItems(items);
						}

						activity.insertAdIntoList();
						activity.adapter.notifyDataSetChanged();
					}

					break;
				}

				super.handleMessage(msg);
			} catch (Exception ex) {
				LogUtil.printError(activity, ex.getMessage(), ex);
			}
		}
	}

	private void insertAdIntoList() {
		// 如何填充：
		// 尽量在第n个头像后面填充，而且此时优先选择在前一个头像的下面填充
		// 如果目标位置到列表头部或底部的之间都没有头像，则就近填充在头部或底部

		int earlierPos = -1, latterPos = -1;
		int sum = 0;
		boolean inserted = false;

		// Nothing happens when there is no list, no ready ad, or the ad feature is off.
		if (adapter.getItems() == null || adItem == null || !adItem.isReady()
				|| !isFeatureOn(FeatureKeys.FEATURE_AD_REPLACE)) {
			return;
		}

		// The ad is removed first so each call places it anew and it never shows twice.
		adapter.getItems().remove(adItem);

		for (int i = 0; i < adapter.getItems().size(); i++) {
			if (adapter.getItems().get(i) == null) {
				continue;
			}
			if (((ListItem) adapter.getItems().get(i))
					.getItemType() == 3) {
				// earlierPos always points just below the most recent user row (type 3) seen so
				// far.
				earlierPos = i + 1; // 前一个用户的下一条.
				sum += 1;
			}

			// Example: with adPosition 1 and rows [shortcut, header, user, user, footer], the
			// first user at index 2 gives earlierPos 3 and sum 1, so the ad goes in at index 3,
			// right below that user, and its position field is 4.
			if (sum == adPosition && earlierPos > -1) {
				if (earlierPos >= adapter.getItems().size()) {
					// 放列表最后，footer的上一条.
					int pos = adapter.getItems().size() - 1;

					adItem.position = pos + 1;
					adapter.getItems().add(pos, adItem);
				} else {
					adItem.position = earlierPos + 1;
					adapter.getItems().add(earlierPos, adItem);
				}

				inserted = true;
				break;
			} else if (adPosition == 0 && earlierPos > -1) {
				if (earlierPos >= adapter.getItems().size()) {
					// 放列表最后，footer的上一条.
					int pos = adapter.getItems().size() - 1;

					adItem.position = pos + 1;
					adapter.getItems().add(pos, adItem);
				} else {
					// When adPosition is 0, the ad goes in just above the first user row found
					// instead of below it.
					int pos = earlierPos - 1;

					if (pos < 0) {
						pos = 0;
					}

					adItem.position = pos + 1;
					adapter.getItems().add(pos, adItem);
				}

				inserted = true;
				break;
			}
		}

		// With no user rows, the ad goes above the last row, which is the footer in lists built
		// here.
		if (!inserted) {
			int pos = adapter.getItems().size() - 1;

			adItem.position = pos + 1;
			adapter.getItems().add(pos, adItem);
		}
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> ads) {
		LogUtil.print("[AD]Native AD Loaded.");

		AdStatistics.record(true, null);

		// An empty ad list counts as a failure; otherwise only the first ad is used and it is
		// placed into the shown list at once.
		if (ads == null || ads.size() <= 0) {
			if (adItem == null) {
				adItem = new AdItem();
			}

			adItem.markFailed();
		} else {
			if (adItem == null) {
				adItem = new AdItem();
			}

			adItem.setNativeAd(new NativeAdItem(ads.get(0)));

			if (adapter.getItems() != null) {
				insertAdIntoList();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAdFailed(AdError error) {
		LogUtil.printErrorMessage("[AD]Load Native AD Fail, code:"
				+ error.getErrorCode() + ", desc:"
				+ error.getErrorDescription());

		// Each failure is recorded with its error code, and the ad row is marked failed so the
		// next first-page load or header refresh asks again.
		AdStatistics.record(false, "" + error.getErrorCode());
		if (adItem == null) {
			adItem = new AdItem();
		}

		adItem.markFailed();
	}
}
