/*
 * Shows the account page, swapping between a logged-in layout and a logged-out layout inside one
 * container. onCreate finds the container, registers a login-state callback, an application
 * refresh listener and a data-manager observer, then calls refreshContent, which inflates the
 * matching layout and binds its rows. updateChargeFree and updateShareCounts change only rows
 * whose fields are bound, so they do nothing before bindLoggedViews has run or after clearViews.
 * The back key sends the user to the home screen instead of taking the default action.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LineButton;

/**
 * 我的界面Activity
 * 
 */
public class MeActivity extends BaseActivity {

    /** 内容容器布局 */
    private LinearLayout contentLayout;
    
    /**
     * Set by the bind methods from the current layout; a field that belongs only to the other
     * layout keeps its old value until clearViews nulls it.
     */
    private Button loginButton;
    private TextView phoneText;
    private LineButton chargeFreeButton;
    private LineButton chargeMakeButton;
    private LineButton viceInfoButton;
    private LineButton radioInfoButton;
    private LineButton shareButton;
    private LineButton eventsButton;
    private LineButton settingsButton;
    
	/**
	 * Kept so that onDestroy can remove the same listener instances that setupListeners added.
	 */
	private CD12530Application.RefreshListener appListener;
    private UserStateManager userManager;
    private ListenerAdapter callStateObserver;
    ShareTimeInfo callSummary = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		
		// findBaseViews must run first: setupListeners needs userManager, and refreshContent needs
		// both contentLayout and userManager.
		try{
			//查找固定的控件
	    	findBaseViews();
	    	//设置监听
	    	setupListeners();
	  	    //刷新内容
		    refreshContent();
		} catch (Exception e) {
	        Logger.error("selteza", e.getMessage(), e);
	    }
	}

	@Override
	protected void onDestroy() {
        if (appListener != null) {
        	CD12530Application.getInstance().removeRefreshListener(appListener);
        }
    	if (callStateObserver != null)
    		CD12530Application.getInstance().dataManager.removeListener(callStateObserver);

		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
    	// Back starts the home activity in a new task and returns true, so the key is consumed and
    	// this activity is not finished here; every other key gets the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent home = new Intent(Intent.ACTION_MAIN);        
    		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
    		home.addCategory(Intent.CATEGORY_HOME);   
    		startActivity(home);  
    		result = true;
    	} else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	
    	return result;
    }

    /**
     * Nulls the bound row references, after which updateChargeFree and updateShareCounts skip
     * their rows until refreshContent binds again; contentLayout and the listeners stay as they
     * are.
     */
    final void clearViews(){
    	loginButton = null;
    	phoneText = null;
    	chargeFreeButton = null;
    	chargeMakeButton = null;
    	viceInfoButton = null;
    	radioInfoButton = null;
    	shareButton = null;
    	eventsButton = null;
    	settingsButton = null;
    }
    
	/**
	 * <p>查找固定的控件</p>
	 */
	private void findBaseViews(){
		contentLayout = (LinearLayout)findViewById(R.id.content_layout);
		userManager = UserStateManager.getInstance();
	}
	
	private void setupListeners(){
		// 监听登陆状态
		userManager.setStateListener(new MeLoginStateCallback(MeActivity.this));
		// 监听应用刷新
		appListener = new MeRefreshListener(this);
    	CD12530Application.getInstance().addRefreshListener(appListener);
		// 监听通话信息
        callStateObserver = new MeInfoCallback(this);
		CD12530Application.getInstance().dataManager.addListener(callStateObserver);
	}
	
	/**
	 * Always inflates a fresh layout and removes the old one, so repeated calls redraw the page
	 * after a login change. The layout is inflated with attachToRoot false, so it gets the
	 * container's layout params but is added only after the old children are removed.
	 */
	final void refreshContent(){
		boolean loggedIn = userManager.isLoggedIn(); 
		
		LayoutInflater inflater = LayoutInflater.from(this);
		//加载容器布局内容
		View contentView =  loggedIn 
				? inflater.inflate(R.layout.layout_me_logined, contentLayout, false)
				: inflater.inflate(R.layout.layout_me_unlogin, contentLayout, false);
		
		contentLayout.removeAllViews();
		contentLayout.addView(contentView);                     		

		// Binding must follow addView because the bind methods look views up through the
		// activity's findViewById.
		if (loggedIn){
			bindLoggedViews();
	        //显示用户登录名
			showUserPhone();
			updateChargeFree();
		} else {
			bindUnloggedViews();
		}
	}
	
	private void bindLoggedViews(){
        phoneText = (TextView)findViewById(R.id.into_user_phone);
        chargeFreeButton = (LineButton)findViewById(R.id.charge_free_lbtn);
        chargeMakeButton = (LineButton)findViewById(R.id.charge_make_lbtn);
        viceInfoButton = (LineButton)findViewById(R.id.vice_info_lbtn);
        radioInfoButton = (LineButton)findViewById(R.id.radio_info_lbtn);
        shareButton = (LineButton)findViewById(R.id.comm_share_lbtn);
        eventsButton = (LineButton)findViewById(R.id.comm_events_lbtn);
        settingsButton = (LineButton)findViewById(R.id.comm_settings_lbtn);
        // 免费时长
        chargeFreeButton.setOnClickListener(new MeChargeFreeClickListener(MeActivity.this));
        // 充值赚钱
        chargeMakeButton.setOnClickListener(new MeChargeMakeClickListener(MeActivity.this));
        // 副副号码信息
        viceInfoButton.setOnClickListener(new MeViceEntryClickListener(MeActivity.this));
        // 无线电台信息
        radioInfoButton.setOnClickListener(new MeRadioClickListener(MeActivity.this));
        shareButton.setOnClickListener(new MeShareAppClickListener(MeActivity.this));
        eventsButton.setOnClickListener(new MeEventsClickListener(MeActivity.this));
        settingsButton.setOnClickListener(new MeSettingsButtonListener(MeActivity.this));
	}
	
	/**
	 * This layout has only the login button and the settings row; the settings row uses the same
	 * comm_settings_lbtn id as the logged-in layout but with a different listener class.
	 */
	private void bindUnloggedViews(){
		loginButton = (Button)findViewById(R.id.register_or_login_btn);
		settingsButton = (LineButton)findViewById(R.id.comm_settings_lbtn);

        // 监听器
		loginButton.setOnClickListener(new MeStartButtonListener(MeActivity.this));
        // 设置
        settingsButton.setOnClickListener(new MeSettingsLinkListener(MeActivity.this));
	}
	
    private void showUserPhone(){
    	UserStateManager userManager = UserStateManager.getInstance();
		phoneText.setText(userManager.getPhoneNumber());
		// show share info
		callSummary = CD12530Application.getInstance().dataManager.getShareTimeInfo();
		updateShareCounts(callSummary);
	}
    
    final void updateChargeFree(){
    	if (chargeFreeButton != null){
			// getStartTime's value goes in as the single argument of the me_charge_free_txt
			// format.
			long totalMinute = CD12530Application.getInstance().getStartTime();
			String value = String.format(getResources().getString(R.string.me_charge_free_txt), totalMinute);
			chargeFreeButton.setValue(value);
    	}
    }
	
	/**
	 * Only positive counts are added, so qzone 2, sina -1 and weixin circle 3 show 5. A null
	 * summary or a total of zero clears the value. The events (hongbao) count is shown on its own.
	 */
	void updateShareCounts(ShareTimeInfo callSummary){
		long shareCount = 0;
		// Each row is updated only if its field is bound, so with neither bound the method changes
		// nothing.
		if (shareButton != null){
			if (callSummary == null){
				shareButton.setValue("");
			} else {
				if (callSummary.getQzone() > 0){
					shareCount += callSummary.getQzone();
				}
				if (callSummary.getSina() > 0){
					shareCount += callSummary.getSina();
				}
				if (callSummary.getWeixinCircle()>0){
					shareCount += callSummary.getWeixinCircle();
				}
				
				if (shareCount > 0){
					final String share = getString(R.string.share_increase_format);
					String value = String.format(share, shareCount);
					shareButton.setValue(value);
				} else {
					shareButton.setValue("");
				}
			}
		}
		
		if (eventsButton != null){
			if (callSummary == null){
				eventsButton.setValue("");
			} else {
				// Like the share row, a zero or negative count leaves the row blank, and the same
				// share_increase_format string is used.
				if (callSummary.getHongbao() > 0){
					final String share = getString(R.string.share_increase_format);
					String value = String.format(share, callSummary.getHongbao());
					eventsButton.setValue(value);
				} else {
					eventsButton.setValue("");
				}
			}
		}
	}

}
