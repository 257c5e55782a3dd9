/*
 * Shows the free call time screen. onCreate finds the views, registers a refresh listener with the
 * application singleton and fills three labels from values the application holds. It then asks the
 * application to start a user info load, shows cached event tips and starts a tip sync. The
 * listener is added before startUserInfoLoad, so a refresh caused by that load can reach this
 * screen; onDestroy removes it again.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.util.Logger;
import com.selteza.app.util.NewlineUtils;

/*
 * 我的 - 我的免费通话时长页面
 */
public class MeChargeFreeActivity extends BaseActivity {
	ImageButton backButton;
	private TextView chargeUsedText, chargeSurplusText, chargeCurSendText;
	TextView eventTipsTitle, eventTipsValue;
	private CD12530Application.RefreshListener chargeListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_charge_free);

		// Any exception in these steps is only logged, and the screen stays open with whatever
		// steps already ran.
		try {
			initViews();
			// 绑定界面组件事件
			bindListeners();
			// 加载数据
			initData();
			// 显示免费通话时长信息
			refreshChargeTexts();
			// 加载用户信息/免费通话时长信息
			CD12530Application.getInstance().startUserInfoLoad();
			// 显示活动提示，并同步更新
			loadEventTips();

		} catch(Exception e){
			Logger.error("selteza", e.getMessage(), e);
		}
	}	

	@Override
	protected void onDestroy(){
		// Removing the listener keeps the application singleton from holding and calling back into
		// a destroyed activity.
		CD12530Application.getInstance().removeRefreshListener(chargeListener);
		super.onDestroy();
	}

	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		chargeUsedText = (TextView)findViewById(R.id.charge_used_value);
		chargeSurplusText = (TextView)findViewById(R.id.charge_surplus_value);
		chargeCurSendText = (TextView)findViewById(R.id.charge_cur_send_value);
		// 活动提示
		eventTipsTitle = (TextView)findViewById(R.id.event_tips_title);
		eventTipsValue = (TextView)findViewById(R.id.event_tips_value);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MeChargeFreeTouchListener(this));
		backButton.setOnClickListener(new MeChargeFreeBackListener(this));
		// 更新免费通话时长的事件处理
		chargeListener = new MeChargeFreeRefreshListener(this);
		CD12530Application.getInstance().addRefreshListener(chargeListener);
	}

	/*
	 * 加载初始化用户数据
	 */
	private void initData(){

	}
	
	/*
	 * 显示免费通话时长信息
	 */
	final void refreshChargeTexts(){
		// Each label is a format string resource filled with one value read from the application;
		// the method is package-visible, so other classes in this package can call it again when
		// data changes.
		String txtUsed = String.format(getResources().getString(R.string.me_charge_used_txt), 
				CD12530Application.getInstance().getEndTime());
		String txtSurplus = String.format(getResources().getString(R.string.me_charge_surplus_txt),
				CD12530Application.getInstance().getStartTime());
		String txtCurSend = String.format(getString(R.string.me_charge_cur_send_txt), 
				CD12530Application.getInstance().getLastRefreshTime());
		chargeUsedText.setText(txtUsed);
		chargeSurplusText.setText(txtSurplus);
		chargeCurSendText.setText(txtCurSend);
	}
	
	/*
	 * 显示活动提示，并同步更新
	 */
	private void loadEventTips(){
		NumberLocation tips = CD12530Application.getInstance().dataManager.getTips();
		// Cached tips are shown only when present: the city field becomes the title and the
		// carrier field becomes the text, with escaped newlines turned back into line breaks.
		if(tips != null){
			eventTipsTitle.setText(NewlineUtils.unescapeNewlines(tips.getCity()));
			eventTipsValue.setText(NewlineUtils.unescapeNewlines(tips.getCarrier()));
		}
		// The sync starts even when no tips are cached, passing the possibly null tips and a
		// listener tied to this activity.
		CD12530Application.getInstance().dataManager.syncTips(tips, new MeChargeFreeBalanceListener(this));
	}
}
