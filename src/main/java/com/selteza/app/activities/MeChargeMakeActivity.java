/*
 * Shows the earn call credit screen with share and events entries. onCreate binds the buttons,
 * registers a data listener with the shared data manager, then reads the cached share time info
 * and shows it through showReward. showReward writes a bonus label on each button or clears it,
 * and onDestroy unregisters the listener.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LineButton;

/*
 * 我的 - 赚话费页面
 */
public class MeChargeMakeActivity extends BaseActivity {
	ImageButton backButton;
	private LineButton shareAppButton, eventsButton;
	/**
	 * Last share time info read from the data manager; it is null when none is cached.
	 */
	ShareTimeInfo reward = null;
	private ListenerAdapter messageListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_charge_make);

		try {
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载赚优惠数据
			loadReward();
		} catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
	}	

	@Override
	protected void onDestroy(){
		// The listener is null if setup failed before bindListeners registered it, and removal is
		// skipped in that case.
		if (messageListener != null){
			CD12530Application.getInstance().dataManager.removeListener(messageListener);
		}
		super.onDestroy();
	}

	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		shareAppButton = (LineButton)findViewById(R.id.share_app_lbtn);	
		eventsButton = (LineButton)findViewById(R.id.events_lbtn);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MeChargeMakeTouchListener(this));
		backButton.setOnClickListener(new MeChargeMakeBackListener(this));
		shareAppButton.setOnClickListener(new MeChargeMakeShareListener(this));
		eventsButton.setOnClickListener(new MeChargeMakeEventsListener(this));		
		// 添加事件监听
		messageListener = new MeChargeMakeInfoCallback(this);
		CD12530Application.getInstance().dataManager.addListener(messageListener);
	}

	/*
	 * 加载赚优惠数据
	 */
	private void loadReward(){
		// Only the cached value is read; this method starts no fetch itself.
		reward = CD12530Application.getInstance().dataManager.getShareTimeInfo();
		showReward(reward);
	}

	/*
	 * 显示赚优惠奖励时长
	 * @param info
	 */
	void showReward(ShareTimeInfo info){
		// The null checks skip a button whose lookup failed, and a null info clears both labels.
		if(shareAppButton != null){
			if(info == null){
				shareAppButton.setValue("");
			} else {
				// Only positive bonuses are added, so a zero or negative part never lowers the
				// total. Example: qzone 10, sina -5, weixin circle 20 gives 30.
				long bonus = 0;

				if(info.getQzone() > 0){
					bonus += info.getQzone();
				}
				if(info.getSina() > 0){
					bonus += info.getSina();
				}
				if(info.getWeixinCircle() > 0){
					bonus += info.getWeixinCircle();
				}
				// A total of zero clears the label instead of showing a zero bonus.
				if(bonus > 0){
					String value = String.format(getString(R.string.share_increase_format), bonus);
					shareAppButton.setValue(value);
				} else {
					shareAppButton.setValue("");
				}
			}
		}

		if(eventsButton != null){
			if(info == null){
				eventsButton.setValue("");
			} else if (info.getHongbao() > 0){
				String value = String.format(getString(R.string.share_increase_format), info.getHongbao());
				eventsButton.setValue(value);
			} else {
				eventsButton.setValue("");
			}
		}
	}
}
