/*
 * Shows the red packet screen with a WeChat Moments share entry. A social sharing service from the
 * UMeng library is created when the activity is constructed, set up through ShareUtil in onCreate,
 * and used by the share click listener. onActivityResult forwards login results to that service's
 * single sign-on handler for the request code.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.ShareUtil;
import com.selteza.app.widget.LineButton;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/*
 * 我的 - 红包页面
 */
public class RedPacketActivity extends BaseActivity {
	ImageButton backButton;
	// UMSocialService(分享服务)
	final UMSocialService socialService = UMServiceFactory.getUMSocialService(
			"\u6ef4\u6ef4\u7ea2\u5305");
	// 微信朋友圈分享
	private LineButton wxCircleShareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_packet);

		try {
			initViews();
			// 分享服务
			initShare();
			// 绑定界面组件事件
			bindListeners();
		} catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}	
	}

	/*
	 * 授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the service has no handler for this request code, the result is not passed on from
		// here.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		wxCircleShareButton = (LineButton)findViewById(R.id.share_to_wxcircle_lbtn);
	}
	
	/**
	 * 初始化分享服务
	 */
	private void initShare(){
		// Runs before bindListeners attaches the share listener.
		ShareUtil.initShareSdk(this, socialService);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new RedPacketBackTouchListener(this));
		backButton.setOnClickListener(new RedPacketFinishClickListener(this));
		// 朋友圈分享按钮事件监听
		ShareClickListener shareClickListener = new ShareClickListener(this);
		wxCircleShareButton.setOnClickListener(shareClickListener);
	}
}
