/*
 * Shows the share-for-rewards event screen: it fills its rows from cached share-time data and tips
 * held by the application's data manager, then asks the server for this user's share status on
 * background daemon threads. onCreate runs the setup steps in a fixed order inside one try block,
 * so an exception stops every later step. The row click listeners call back into onShareClick,
 * showToast and postShare, which build a share to the WeChat moments channel through the Umeng
 * social SDK. The data-manager listener added in bindListeners is removed again in onDestroy.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.api.model.ServerTimeResponse;
import com.selteza.app.data.ShareContent;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.NewlineUtils;
import com.selteza.app.util.ShareUtil;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.util.UrlTools;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.LineButton;
import com.selteza.app.widget.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

public class EventsActivity extends BaseActivity {

	/**
	 * Gives the share outcome (content, channel and status code) to whoever started the share;
	 * ShareActivatedCallback is built with the uuid from showToast.
	 */
	interface ShareCallback {
		void onShareResult(ShareContent shareContent, SHARE_MEDIA media, int stCode);
	}

	private static final String SHARE_IMAGE_URL = "http://www.voiceapp.example/app/share/ic_share_hongbao.jpg";

	private LineButton diditaxiButton;
	ImageButton backButton;
	private LineButton huafeiButton;
	TextView titleView;
	TextView valueView;
	ShareTimeInfo eventInfo = null;
	ServerTimeResponse shareStatus = null;
	private LineButton zxdgButton;
	private ListenerAdapter eventListener;
	/**
	 * Stays null until postShare runs; onActivityResult needs it to find the SSO handler for a
	 * returning login screen.
	 */
	private UMSocialService shareService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_events);
		try {
			// initViews must run first because loadEvent writes to huafeiButton and bindListeners
			// sets listeners on the buttons it finds.
			initViews();
			loadEvent();
			bindListeners();

			queryShare();
			showTips();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}

	@Override
	protected void onDestroy() {
		// eventListener is null if onCreate failed before bindListeners, so there is then nothing
		// to remove.
		if (eventListener != null) {
			CD12530Application.getInstance().dataManager.removeListener(eventListener);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		if (shareService != null) {
			// The lookup is keyed by requestCode, so results from screens not started by the share
			// SDK find no handler and are ignored.
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 初始化界面对象
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		diditaxiButton = (LineButton) findViewById(R.id.share_hongbao_diditaxi_lbtn);
		huafeiButton = (LineButton) findViewById(R.id.share_hongbao_huafei_lbtn);
		titleView = (TextView) findViewById(R.id.event_tips_title);
		valueView = (TextView) findViewById(R.id.event_tips_value);
		zxdgButton = (LineButton) findViewById(R.id.share_hongbao_zxdg_lbtn);
	}

	/**
	 * 加载分享时长信息
	 */
	private void loadEvent() {
		this.eventInfo = CD12530Application.getInstance().dataManager
				.getShareTimeInfo();
		updateIncrease(eventInfo);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// back button:
		backButton.setOnTouchListener(new EventsBackTouchListener(this));
		backButton.setOnClickListener(new EventsCloseClickListener(this));

		eventListener = new EventsShareInfoListener(this);
		CD12530Application.getInstance().dataManager
				.addListener(eventListener);

		// didi taxi:
		diditaxiButton.setOnClickListener(new ShareHongbaoClickListener(this));

		huafeiButton.setOnClickListener(new ShareGameClickListener(this));

		zxdgButton.setOnClickListener(new OpenZxdgClickListener(this));
	}

	final void onShareClick() {
		// Any isOk value other than "1" only shows a dialog. For example, fullTime 30 and
		// currentTime 10 give leftTime 20, and the message is formatted with 10 and 20.
		if (!"1".equals(this.shareStatus.getIsOk())) {
			long leftTime = this.shareStatus.getFullTime() - this.shareStatus.getCurrentTime();
			String message = String.format(this.getString(R.string.dlg_share_send_hongbao),
					this.shareStatus.getCurrentTime(), leftTime);
			showStyledAlert(message, AlertDialog.Gravity.START);
		} else {
			final String phone = UserStateManager.getInstance().getPhoneNumber();
			try {
				// The loading dialog goes to FetchUuidTask so that the task can close it when the
				// uuid request ends.
				LoadingDialog loadDialog = new LoadingDialog(this,
						R.string.dlg_load_tip);
				loadDialog.show();

				DaemonThread uuidRequestThread = new DaemonThread(new FetchUuidTask(this, phone, loadDialog));
				uuidRequestThread.start();
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
	}

	/* 生成红包分享内容并发起分享 */
	final void showToast(String uuid2) {
		// The uuid is added directly after the base address from UrlTools, and the result becomes
		// the link that is shared.
		String shareUrl = UrlTools.getHongbao() + uuid2;
		Logger.info(shareUrl);

		final ShareContent shareContent = new ShareContent();
		shareContent.setEvent("话费红包");
		shareContent.setTitle("微信送您新年话费红包");
		shareContent.setContent("微信送您新年话费红包");
		shareContent.setUrl(shareUrl);
		shareContent.setImage(new UMImage(this, SHARE_IMAGE_URL));

		postShare(shareContent, new ShareActivatedCallback(this, uuid2));
	}

	/**
	 * 显示分享增加的时长
	 * 
	 * @param shareEventInfo
	 */
	void updateIncrease(ShareTimeInfo shareEventInfo) {
		// A null info and a hongbao count of zero or less both leave the row value blank. A count
		// of 5 formats share_increase_format with 5.
		if (shareEventInfo == null) {
			this.huafeiButton.setValue("");
		} else {
			String msg = this.getString(R.string.share_increase_format);
			if (shareEventInfo.getHongbao() > 0) {
				msg = String.format(msg, shareEventInfo.getHongbao());
				this.huafeiButton.setValue(msg);
			} else {
				this.huafeiButton.setValue("");
			}
		}
	}

	/**
	 * 向服务器请求当前用户的分享状态
	 */
	private void queryShare() {
		try {
			UserStateManager userStateManager = UserStateManager.getInstance();
			// Nothing is requested when no user is logged in, so shareStatus stays null.
			if (userStateManager.isLoggedIn()) {
				String phoneNumber = userStateManager.getPhoneNumber();
				// The share-status request and the share-time request run on separate daemon
				// threads, so they can finish in either order.
				DaemonThread thread = new DaemonThread(new FetchShareInfoTask(this, phoneNumber));
				thread.start();

				DaemonThread timeThread = new DaemonThread(new FetchShareTimeTask(this, phoneNumber));
				timeThread.start();
			}
		} catch (Exception e) {
			Logger.error("EventsActivity.queryShare异常：");
			Logger.error(e.getMessage(), e);
		}
	}

	final void startIncreaseTime(String phoneNumber, String giftTime, String uuid) {
		try {
			DaemonThread thread = new DaemonThread(new GiveShareTimeTask(this, phoneNumber, giftTime, uuid));
			thread.start();
		} catch (Exception e) {
			Logger.error("EventsActivity.increaseTime异常：");
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 调起微信进行分享
	 * 
	 * @param shareContent
	 */
	void postShare(ShareContent shareContent, final ShareCallback callback) {
		try {
			ShareCallback shareListener = callback;
			if (shareContent == null) {
				Logger.verbose("ShareEventInfo = null，返回");
				return;
			} else {
				Logger.info("ShareEventInfo:" + shareContent.toString());
			}

			// The service is looked up by the share title and kept in the field so that
			// onActivityResult can reach its SSO handler.
			shareService = UMServiceFactory.getUMSocialService(shareContent.getTitle());
			ShareUtil.initShareSdk(this, shareService);

			// The enabled (sharing) flag stays false while the share is configured. It becomes true just
			// before postShare is called.
			final boolean isOnline = false;
			shareContent.setEnabled(isOnline);

			SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
			ShareUtil.shareToWeixinCircle(
					shareService, shareContent.getTitle(),
					shareContent.getContent(), shareContent.getUrl(), shareContent.getImage());
			Logger.verbose(shareContent.getTitle() + media.name() + "分享:");
			shareContent.setEnabled(true);

			shareService.postShare(
					this, media,
					new ShareResultHandler(this, shareContent, shareListener));
		} catch (Exception e) {
			// This uses shareContent, which is not null here, because the method returns earlier
			// when it is null.
			Logger.error(shareContent.getTitle() + "分享异常:");
			Logger.error(e.getMessage(), e);
		}
	}

	private void showTips() {
		NumberLocation location = CD12530Application
				.getInstance().dataManager
				.getTips();
		// Cached tips fill the two text views at once. Escaped newlines are turned into line
		// breaks first.
		if (location != null) {
			this.titleView
					.setText(NewlineUtils
							.unescapeNewlines(location
									.getCity()));
			this.valueView
					.setText(NewlineUtils
							.unescapeNewlines(location
									.getCarrier()));
		}

		// The sync runs even when no tips are cached, and gets the cached value, which may be
		// null. EventsUserInfoListener then gets the result.
		CD12530Application
				.getInstance().dataManager
				.syncTips(location, new EventsUserInfoListener(this));

	}
}
