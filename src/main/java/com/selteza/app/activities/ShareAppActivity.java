/*
 * Share-for-reward screen. It shows per-platform reward amounts from cached ShareTimeInfo and
 * offers five platform share buttons, plus a submit button with an input box. Cached data is shown
 * first. Then RefreshInviteRunnable runs on a DaemonThread, and tips are synced through the data
 * manager. ShareInfoCallback is added to the data manager in bindListeners and removed in
 * onDestroy, so it does not outlive the screen. onActivityResult passes results to the Umeng SSO
 * handler that owns the request code. Listener and runnable classes receive this activity and use
 * its package-visible fields.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.NewlineUtils;
import com.selteza.app.util.ShareUtil;
import com.selteza.app.widget.LineButton;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/** 
 * 分享有奖
 */
public class ShareAppActivity extends BaseActivity {
	
	// 友盟分享服务
	final UMSocialService socialService;	
	
	// 缓存分享信息
	ShareTimeInfo shareStats;
	
	// UI控件
	ImageButton backButton;
	// 自定义APP组件
	private LineButton qzoneButton, sinaButton, wechatButton, wxCircleButton, qqButton;
	private TextView descText;
	private Button submitButton;
	EditText inputEdit;
	TextView tipsTitle;
	TextView tipsValue;
	
	boolean statsLoaded;
	// 数据刷新事件监听
	private ListenerAdapter shareListener;
	
	/**
	 * 构造函数
	 */
	public ShareAppActivity(){
		super();
		// The Umeng service is created in the constructor, before onCreate. That lets initShare
		// and onActivityResult use the final field without a null check.
		this.socialService = UMServiceFactory.getUMSocialService("APP分享");
		this.shareStats = null;
		this.statsLoaded = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_app);
		
		try {
			initViews();
			
			// initShare calls updateShareStats, which writes to the platform buttons, so initViews
			// must run before it.
			initShare();
			
			bindListeners();
			
			queryShare();
			
			loadEventTips();
		}catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
	}
	
	@Override
	protected void onDestroy(){
		// shareListener is still null if onCreate failed before bindListeners. In that case there
		// is nothing to remove.
		if(shareListener != null)
			CD12530Application.getInstance().dataManager.removeListener(shareListener);
		super.onDestroy();
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取对应的SsoHandler
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/*
	 * ----------------------------------------------------------------------
	 * 内部函数
	 * ----------------------------------------------------------------------
	 */
	/** 初始化视图 */
	private void initViews(){
		// 返回按钮
		backButton = (ImageButton) findViewById(R.id.ib_back);
		// 分享
		wechatButton = (LineButton)findViewById(R.id.share_to_wechat_lbtn);
		qqButton = (LineButton)findViewById(R.id.share_to_qq_lbtn);
		sinaButton = (LineButton)findViewById(R.id.share_to_sina_lbtn);
		wxCircleButton = (LineButton)findViewById(R.id.share_to_wxcircle_lbtn);
		qzoneButton = (LineButton)findViewById(R.id.share_to_qzone_lbtn);
		// 面板
		descText = (TextView)findViewById(R.id.single_add_desc_txt);
		submitButton = (Button)findViewById(R.id.single_add_submit_btn);
		inputEdit = (EditText)findViewById(R.id.single_add_input_edit);
		tipsTitle = (TextView)findViewById(R.id.event_tips_title);
		tipsValue = (TextView)findViewById(R.id.event_tips_value);
	}
	
	/** 初始化分享对象 */
	private void initShare(){
		// 初始化SDK
		ShareUtil.initShareSdk(this, socialService);
		
		// 读分享信息
		shareStats = CD12530Application.getInstance().dataManager.getShareTimeInfo();
		updateShareStats(shareStats);
	}
	
	/** 绑定监听器 */
	private void bindListeners(){
		// 返回按钮
		backButton.setOnTouchListener(new ShareBackTouchListener(this));
		backButton.setOnClickListener(new ShareBackClickListener(this));
		// 分享奖励（数据刷新、自定义分享送时长）
		shareListener = new ShareInfoCallback(this);
		CD12530Application.getInstance().dataManager.addListener(shareListener);
		submitButton.setOnClickListener(new ShareSendClickListener(this));
		// 5个分享平台按钮事件
		SharePlatformClickListener listener = new SharePlatformClickListener(this);
		wechatButton.setOnClickListener(listener);
		qqButton.setOnClickListener(listener);
		sinaButton.setOnClickListener(listener);
		wxCircleButton.setOnClickListener(listener);
		qzoneButton.setOnClickListener(listener);
	}
	
	// 更新已分享的用户奖励信息
	void updateShareStats(ShareTimeInfo shareStats){
		// With no cached stats, the Qzone, Sina and WeChat Moments labels are cleared and the
		// default of 20 is shown. The QQ and WeChat labels are never set by this method.
		if(shareStats == null){
			qzoneButton.setValue("");
			sinaButton.setValue("");
			wxCircleButton.setValue("");
			
			// 默认赠送时长
			showAddDesc(20);
		}else{
			// 默认赠送时长
			if(shareStats.getInviteFriend() >= 0){
				showAddDesc(shareStats.getInviteFriend());
			}else{
				showAddDesc(20);
			}
			// 各大平台赠送
			String txt = getString(R.string.share_increase_format);
			// Only positive rewards get a label. A Qzone value of 5 is formatted into
			// share_increase_format, while 0 or less clears the label.
			if(shareStats.getQzone() > 0){
				String value = String.format(txt, shareStats.getQzone());
				qzoneButton.setValue(value);
			}else{
				qzoneButton.setValue("");
			}
			if(shareStats.getSina() > 0){
				String value = String.format(txt, shareStats.getSina());
				sinaButton.setValue(value);
			}else{
				sinaButton.setValue("");
			}
			if(shareStats.getWeixinCircle() > 0){
				String value = String.format(txt, shareStats.getWeixinCircle());
				wxCircleButton.setValue(value);
			}else{
				wxCircleButton.setValue("");
			}	
		}
	}
	
	/** 加载分享有奖 */
	private void queryShare(){
		// 分享奖励
		try{
			// The refresh runs on a DaemonThread, so onCreate returns without waiting for it.
			new DaemonThread(new RefreshInviteRunnable(this)).start();
		}catch(Exception ex){
			Logger.error("ShareAppActivity.queryShare异常：");
			Logger.error(ex.getMessage(), ex);
		}
	}
	
	
	/**
	 * 增加分享奖励时长
	 */
	final void showLoginDialog(String nickname, String type){
		try{
			// This starts GiveTimeRunnable with the nickname and type on a DaemonThread. No dialog
			// is created here.
			new DaemonThread(new GiveTimeRunnable(this, nickname, type)).start();
		}catch(Exception ex){
			Logger.error("ShareAppActivity.increaseTime异常：");
			Logger.error(ex.getMessage(), ex);
		}
	}
	
	// 更新人工填写框的文本
	private void showAddDesc(long defaultTime){
		try{
			String txt1 = getString(R.string.single_add_desc_start);
			String txt2 = String.format(getString(R.string.single_add_desc_center), defaultTime);
			String txt3 = getString(R.string.single_add_desc_end);
			
			// The middle part is set on its own as SPANNABLE so that getText returns a Spannable,
			// which is then coloured red over its full length. The view is cleared and rebuilt as
			// start text, the red middle, then end text. For example, a default of 20 puts the
			// formatted 20 in red.
			descText.setText(txt2, TextView.BufferType.SPANNABLE);
			Spannable spann = (Spannable) descText.getText();
			spann.setSpan(new ForegroundColorSpan(
				getResources().getColor(R.color.red)), 0, txt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			
			descText.setText("");
			descText.append(txt1);
			descText.append(spann);
			descText.append(txt3);			
		}catch(Exception ex){
			// If any step fails, the text may be left partly built. The error is logged only at
			// verbose level.
			Logger.verbose("selteza", ex.getMessage(), ex);
		}
	}
	
	/**
	 * 显示活动提示
	 */
	private void loadEventTips(){
		// 显示缓存
		NumberLocation loc = CD12530Application.getInstance().dataManager.getTips();
		// Cached tips are shown at once: the city field as the title and the carrier field as the
		// body, each with escaped newlines turned back into line breaks.
		if(loc != null){
			tipsTitle.setText(NewlineUtils.unescapeNewlines(loc.getCity()));
			tipsValue.setText(NewlineUtils.unescapeNewlines(loc.getCarrier()));
		}
		
		// 尝试更新
		CD12530Application.getInstance().dataManager.syncTips(loc, new UserInfoChangeListener(this));
	}
}
