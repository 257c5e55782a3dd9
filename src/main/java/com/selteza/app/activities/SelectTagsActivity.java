/*
 * Lets the user pick tags from a list and returns them to the calling class. The caller passes the
 * return class name and the tags already chosen. If ProfileDisplayUtil.allTags is already filled,
 * the list is marked, sorted and shown at once. Otherwise a logged-in user gets a cancellable
 * loading dialog while TagsLoadTask runs on a daemon thread, and a logged-out user sees a toast
 * and the page closes. On back, the selected tags go back sorted and joined by two spaces with
 * RESULT_OK; with no adapter or no selection list, RESULT_CANCELED is returned.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.selteza.account.LoginManager;
import com.selteza.api.model.UserTag;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.support.TagListAdapter;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.ProfileDisplayUtil;
import com.selteza.app.widget.LoadingDialog;

import java.util.Collections;
import java.util.List;

/**
 * 选择特异功能Activity
 * 
 */
@SuppressWarnings("rawtypes")
public class SelectTagsActivity extends BaseActivity2 {

	/**
	 * 参数：返回类名称
	 */
	public static final String EXTRA_PARAMS_CLASSNAME = "params_classname";

	/**
	 * 传递参数：初始化标签信息
	 */
	public static final String EXTRA_PARAMS_TAGS = "params_tags";

	/**
	 * activity返回信息：标签信息
	 */
	public static final String EXTRA_ACK_TAGS = "ack_tags";

	/**
	 * 返回类型名称
	 */
	private String returnClassName;

	/**
	 * 初始化标签名称
	 */
	String initialTags;

	/**
	 * 标签列表
	 */
	ListView tagListView;

	/**
	 * 适配器
	 */
	TagListAdapter tagAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_tags);
		try {
			bindViews();
			loadTags();
			setupListeners();
		} catch (Exception ex) {
			LogUtil.handleException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public String getPageTitle() {
		return "SelectTags-选择特异功能";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBackHandler(null);
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	/**
	 * Example: selected tags named B and A sort to A, B, build "  A  B", and trim to "A  B"; an
	 * empty but non-null selection still returns RESULT_OK with "".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onGoBackHandler(View v) {
		try {
			if (tagAdapter != null && tagAdapter.getSelectedTags() != null) {
				List<UserTag> list = (List<UserTag>) tagAdapter.getSelectedTags();
				// This sorts the list returned by the adapter in place, using UserTag's natural
				// ordering.
				Collections.sort(list);
				String tags = "";
				for (UserTag tag : list) {
					tags += "  " + tag.getName();
				}
				tags = tags.trim();

				Intent intent = new Intent(SelectTagsActivity.this,
						Class.forName(returnClassName));
				intent.putExtra(EXTRA_ACK_TAGS, tags);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED, new Intent(SelectTagsActivity.this,
						Class.forName(returnClassName)));
			}
		} catch (ClassNotFoundException e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
		super.onGoBackHandler(v);
	}

	private void bindViews() {
		tagListView = (ListView) findViewById(R.id.select_tags_list);
	}

	private void loadTags() {
		Bundle bundle = getIntent().getExtras();
		returnClassName = bundle.getString(EXTRA_PARAMS_CLASSNAME);
		initialTags = bundle.getString(EXTRA_PARAMS_TAGS);

		// Cached tags have the caller's initial selection marked on the shared list before it is
		// sorted and given to the adapter.
		if (ProfileDisplayUtil.allTags != null) {
			// 已经读取到标签信息
			ProfileDisplayUtil.markSelected(this, initialTags);
			Collections.sort(ProfileDisplayUtil.allTags);
			tagAdapter = new TagListAdapter(this, ProfileDisplayUtil.allTags);
			tagListView.setAdapter(tagAdapter);
		} else {
			try {
				// 查询我的所有特异功能
				LoginManager loginMgr = LoginManager.getInstance();
				if (!loginMgr.isLoggedIn()) {
					// 用户未登录
					LogUtil.error("用户未登录");
					this.showToast(R.string.dlg_nologin);
					// A logged-out user cannot fetch tags, so the page closes after the toast.
					finish();
				} else {
					// 创建动画框
					LoadingDialog loadingDlg = new LoadingDialog(this,
							R.string.comm_dlg_load_tip);
					// The back key can cancel the loading dialog, which goes to
					// LoadingCancelListener, but touching outside it cannot.
					loadingDlg.setCancelable(true);
					loadingDlg.setOnCancelListener(new LoadingCancelListener(
							this));
					loadingDlg.setCanceledOnTouchOutside(false);
					loadingDlg.show();
					// 多线程
					new DaemonThread(new TagsLoadTask(this, loginMgr,
							loadingDlg)).start();
				}
			} catch (Exception e) {
				LogUtil.handleException(this, e.getMessage(), e);
			}
		}
	}

	private void setupListeners() {
	}

	
}
