/*
 * A screen for picking up to maxSelect device contacts, with a search box, a letter side bar and a
 * horizontal strip of chosen entries. onCreate wires the views, seeds the selection from the
 * launching intent, attaches the adapters, then starts the contact query through the shared
 * ContactComponet, whose callbacks refresh the list and the selection.
 * SelectedContactManger.selectedEntity is the single selection list, shared by both adapters and
 * the activity. Confirming returns that list under ChosenContact with RESULT_OK; back returns
 * RESULT_CANCELED with no data.
 */
package com.iflytek.zxdgweb.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.zxdgweb.Contact.ContactComponet;
import com.iflytek.zxdgweb.Contact.ContactEntity;
import com.iflytek.zxdgweb.Contact.ContactFilter;
import com.iflytek.zxdgweb.Contact.SelectedContactManger;
import com.iflytek.zxdgweb.Widget.ClearEditText;
import com.iflytek.zxdgweb.Widget.DialogFactory;
import com.iflytek.zxdgweb.Widget.HorizontalListView;
import com.iflytek.zxdgweb.Widget.SideBar;
import com.iflytek.zxdgweb.app.adapter.ContactChooseAdapter;
import com.iflytek.zxdgweb.app.adapter.ContactSelectItemAdapter;
import com.iflytek.zxdgweb.utils.CPResourceUtil;
import com.iflytek.zxdgweb.utils.PhoneUtil;
import com.iflytek.zxdgweb.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class ContactChooserActivity extends Activity {

	//手机通信录收藏
	private static final String CONTACT_RECENT = "最近";
	private static final String CONTACT_ALL = "全部";
	private static final String CONTACT_LIST = "列表";
	private static final String CONTACT_RECOMMEND = "推荐";
	/**
	 * Defaults to 5; loadSelectedContact overwrites it with the MAX_SELECT extra, which falls back
	 * to the same value.
	 */
	private int maxSelect = 5;

	// 返回和确定的按钮
	private TextView mBackImg;
	TextView mSendBtn;

	// 标题内容
	private TextView mTitle;
	private SideBar mSideBar;
	// 字母栏弹出框
	private TextView mDialog;

	//搜索框
	private ClearEditText mSearchContactTxt;

	//适配器
	ContactChooseAdapter mContactChooseAdapter;

	//已经选择的数据管理
	SelectedContactManger mSelectedContactManger;

	//初始化
	ContactComponet mContactListComponet;

	//显示列表
	ListView mContactsListView;

	//选择联系人数据
	ContactSelectItemAdapter mSelectedAdapter;
	HorizontalListView mSelectedListView;

	//查询过滤器
	ContactFilter mContactFilter;
	//查询中间对象
	List<ContactEntity> temp;

	/**
	 * The order matters. The adapters in initData are built from the manager and maxSelect set by
	 * loadSelectedContact, and the query callbacks use adapters that initData creates.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId(this, "zxdg_activity_contactchooser"));
		findView();
		loadSelectedContact();
		initData();
		queryContactInfo();
	}

	/**
	 * The shared factory dialog is closed so it cannot outlive this screen. The callback is
	 * cleared before release so a late query result cannot touch views of a destroyed activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		DialogFactory.dismiss();
		//取消回调，防治内存泄漏
		mContactListComponet.setContactCallBack(null);
		mContactListComponet.release(this);
	}

	private void findView() {
		mTitle = (TextView) findViewById(CPResourceUtil.getId(this, "title_content"));
		mDialog = (TextView) findViewById(CPResourceUtil.getId(this, "dialog"));
		mBackImg = (TextView) findViewById(CPResourceUtil.getId(this, "go_back"));
		mBackImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OnClickBack(v);

			}
		});

		mSendBtn = (TextView) findViewById(CPResourceUtil.getId(this, "btn_right"));
		mSendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OnClickConform(v);

			}
		});

		mSearchContactTxt = (ClearEditText) findViewById(CPResourceUtil.getId(this, "filter_edit"));
		mSideBar = (SideBar) findViewById(CPResourceUtil.getId(this, "sidrbar"));
		mContactsListView = (ListView) findViewById(CPResourceUtil.getId(this, "contacts_listview"));

		mSelectedListView = (HorizontalListView) findViewById(CPResourceUtil.getId(this, "select_contact"));
		mSelectedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OnSelectItemClick(parent, view, position, id);

			}
		});
	}

	private void loadSelectedContact() {
		mSelectedContactManger = new SelectedContactManger();
		//得到已经选择的通讯录
		@SuppressWarnings("unchecked")
		ArrayList<ContactEntity> temp = (ArrayList<ContactEntity>) getIntent().getSerializableExtra(ActivityJumper.Contact.ChosenContact);
		// A null or empty incoming list leaves the selection empty.
		if (null != temp && !temp.isEmpty()) {
			//从其他页面获取通讯录信息，并更新状态
			mSelectedContactManger.selectedEntity.addAll(temp);
		}
		maxSelect = getIntent().getIntExtra("MAX_SELECT", 5);
	}

	//装载界面数据
	private void initData() {
		mSearchContactTxt.addTextChangedListener(mTextChangedListener);
		mSideBar.setTextView(mDialog);
		mSideBar.setOnTouchingLetterChangedListener(mTouchingChangedListener);
		//初始化Adapter
		mContactChooseAdapter = new ContactChooseAdapter(this, mSelectedContactManger, maxSelect);
		mContactChooseAdapter.setSelectContactListener(mSelectContactListener);
		mContactsListView.setAdapter(mContactChooseAdapter);
		mSelectedAdapter = new ContactSelectItemAdapter(this, mSelectedContactManger);
		mSelectedListView.setAdapter(mSelectedAdapter);

		// The first refresh shows whatever the component already holds, before any query in this
		// screen finishes.
		mContactChooseAdapter.notifyDataChangedByComponet();
	}

	/**
	 * 查询联系人 
	 */
	private void queryContactInfo() {
		//查询联系人
		mContactListComponet = ContactComponet.getInstance();
		mContactListComponet.init(getApplicationContext());
		//给查询组建添加监听
		mContactListComponet.setContactCallBack(getCallBack());
		// Without contact access, a cancelable loading dialog shows while contacts load, and
		// onQueryContactCompleted closes it. With access, the selection and the list are refreshed
		// at once.
		if (!mContactListComponet.isContactAuth()) {
			//没有权限
			DialogFactory.create(DialogFactory.DialogType.WAITING, this, "联系人读取中...", true, mDialogDismissListener).show();
			mContactListComponet.loadContact();
		} else {
			updateSelectedContact();
			mContactChooseAdapter.notifyDataChangedByComponet();
		}
	}

	/**
	 * 左侧返回按钮 
	 * @param v
	 */
	final void OnClickBack(View v) {
		//返回
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * 确定按钮
	 * @param v
	 */
	final void OnClickConform(View v) {
		// The button is already disabled while nothing is selected; this toast also covers a click
		// that gets through anyway.
		if (mSelectedContactManger.selectedEntity.isEmpty()) {
			ToastFactory.showWarnToast(this, "请选择联系人");
		} else {
			sendOnSelected(mSelectedContactManger.selectedEntity);
		}
	}
	/**
	 * 选中条目的点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	final void OnSelectItemClick(AdapterView<?> parent, View view, int position, long id) {
		//取消选中
		mSelectedAdapter.selectItem(position);
		// The entity is removed from the shared selection only if its select flag is set after
		// selectItem; otherwise the tap only changes the strip's state.
		ContactEntity entity = mSelectedAdapter.getItem(position);
		//如果选中,取消选中，未选中没有操作
		if (entity.select) {
			//删除已选择项
			mSelectedContactManger.selectedEntity.remove(entity);
			//更新左侧选项数目
			mSelectContactListener.onSelectItem();
			//更新已选择项状态
			mContactChooseAdapter.notifyDataSetChanged();
		}
		//设置选中焦点
		if (mSelectedAdapter.getCount() == 1) {
			// With a single entry the strip's width is recomputed; otherwise it scrolls to the
			// tapped position.
			updateListViewWidth();
		} else {
			mSelectedListView.setSelection(position);
		}
	}

	//确定选中，把选择值返回
	private void sendOnSelected(ArrayList<ContactEntity> i_selectedContact) {
		Intent intent = new Intent();
		//返回数据
		intent.putExtra(ActivityJumper.Contact.ChosenContact, i_selectedContact);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 选中视图变为长，同时宽度发生变化
	 */
	final void updateListViewWidth() {
		// The width is the sum of each item's natural width, because measure(0, 0) passes
		// unspecified specs, capped at 3/5 of the screen. For example, on a 1080 px screen the cap
		// is 648: three 200 px items give 600, and four give 800, capped to 648.
		if (null != mSelectedAdapter) {
			int totalWidth = 0;
			for (int i = 0; i < mSelectedAdapter.getCount(); i++) {
				View mView = mSelectedAdapter.getView(i, null, mSelectedListView);
				mView.measure(0, 0);
				totalWidth += mView.getMeasuredWidth();
			}
			ViewGroup.LayoutParams params = mSelectedListView.getLayoutParams();
			int with = PhoneUtil.getScreenWidth(this) * 3 / 5;
			params.width = totalWidth > with ? with : totalWidth;
			mSelectedListView.setLayoutParams(params);
		}
	}

	/**
	 * 查询完成消息回调
	 * @return
	 */
	private ContactComponet.IContactCallBack getCallBack() {
		return new ContactComponet.IContactCallBack() {

			@Override
			public void onQueryContactCompleted() {
				// Even without permission the callback still closes the dialog and refreshes, so
				// the list simply stays empty of device contacts.
				if (!mContactListComponet.isContactAuth()) { //无联系人权限
					ToastFactory.showLongWarnToast(ContactChooserActivity.this, "找不到联系人呢！在设置-应用管理中找到\"我\"，打开权限好不啦？");
				}
				DialogFactory.dismiss();
				updateSelectedContact();
				mContactChooseAdapter.notifyDataChangedByComponet();
			}

			@Override
			public void onContactsChanged() {
				mContactChooseAdapter.notifyDataChangedByComponet();
			}

			@Override
			public void onQueryCallCompleted() {
				// A call-log query finishing also closes the loading dialog before the list
				// refreshes.
				DialogFactory.dismiss();
				mContactChooseAdapter.notifyDataChangedByComponet();
			}
		};
	}

	/**
	 * 查询完成回调
	 * @return
	 */
	protected ContactFilter.ISearchCallBack getSearchCallBack() {
		return new ContactFilter.ISearchCallBack() {

			@Override
			public void OnSearchComplete() {
				// This reads the temp field, which holds the list the current filter was built
				// over; each keystroke replaces it.
				mContactChooseAdapter.notifyDataChangedBySearch(temp);
			}
		};
	}

	//更新已经选定数据
	final void updateSelectedContact() {
		// The kept selection is reconciled first, then the strip, the confirm button and the strip
		// width are refreshed through the shared listener.
		mSelectedContactManger.filterSelected();
		//更新选中项目
		mSelectContactListener.onSelectItem();
	}

	/**
	 * 取消dialog
	 */
	private DialogFactory.DialogListener mDialogDismissListener = new DialogFactory.DialogListener() {

		@Override
		public void onClickResult() {
			// The component's cancelListener is called when the dialog's listener fires.
			mContactListComponet.cancelListener();
		}
	};
	/**
	 * 手动选择的序号的监听器只有数目和刷新功能
	 */
	private ContactChooseAdapter.OnSelectContactListener mSelectContactListener = new ContactChooseAdapter.OnSelectContactListener() {
		@Override
		public void onSelectItem() {
			mSelectedAdapter.notifyDataSetChanged();
			//设置选中焦点
			mSelectedListView.setSelection(mSelectedContactManger.selectedEntity.size());
			if (mSelectedContactManger.selectedEntity.isEmpty()) {
				//确定按钮不可以点击
				mSendBtn.setText("确定");
				mSendBtn.setEnabled(false);
			} else {
				mSendBtn.setEnabled(true);
				mSendBtn.setText("确定(" + mSelectedContactManger.selectedEntity.size() + ")");
			}
			updateListViewWidth();
		}
	};
	/**
	 * 搜索框监听器
	 */
	private TextWatcher mTextChangedListener = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The previous search is cancelled so its result cannot overwrite a newer one, and
			// each keystroke filters a fresh snapshot of all contacts.
			if (null != mContactFilter) mContactFilter.cancel();
			temp = new ArrayList<ContactEntity>();
			//收集全部联系人
			mContactListComponet.collectAllEntities(temp);
			//过滤器
			mContactFilter = new ContactFilter(temp, getSearchCallBack());
			//查询返回结果通知
			mContactFilter.filterContact(s.toString());

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	  * 字母栏监听器
	  */
	private SideBar.OnTouchingLetterChangedListener mTouchingChangedListener = new SideBar.OnTouchingLetterChangedListener() {

		public void onTouchingLetterChanged(String s) {
			// "全部" jumps to the start of the all-contacts block. Any other entry uses its first
			// character as the section key, and a result of -1 leaves the list where it is.
			if (CONTACT_ALL.equals(s)) {
				int postion = mContactChooseAdapter.getAllContactStartPostion();
				if (postion >= 0)
					mContactsListView.setSelection(postion);
			} else {
				int postion = mContactChooseAdapter.getPositionForSection(s.charAt(0));
				if (postion != -1) {
					mContactsListView.setSelection(postion);
				}
			}
		}
	};
}
