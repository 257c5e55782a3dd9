/*
 * Runs the app's main screen as a TabActivity whose three tabs are switched through a RadioGroup
 * of buttons instead of the TabHost's own indicators. onCreate builds one tab per
 * AppConfig.TabResources.TAB_CLASSES entry, wires the listeners, selects the starting tab from a
 * configuration property and starts the application's background loads. updateTabStyles, pressTab
 * and unpressTab swap button styles and icons, taking the icons from TabDrawableProvider. Each
 * onStart takes the data manager's pending view action; a PROFILE_CALL action shows a loading
 * dialog while CallActionTask looks up a contact's name and number off the UI thread, then
 * showCallResult chooses between a call, a tip dialog and a login prompt.
 */
package com.selteza.app.activities;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.activities.MainTabActivity.TabDrawableProvider.TabType;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.data.Contact;
import com.selteza.app.data.LoginInfo;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ActionData;
import com.selteza.app.util.AccountUtils;
import com.selteza.app.util.AppConfig;
import com.selteza.app.util.DensityUtils;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.ConfigLoader;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.LoadingDialog;
import com.igexin.sdk.PushManager;
import com.umeng.update.UmengUpdateAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity {

    TabHost tabHost;
    RadioGroup mainRadioGroup;
    RadioButton tabButtonOne;
    private RadioButton tabButtonTwo;
    RadioButton tabButtonThree;
    /**
     * Static, so it can be reached without an instance; each initViews call points it at that
     * activity's button.
     */
    public static Button bottomCallButton;
    /**
     * Shown while CallActionTask runs; handleCallAction and showCallResult dismiss it and reset it
     * to null, so only one dialog is tracked at a time.
     */
    private LoadingDialog callingDialog;

    /**
     * Created in initViews; the three style methods dereference it, so they must not run before
     * initViews.
     */
    TabDrawableProvider tabDrawables;
    /**
     * Kept as a field so that onDestroy can remove the same instance that initListeners added.
     */
    private ListenerAdapter callStateObserver;

    float touchDownX = 0;
    float touchDownY = 0;
    boolean dragging = false;
    public List<Contact> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_tab);

        // The steps depend on their order: checkLoginState passes the install.clear flag to
        // UserStateManager.getInstance before any other step fetches that instance, and initViews
        // creates the buttons, tabs and tabDrawables that the later steps use. An exception stops
        // the remaining steps and is only logged, so the activity can stay up partly set up.
        try{
            checkLoginState();
            initViews();
            initListeners();
            setupTabGroup();
            initUmeng();
            initPush();
            
            AccountUtils.logout(this.getApplication());
        } catch (Exception e) {
            Logger.error("selteza", e.getMessage(), e);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, before super.onStart, so a pending view action is handled each time
        // the activity becomes visible.
        handleCallAction();

        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    	// Acts only while the third tab is selected; setChecked on the second button goes through
    	// the same RadioGroup listener as a tap.
    	if (tabButtonThree.isChecked()){
    		if (!UserStateManager.getInstance().isLoggedIn()){
    			// The third tab needs a login; otherwise fall back to the second tab.
    			((RadioButton)mainRadioGroup.getChildAt(1)).setChecked(true);
    		}
    	}
    }

    @Override
    protected void onDestroy() {
    	// The observer was built with this activity, and removing it here drops the data manager's
    	// reference to it.
    	if (callStateObserver != null)
    		CD12530Application.getInstance().dataManager.removeListener(callStateObserver);
    	super.onDestroy();
    }

    private void initViews() {

        //初始化Tab选项
        bottomCallButton = (Button)findViewById(R.id.bottom_call_btn);
        // pressTab, unpressTab and updateTabStyles compare ids against exactly these three
        // buttons.
        tabButtonOne=(RadioButton)findViewById(R.id.RadioButton0);
        tabButtonTwo=(RadioButton)findViewById(R.id.RadioButton1);
        tabButtonThree=(RadioButton)findViewById(R.id.RadioButton2);

        tabHost = getTabHost();

        // One tab per TAB_CLASSES entry, so TITLE_RES must have at least as many entries; the
        // title string serves as both the tab tag and the indicator text.
        int count = AppConfig.TabResources.TAB_CLASSES.length;
        int i=0;
        for(i=0;i<count;i++){
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(getResources().getString(AppConfig.TabResources.TITLE_RES[i]))
                    .setIndicator(getResources().getString(AppConfig.TabResources.TITLE_RES[i]))
                    .setContent(createTabIntent(i));

            tabHost.addTab(tabSpec);
        }

        mainRadioGroup = (RadioGroup) findViewById(R.id.main_radiogroup);

        tabDrawables = new TabDrawableProvider(this);
    }

    private void setupTabGroup(){

        // The listener is attached before the toggle below so that the initial selection also goes
        // through it.
        mainRadioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));

        // Select Tab according to the properties.
    	Properties props = ConfigLoader.load(getApplication());
    	// tab.first is a child index in the group and defaults to 0, so "2" selects the third
    	// button. A non-numeric value throws NumberFormatException, and an index with no child
    	// makes getChildAt return null; either way the remaining setup in onCreate's try block is
    	// skipped.
    	String first = props.getProperty("tab.first", "0");
    	int tab = Integer.parseInt(first);
    	RadioButton button = (RadioButton)mainRadioGroup.getChildAt(tab);
    	// This triggers the tab switch.
    	button.toggle();

        //获取用户的个人信息
    	CD12530Application.getInstance().startUserInfoLoad();
    	CD12530Application.getInstance().startDataRefresh();
    	// 其他版本页面的数据(功能开关、任务、分享信息)
    	CD12530Application.getInstance().startBackgroundTask();

        CD12530Application.getInstance().mainTab = this;
        CD12530Application.getInstance().dataManager.reportDeviceIfNeeded();
        CD12530Application.getInstance().dataManager.fetchMessagesAsync();
    }

    private Intent createTabIntent(int index){
    	// index must lie within TAB_CLASSES.
    	return new Intent(this, AppConfig.TabResources.TAB_CLASSES[index]);
    }

    /**
     * Resets every tab button whose id is not checkedId to the normal style and icon, then gives
     * the checked view the pressed style. index starts at ONE and changes only on a match, so when
     * checkedId is the second button's id it ends as TWO and the icon comes from ICON_PRESSED[1].
     */
    final void updateTabStyles(int checkedId, int tabValue) {

        final RadioButton btn = (RadioButton) findViewById(checkedId);

        TabType index = TabType.ONE;

        if (tabButtonOne.getId() != checkedId) {
            tabButtonOne.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
            tabButtonOne.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.ONE, false), null, null);
        } else {
            index = TabType.ONE;
        }

        if (tabButtonTwo.getId() != checkedId) {
        	tabButtonTwo.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
        	tabButtonTwo.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.TWO, false), null, null);
        } else {
            index = TabType.TWO;
        }

        if (tabButtonThree.getId() != checkedId) {
        	tabButtonThree.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
        	tabButtonThree.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.THREE, false), null, null);
        } else {
            index = TabType.THREE;
        }


        // btn is looked up by id, not taken from the three fields, so it is whichever view carries
        // checkedId.
        btn.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_pressed);
        btn.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(index, true), null, null);
    }

    /**
     * 初始化相关事件监听
     */
    @SuppressWarnings("deprecation")
	private void initListeners() {

        //通话状态监听
        callStateObserver = new MainTabUpdateTask(this);
		// From this point the observer is reachable through the application-wide data manager
		// until onDestroy removes it.
		CD12530Application.getInstance().dataManager.addListener(callStateObserver);

        // One listener instance is shared by all three tab buttons.
        MainTabTouchListener touchListener = new MainTabTouchListener(this);
        tabButtonOne.setOnTouchListener(touchListener);
        tabButtonTwo.setOnTouchListener(touchListener);
        tabButtonThree.setOnTouchListener(touchListener);

        bottomCallButton.setOnClickListener(new MainTabCallListener(this));
        bottomCallButton.setOnLongClickListener(new MainTabCallLongClickListener(this));
    }


    /**
     * Applies the pressed style and icon only to the button whose id equals checkedId and leaves
     * the others unchanged; an id that matches no button changes nothing. unpressTab mirrors it
     * with the normal style.
     */
    final void pressTab(int checkedId) {
        if (tabButtonOne.getId() == checkedId) {
            tabButtonOne.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_pressed);
            tabButtonOne.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.ONE, true), null, null);
        } else if (tabButtonTwo.getId() == checkedId) {
            tabButtonTwo.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_pressed);
            tabButtonTwo.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.TWO, true), null, null);
        } else if (tabButtonThree.getId() == checkedId) {
        	tabButtonThree.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_pressed);
        	tabButtonThree.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.THREE, true), null, null);
        }
    }

    final void unpressTab(int checkedId) {
        if (tabButtonOne.getId() == checkedId) {
            tabButtonOne.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
            tabButtonOne.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.ONE, false), null, null);
        } else if (tabButtonTwo.getId() == checkedId) {
            tabButtonTwo.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
            tabButtonTwo.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.TWO, false), null, null);
        } else if (tabButtonThree.getId() == checkedId) {
        	tabButtonThree.setTextAppearance(MainTabActivity.this, R.style.bottom_bar_btn_normal);
        	tabButtonThree.setCompoundDrawablesWithIntrinsicBounds(null, tabDrawables.getTabDrawable(TabType.THREE, false), null, null);
        }
    }

	/**
	 * Throttles reloads: only when the user is logged in and the current time is past the stored
	 * next-refresh time does it start both loads and schedule the next refresh; otherwise it only
	 * logs. A call before the newly scheduled time therefore only logs.
	 */
	final void refreshUserInfo() {
		UserStateManager userState = UserStateManager.getInstance();
		if (userState.isLoggedIn()) {
            Date refreshTime = userState.getNextRefreshTime();
            // The locale affects only the Calendar's conventions; getTime gives the same instant
            // for any locale.
            Date now = Calendar.getInstance(Locale.CHINA).getTime();

            if (now.after(refreshTime)) {
                // 触发用户信息获取
            	Logger.info("[我的]刷新用户信息");
            	CD12530Application.getInstance().startDataRefresh();
                CD12530Application.getInstance().startUserInfoLoad();
                userState.scheduleNextRefresh(); // 设置下次刷新
            } else {
            	Logger.info("[我的]未到刷新时间，不刷新用户信息");
            }
    	}
	}
	
	/**
     * 获取分享信息
	 */
	final void queryShareInfo(){
        try {
            // The reward query runs on its own DaemonThread, so this method returns at once. The
            // catch covers only failures while creating or starting the thread, not errors raised
            // inside the task.
            new DaemonThread(new MainTabInviteRewardTask(this)).start();
        } catch (Exception e) {
            Logger.error("MainTabActivity.queryShare异常：");
            Logger.error(e.getMessage(), e);
        }
	}

	final void showTipDialog(String msg){
		new AlertDialog.Builder(this)
        .setTitle(R.string.dlg_title_tip)
        .setMessage(msg)
        .setPositiveButton(R.string.dlg_ok, new MainTabDialogDismissListener(this))
        .show();
	}
	
	/**
	 * The positive and negative buttons get separate listeners, each built with this activity.
	 */
	final void showNotLoginDialog(){
        new AlertDialog.Builder(this)
            .setTitle(R.string.dlg_title_tip)
            .setMessage(R.string.dlg_api_notlogin)
            .setPositiveButton(R.string.dlg_api_notlogin_cancel, new MainTabDialogIgnoreListener(this))
            .setNegativeButton(R.string.dlg_api_notlogin_tologin, new MainTabLoginDialogListener(this))
            .show();
	}
    
   
    /**
     * banClean is true only when install.clear is exactly "1"; any other value, including the
     * default "0", passes false. A logged-out user is only logged here, not redirected.
     */
    private void checkLoginState(){
    	Properties props = ConfigLoader.load(CD12530Application.getInstance());
        String installClear = props.getProperty("install.clear", "0");
   		boolean banClean = "1".equals(installClear);
   		UserStateManager userManager = UserStateManager.getInstance(banClean);
    	if (!userManager.isLoggedIn()){
    		Logger.warn("用户未登录");
    	}
    }
    
	public void handleCallAction(){
        try{
        	// Called on every onStart; a non-null action whose name is not PROFILE_CALL gets no
        	// handling in this method.
        	ActionData action = CD12530Application.getInstance().dataManager.popViewAction();
        	Logger.warn("handleAction:" + action);
        	
        	if (action != null && "PROFILE_CALL".equals(action.getAction())){
        		// 清理并生成
        		if (callingDialog != null && callingDialog.isLoading()){
        			callingDialog.dismiss();
        			callingDialog = null;
        		}
                callingDialog = new LoadingDialog(this, R.string.contact_start_calling);
                callingDialog.setCancelable(true);
                callingDialog.setCanceledOnTouchOutside(true);
                callingDialog.show();
                
        		// AsyncTask for response
        		CallActionTask task = new CallActionTask();
        		// The action goes in as the only element; queryContact reads only params[0].
        		task.execute(new ActionData[]{action});
        	}
        } catch (Exception e){
        	Logger.error(e.getMessage(), e);
        }
	}

	private void initUmeng(){
		// Both flags are set before update(this) so that the call uses them.
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(this);
	}
	
	private void initPush(){
		// Both push calls get the application context, not the activity.
		PushManager.getInstance().initialize(this.getApplicationContext());
        PushManager.getInstance().setSilentTime(this.getApplicationContext(), 0, 8);
	}
	
	
    /**
     * Supplies tab icons from AppConfig.TabResources. Plain icons are loaded again on each call,
     * while badged icons are built once per resource id and cached for the provider's lifetime.
     * The cache key is only the resource id, so when the badge condition is false the plain
     * resource is loaded and the cached badged copy is left in place.
     */
    public static class TabDrawableProvider {

        private Context context;
        /**
         * Keyed by resource id; holds only the badged drawables.
         */
        private SparseArray<Drawable> drawableCache;

        public TabDrawableProvider(Context ctx) {
            context = ctx;
            drawableCache = new SparseArray<Drawable>();
        }

        public enum TabType {
            ONE(0), TWO(1), THREE(2);

            /**
             * Linear search over the three constants; any value other than 0, 1 or 2 falls back to
             * ONE.
             */
            static TabType fromValue(int value) {
                for (TabType tab : TabType.values()) {
                    if (value == tab.getValue()) {
                        return tab;
                    }
                }

                return TabType.defaultType();
            }

            static TabType defaultType() {
                return ONE;
            }

            private int value;
            private TabType(int value) {
                this.value = value;
            }

            int getValue() {
                return value;
            }
        }

        /**
         * The switch maps TWO to 1, THREE to 2, and ONE or any other constant to 0, which matches
         * getValue. A negative entry in the icon table yields null, and
         * setCompoundDrawablesWithIntrinsicBounds treats null as no top icon.
         */
        public Drawable getTabDrawable(TabType tab, boolean pressed) {
            int index = 0;
            switch (tab) {
                case TWO: {
                    index = 1;
                } break;
                case THREE: {
                	index = 2;
                } break;
                case ONE:
                default: {
                    index = 0;
                } break;
            }

            int resourceId;
            if (pressed) {
                resourceId = AppConfig.TabResources.ICON_PRESSED[index];

            } else {
                resourceId = AppConfig.TabResources.ICON_NORMAL[index];
            }

            Drawable drawable;
            if (resourceId < 0) {
                drawable = null;
            } else {
                // Only the badged case is cached; a plain icon goes through getDrawable on every
                // call.
                if (shouldShowBadge(tab)) {
                    Drawable bd = drawableCache.get(resourceId);
                    if (bd == null) {
                        bd = createBadgeDrawable(resourceId);

                        drawableCache.put(resourceId, bd);
                    }

                    drawable = bd;
                } else {
                    drawable = context.getResources().getDrawable(resourceId);
                }
            }

            return drawable;
        }

        private Drawable createBadgeDrawable(int resourceId) {
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), resourceId);
            // decodeResource can return an immutable bitmap, so a mutable ARGB_8888 copy is made
            // before drawing on it.
            source = source.copy(Bitmap.Config.ARGB_8888, true);

            ///////////////////////////////////////////////////////////////////////////
            // draw the red circle on right-top corner
            ///////////////////////////////////////////////////////////////////////////
            int radius = DensityUtils.dpToPx(context, 10.0f);
            float center = radius / 2.0f;
            // draw the red circle
            Bitmap circle = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);

            Canvas circleCanvas = new Canvas(circle);

            // Turns antialiasing and bitmap filtering on for everything drawn on this canvas.
            circleCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));

            Paint circlePaint = new Paint();
            circlePaint.setAntiAlias(true);

            circlePaint.setColor(context.getResources().getColor(R.color.red));

            circlePaint.setStyle(Paint.Style.FILL);

            circleCanvas.drawCircle(center, center, center, circlePaint);

            ///////////////////////////////////////////////////////////////////////////
            // overlay the red circle to source bitmap
            ///////////////////////////////////////////////////////////////////////////
            Canvas sourceCanvas = new Canvas(source);
            // A left edge at width minus radius and a top of 0 put the dot flush with the
            // top-right corner: on a 48 px wide icon a 20 px dot starts at x 28.
            sourceCanvas.drawBitmap(circle, source.getWidth() - radius, 0, null);

            return new BitmapDrawable(context.getResources(), source);
        }

        /**
         * Only ONE can get a badge, and only when the data manager reports stored messages; an
         * exception there is logged and counts as no badge.
         */
        private boolean shouldShowBadge(TabType topParent) {
            boolean shouldShow = false;
            try {
                switch (topParent) {
                    case ONE:
                        shouldShow =  CD12530Application.getInstance().dataManager.hasStoredMessages();
                        break;
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            } 

            return shouldShow;
        }
    } /* TabDrawableProvider */


    /**
     * A raw AsyncTask: the ActionData array and the LoginInfo result travel as Object and are cast
     * back in doInBackground and onPostExecute. The lookup runs on a background thread, and
     * showCallResult runs on the UI thread, where it can show dialogs.
     */
    private class CallActionTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// The cast holds because handleCallAction passes an ActionData[], which arrives here
			// as the varargs array itself.
			return queryContact((ActionData[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showCallResult((LoginInfo)result);
		}
		
		/**
		 * Makes two queries: the action's data URI gives a row whose contact_id is then used to
		 * look up the name and number in the phone table, of which only the first row is read.
		 * Returns null for missing params, a null cursor, a contact_id of zero or less or no phone
		 * row, and also when an exception is caught before result is set.
		 */
		protected LoginInfo queryContact(ActionData... params){
	    	LoginInfo result = null;
	    	Cursor cursor = null;
            //读取联系人
            try{
            	if (params == null || params.length == 0) return null;
            	
            	Uri uri = Uri.parse(params[0].getData());
            	Logger.info("CallActionTask -> Uri:" + uri);
            	// 根据URI到联系人列表中查找该用户
                cursor = MainTabActivity.this.getContentResolver().query(uri, null, null, null, null);
            	if (cursor != null){
	            	if (cursor.moveToFirst()) {
		            	long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
		            	Logger.info("CallActionTask -> contact_id:" + contactId);
		            	if (contactId <= 0){
		            		Logger.verbose("CallActionTask -> contact_id小于0," + contactId);
		            		// This early return still passes through finally, which closes cursor.
		            		return null; // 该URI查找结果无效
		            	}
		
		            	Cursor phoneCursor = MainTabActivity.this.getContentResolver().query(
		                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
		                        new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, 
		                        "contact_id = ?",
		                        new String[]{contactId + ""}, // 查找指定的contact_id的电话号码
		                        null);
		
		            	
	                    // A cursor starts before its first row, so moveToFirst both positions it
	                    // and reports whether any phone row exists.
	                    if (phoneCursor != null && phoneCursor.moveToFirst()) {    //moveToFirst(),Android 认为Cursor 的Record Set从第一条Record之前开始，而不是从第0条开始   
	                    	String name = "";
	                    	String phone = "";
	                        // Columns are matched by name, not by position; the projection
	                        // requests exactly these two, so each is read once, and the number is
	                        // normalized before use.
	                        for (int i = 0; i < phoneCursor.getColumnCount(); i++){
	                        	if (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(phoneCursor.getColumnName(i))){
	                        		name = phoneCursor.getString(i);
	                        	} else if (ContactsContract.CommonDataKinds.Phone.NUMBER.equals(phoneCursor.getColumnName(i))){
	                        		phone = MobileUtil.normalizePhone(phoneCursor.getString(i));
	                        	}
	                        }
	                        Logger.warn("CallActionTask -> name:" + name + ",phone:" + phone);

	                        // LoginInfo serves as a carrier here: username holds the display name,
	                        // password the normalized phone number, and token is empty;
	                        // showCallResult reads the fields the same way.
	                        result = new LoginInfo();
	                        result.setUsername(name);
	                        result.setPassword(phone);
	                        result.setToken("");
	                    }
	                    // Closed whether or not a phone row was found.
	                    if (phoneCursor != null) {
	                    	phoneCursor.close();
	                    }
	            	}
            	} else {
            		return null;
            	}
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            } finally {
            	// Close cursor.
                try{
                	if (cursor != null){
                		cursor.close();
                	}
                } catch (Exception e){
                    Logger.error(e.getMessage(), e);
                }
            }
            
            return result;
        }
		
		/**
		 * The decision order is: dismiss the loading dialog, stop if no contact was found, stop if
		 * MobileUtil.isCmcc rejects the number, prompt for login when logged out, show the
		 * self-call tip when the number is the user's own or vice number, and otherwise start the
		 * call with the contact's name and number.
		 */
		protected void showCallResult(LoginInfo callOutInfo){
			// Hide loading dialog.
            if (callingDialog != null && callingDialog.isLoading()) {
            	callingDialog.dismiss();
            	callingDialog = null;
            }

            if (callOutInfo == null){
            	Logger.verbose("CallOutInfo为空，呼叫失败。");
            } else {
            	Logger.info(callOutInfo.toString());
            	// 电话号码是否是cmcc
            	boolean isCmccPhone = MobileUtil.isCmcc(callOutInfo.getPassword());
            	if (!isCmccPhone){
            		Logger.verbose("不是免费电话号码");
            	} else { // 检查用户是否登录
            		UserStateManager userState = UserStateManager.getInstance();
	        		if (!userState.isLoggedIn()){
	                    showNotLoginDialog();
	        		} else {
	        			// 呼叫的是自己或副副号码，则返回 不能呼叫自己
	        			if (userState.isOwnOrViceNumber(callOutInfo.getPassword())){
	        				showTipDialog(getResources().getString(R.string.dlg_call_self));
	        			} else {
	        				DialogUtils.startCalloutWithDefault(MainTabActivity.this, callOutInfo.getUsername(), callOutInfo.getPassword());
	        			}
	        		}
            	}
            	
            }
		}
    }

} /* MainTabActivity */
