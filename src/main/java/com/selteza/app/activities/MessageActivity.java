/*
 * Shows the message list. onCreate loads cached messages from the application's data center,
 * renders them into a vertical layout inside a scroll view and marks them read, starts an async
 * fetch, then registers a listener. syncMessages merges a later list into the held one by start
 * time and renders only the new entries, so the layout only gains views here. Both loading paths
 * lock on the class object so they do not interleave.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.DensityUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.MessageItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 消息页面
 */
public class MessageActivity extends BaseActivity {
	ImageButton backButton;
	ScrollView listScroll;
	LinearLayout listLayout;
	/**
	 * Messages currently shown; syncMessages appends new records to it, and it stays null if the
	 * first load returned null.
	 */
	List<TimedRecord> messages;
	private ListenerAdapter messageListener = null;	
	DataCenter messageManager;
	/**
	 * One shared long click listener is used for every message view.
	 */
	View.OnLongClickListener itemLongClickListener = new MessageLongClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

		try {
			// 初始化界面控件
			initViews();
			// 初始化数据管理
			initManager();
			// 绑定界面组件事件
			bindListeners();
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}	

	@Override
	protected void onDestroy(){
		// 移除绑定事件
		if(messageListener != null){
			// messageListener becomes non-null only after initManager has set messageManager, so a
			// manager is present for this call.
			messageManager.removeListener(messageListener);
		}
		super.onDestroy();
	}

	/**
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton)findViewById(R.id.ib_back);
		listScroll = (ScrollView)findViewById(R.id.message_list_sv);
		listLayout = (LinearLayout)findViewById(R.id.message_list_layout);
	}
	
	/**
	 * 初始化数据管理，加载消息
	 */
	private void initManager(){
		messageManager = ((CD12530Application)getApplication()).dataManager;
		// 加载消息列表
		loadMessages();
		// 从服务器取回最新的消息列表
		messageManager.fetchMessagesAsync();
	}
	
	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new MessageBackTouchListener(this));
		backButton.setOnClickListener(new MessageFinishClickListener(this));
		// 设置消息数据更新事件处理
		messageListener = new MessageRefreshCallback(this);
		messageManager.addListener(messageListener);		
	}

	/**
	 * 更新消息列表
	 */
	final void syncMessages() {
		try {
			synchronized(MessageActivity.class){
				List<TimedRecord> messages = messageManager.getAllMessages();
				if(messages != null){
					if(this.messages != null){
						List<TimedRecord> diff = new ArrayList<TimedRecord>();
						for (TimedRecord newMsg : messages){
							boolean exits = false;
							for (TimedRecord oriMsg : this.messages){
								// Two records count as the same message when their start times are
								// equal. For example, held times 1 and 2 with new times 1, 2 and 3
								// add only 3, which becomes the diff.
								if (newMsg.getStartTime() == oriMsg.getStartTime()){
									exits = true;
									break;
								}
							}
							if (!exits){
								this.messages.add(newMsg);
								diff.add(newMsg);
							}
						}	
						// From here the local variable holds only the additions, so showMessages
						// appends them below the existing views.
						messages = diff;
					} else {
						// With no earlier list, the whole new list is adopted and rendered.
						this.messages = messages;
					}
					if (messages != null && messages.size() > 0){
						showMessages(messages);
						// Only the records just shown are marked read.
						messageManager.markMessagesRead(messages);
					}
				}
			}
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 加载消息列表
	 */
	private void loadMessages() {
	    try {
	    	synchronized(MessageActivity.class){
	    		messages = messageManager.getAllMessages();
	    		// A null list returns before any scrolling, and this.messages stays null until
	    		// syncMessages adopts a list.
	    		if(messages == null){
	    			return;
	    		}
	    		else {
	    			// 显示消息列表
	    			showMessages(messages);
	    			// 更新消息显示状态
	    			messageManager.markMessagesRead(messages);
	    		}
	    	}

			// Scrolling is posted rather than done at once, so it runs after the current work on
			// this thread, when newly added views may have been laid out. It is repeated by an
			// immediate post and by a post delayed 150 ms.
			scrollToBottom(listScroll, listLayout);
			new Handler().post(new ScrollDownRunnable(this));
			new Handler().postDelayed(new MessageScrollRunnable(this), 150);
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 显示消息列表
	 * @param messages
	 */
	private void showMessages(final List<TimedRecord> messages){
		if(messages == null)
			return;
		try {
			// Sorting changes the passed list in place, so in loadMessages the held list itself
			// gets sorted.
			Collections.sort(messages);
			// Margins are converted from dp: 10 dp on the left and right and 20 dp below each
			// item, so spacing matches across screen densities.
			int lr = DensityUtils.dpToPx(this, 10);
			int b = DensityUtils.dpToPx(this, 20);

			for (int i = 0; i < messages.size(); i++){
				TimedRecord record = messages.get(i);
				// Only records whose number is the string "0" get a view; the callers still mark
				// the skipped records read.
				if("0".equals(record.getNumber())){
					MessageItemView view = new MessageItemView(this);
					view.setMessage(record);
					view.setTag(record);
					listLayout.addView(view);
					// 修正LayoutParams
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					layoutParams.topMargin = 0;
					layoutParams.leftMargin = lr;
					layoutParams.rightMargin = lr;
					layoutParams.bottomMargin = b;
					view.setLayoutParams(layoutParams);
					view.setOnLongClickListener(itemLongClickListener);
				}
			}
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 滚动至列表最下端
	 * @param scroll
	 * @param layout
	 */
    public static void scrollToBottom(final View scroll, final View layout) {
        // Static, so it works for any pair of scroll view and content view.
        new Handler().post(new ScrollToEndRunnable(scroll, layout));
    }
}
