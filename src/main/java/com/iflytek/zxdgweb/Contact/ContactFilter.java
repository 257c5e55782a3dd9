/*
 * Filters a caller's list of filterable entities by keyword on a background AsyncTask, then
 * reports completion through a Handler. Non-matching entries are removed from the caller's own
 * list, so the caller sees the filtered result in that same list. The background task posts
 * MSG_TASK_UPDATE to mTaskHandler, whose callback calls OnSearchComplete on the handler's thread.
 * cancel() drops any pending message and the callback, so no completion is reported after it.
 */
package com.iflytek.zxdgweb.Contact;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.iflytek.zxdgweb.utils.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * contact的搜索过滤筛选工具
 */
public class ContactFilter {
	
	/**
	 * 
	 * 任务完成时消息
	 */
	private static final int MSG_TASK_UPDATE = 1001;
	
	/**
	 * 搜索完成后的回调
	 *
	 */
	public interface ISearchCallBack {
		/**
		 * 
		 * 搜索完成
		 */
		public void OnSearchComplete();
	}
	
	/**
	 * Shared with the caller, not copied: the filter removes elements from this exact list, so it
	 * must support Iterator.remove().
	 */
	List<? extends IFilterable> mShowEntities;
	
	public String mKeyWord;
	
	public ISearchCallBack mISearchCallBack;
	
	private AsyncTask<Void, Void, Void> mSearchTask;
	
	public ContactFilter(final List<? extends IFilterable> entities, ISearchCallBack callBack) {
		this.mShowEntities = entities;
		this.mISearchCallBack = callBack;
	}
    
    public void filterContact(String keyword){
    	this.mKeyWord = keyword;
    	mSearchTask = new AsyncTask<Void, Void, Void>() {
    		@Override
    		protected Void doInBackground(Void... params) {
    			// With a blank keyword nothing is removed, but the completion message is still
    			// sent below.
    			if (StringUtil.isNotBlank(mKeyWord)) {
    				final Iterator<? extends IFilterable> iterator = mShowEntities.iterator(); 
    				while (iterator.hasNext()) {
    					final IFilterable entity = iterator.next();
    					if (!entity.isFilterSuccess(mKeyWord)) { // 该元素不符合搜索条件
    						// Removing through the iterator avoids a
    						// ConcurrentModificationException while walking the same list.
    						iterator.remove();
    					}
    				}
    			}
    			
    			// Sent from the worker thread; the handler delivers it on the thread whose Looper
    			// it was bound to.
    			mTaskHandler.sendEmptyMessage(MSG_TASK_UPDATE);
    			return null;
    		}
    	};
    	mSearchTask.execute();
    }
    
    /**
     * Only clears a message still waiting in the queue; a running background task keeps removing
     * entries from the list.
     */
    public void cancel() {
    	mTaskHandler.removeMessages(MSG_TASK_UPDATE);
    	mISearchCallBack = null;
    }
    
    public void setISearchCallBack(ISearchCallBack clearChatListener) {
    	this.mISearchCallBack = clearChatListener;
    }
    
    /**
     * Built with the Looper of the thread that constructs this filter, normally the UI thread.
     */
    public Handler mTaskHandler = new Handler(new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TASK_UPDATE:
					if (mISearchCallBack != null) {
						mISearchCallBack.OnSearchComplete();
					}
					break;
	
				default:
					break;
			}
			return false;
		}
	});
}
