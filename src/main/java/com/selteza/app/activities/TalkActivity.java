/*
 * Hosts the call tab: a two-page ViewPager of call history and contacts, a T9 dialer panel that
 * toggles between two positions, and a contact search list that SearchTask fills. onCreate binds
 * the views, then builds the pager, then attaches listeners. The listener classes in this package
 * each receive the activity and can reach its package-private views and flags. Panel geometry is
 * captured on the first window focus and reused by toggleKeypad. The back key steps out of the
 * panel state first, then out of multi-select, before sending the user to the home screen.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.calllog2.MainPagerAdapter;
import com.selteza.app.calllog2.TalkSearchAdapter;
import com.selteza.app.data.Contact;
import com.selteza.app.data.SortKey;
import com.selteza.app.search.ContactSearcher;
import com.selteza.app.search.T9Mapper;
import com.selteza.app.util.Logger;
import com.selteza.app.util.SlideAnimator;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.T9KeypadView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab--通话页
 */
public class TalkActivity extends FragmentActivity {

	/** ViewPager */
	ViewPager talkPager;
	/** 页控件集合 */
	private List<Fragment> fragments;

	/** 通话记录、通讯录切换布局 */
	RadioGroup switchGroup;
	/** 通话记录 */
	RadioButton historyRadio;
	/** 通讯录 */
	RadioButton contactRadio;

	/** 根布局 */
	private RelativeLayout rootLayout;
	/** T9键盘根布局 */
	private LinearLayout t9RootLayout;

	/** T9键盘 */
	T9KeypadView keypad;
	/** T9键盘显示/隐藏布局 */
	private LinearLayout showKeypadLayout;

	/** 键盘是否是隐藏状态响应变量 */
	private boolean keypadHidden;

	/**
	 * Full heights in pixels of the T9 panel and of the show-keypad strip, read on the first
	 * window focus. toggleKeypad moves the panel by their difference and rereads them if either is
	 * still 0 or less.
	 */
	private int t9RootHeight, showLayoutHeight;

	/** 搜索结果列表 */
	ListView searchList;
	/** 搜索任务 */
	SearchTask searchTask;
	/** 搜索结果适配器 */
	TalkSearchAdapter searchAdapter;

	/** 多选顶部布局 */
	RelativeLayout multiBar;
	/** 多选取消按钮 */
	private Button multiCancelBtn;
	/** 多选全选按钮 */
	private Button multiCheckAllBtn;
	/** 多选提示文字 */
	private TextView multiChoiceTip;

	/** 多选底部布局 */
	LinearLayout multiBottomBar;
	/** 多选删除按钮 */
	private View multiDelBtn;

	/** 最近联系人通话记录列表适配器 */
	CallHistoryAdapter contactAdapter;

	/** 删除图标 */
	ImageButton trashBtn;

	/**
	 * Set true at the start of onDestroy and reset in onCreate. Both dialog helpers check it
	 * through isActivityDestroyed before building a dialog.
	 */
	private boolean destroyed = false;

	/** 键盘高度是否已初始化 */
	private boolean initialized = false;

	/** 是否是多选模式 */
	public boolean multiChoiceMode = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk);
		try {
			destroyed = false;
			// Order matters: setupPager and bindListeners use fields that bindViews fills. The
			// content view is set outside the try, while any failure here is only logged and skips
			// the remaining steps.
			bindViews();
			setupPager();
			bindListeners();
			// The strip starts invisible; only the slide-down branch of toggleKeypad makes it
			// visible.
			showKeypadLayout.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			Logger.error("selteza", e.getMessage(), e);
		}
	}

	/** 清除焦点 */
	protected void onPause() {
		super.onPause();
		keypad.clearFocus();
	}

	@Override
	public void onDestroy() {
		// The flag is raised before super.onDestroy, so dialog requests made during teardown
		// already see it.
		destroyed = true;
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		// Back first toggles the panel when keypadHidden is set. Otherwise, in multi-select on
		// page 0 (the history page), it leaves multi-select. Failing both, it clears the dialed
		// input and launches the home screen, which puts this task in the background.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keypadHidden) {
				toggleKeypad();
			} else if (multiChoiceMode && talkPager.getCurrentItem() == 0) {
				// performClick runs the same listener that the on-screen cancel button uses.
				multiCancelBtn.performClick();
			} else {
				keypad.clearInput(); // 清空键盘
				// 回到桌面
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
			// Every back press is reported as consumed, so the default back handling never runs.
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/** 判断Activity是否已经销毁 */
	public boolean isActivityDestroyed() {
		return destroyed;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Heights are read here rather than in onCreate because views report 0 height until their
		// first layout pass. keypadHidden is set true once, as the starting panel state for
		// toggleKeypad and onKeyDown.
		if (!initialized) {
			t9RootHeight = t9RootLayout.getHeight();
			showLayoutHeight = showKeypadLayout.getHeight();
			keypadHidden = true;
			initialized = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 绑定变量
	 */
	private void bindViews() {
		talkPager = (ViewPager) findViewById(R.id.talk_pager);
		switchGroup = (RadioGroup) findViewById(R.id.top_switch_rdogp);
		historyRadio = (RadioButton) findViewById(R.id.talk_history_rdo);
		contactRadio = (RadioButton) findViewById(R.id.talk_contact_rdo);
		t9RootLayout = (LinearLayout) findViewById(R.id.t9_root_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		showKeypadLayout = (LinearLayout) findViewById(R.id.show_t9_keypad_layout);
		keypad = (T9KeypadView) findViewById(R.id.t9_keypad);
		// The keypad is also stored on the application singleton, so other code can reach this
		// same view.
		CD12530Application.getInstance().keypad = keypad;
		// This keeps focus on the keypad's input field from bringing up the system keyboard.
		disableSoftInput(keypad.getInputView());
		// 使手机的音量键，只调节媒体声音
		keypad.setVolumeControlStream(this);

		// 搜索结果列表
		searchAdapter = new TalkSearchAdapter(this);
		searchList = (ListView) findViewById(R.id.talk_search_list);
		searchList.setAdapter(searchAdapter);
		// 获取多选控件
		multiBar = (RelativeLayout) findViewById(R.id.history_multi_top_bar_layout);
		multiCancelBtn = (Button) findViewById(R.id.history_multi_cancel_btn);
		multiCheckAllBtn = (Button) findViewById(R.id.history_multi_check_all_btn);
		multiChoiceTip = (TextView) findViewById(R.id.history_multi_choice_tip_txt);
		multiBottomBar = (LinearLayout) findViewById(R.id.history_multi_bottom_bar_layout);
		multiDelBtn = findViewById(R.id.history_multi_del_btn);
		// 初始化通话记录适配器
		contactAdapter = new CallHistoryAdapter(this, null);

		// 找到控件
		trashBtn = (ImageButton) findViewById(R.id.history_trash_btn);
	}

	/**
	 * 安装适配器
	 */
	private void setupPager() {
		fragments = new ArrayList<Fragment>();
		TalkHistoryFragment talkHistoryFragment = new TalkHistoryFragment();
		TalkContactFragment talkContactFragment = new TalkContactFragment();
		// Pages are added in this order, so index 0 is history and index 1 is contacts; the
		// multi-select check in onKeyDown relies on index 0.
		fragments.add(talkHistoryFragment);
		fragments.add(talkContactFragment);
		talkPager.setAdapter(new MainPagerAdapter(
				this.getSupportFragmentManager(), fragments));
		talkPager.setCurrentItem(0);
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {

		// Each listener is given this activity so it can work on its views and state directly.
		talkPager.setOnPageChangeListener(new TalkPageChangeListener(this));

		/** 切换通话记录、通讯录 */
		switchGroup.setOnCheckedChangeListener(new TalkTabCheckListener(this));

		// 监听手机号码变化事件
		keypad.setOnPhoneChangedListener(new T9SearchListener(this));

		// 添加拨号按钮事件监听
		keypad.setOnWhatClickListener(new T9CallListener(this));

		// Tapping the show-keypad strip goes through TalkActionClickListener.
		showKeypadLayout.setOnClickListener(new TalkActionClickListener(this));

		/******************************* 通话记录多选处理开始 ************************************/
		// 联系人搜索触摸事件监听
		searchList.setOnTouchListener(new TalkTouchListener(this));
		// 注册联系人搜索点击事件监听
		searchList.setOnItemClickListener(new TalkItemClickListener(this));
		// 注册联系人长按搜索事件监听
		searchList.setOnItemLongClickListener(new TalkItemLongClickListener(this));
		// 添加删除按钮事件监听
		trashBtn.setOnClickListener(new TalkDeleteClickListener2(this));

		// 添加多选取消按钮事件监听
		multiCancelBtn.setOnClickListener(new TalkExitEditClickListener(this));

		// 添加全选事件监听
		multiCheckAllBtn.setOnClickListener(new TalkSelectAllClickListener(this));

		// 添加删除事件监听
		multiDelBtn.setOnClickListener(new TalkDeleteClickListener(this));
		/******************************* 通话记录多选处理结束 ************************************/
	}

	public void collapseKeypadIfShown() {
		// Toggles only in the keypadHidden state, which toggleKeypad sets after it raises the
		// panel by its top margin. In the other state the call does nothing.
		if (keypadHidden) {
			toggleKeypad();
		}
	}

	/**
	 * 展开/隐藏拨号键盘
	 */
	final void toggleKeypad() {
		// Cancels any slide still running on the panel before moving it again.
		t9RootLayout.clearAnimation();

		final int rootHeight = rootLayout.getHeight();
		// When the panel's top plus the strip height plus 10 exceeds the root height, the panel
		// sits low and is raised; otherwise it is slid down. Example: root 1200, strip 100; a top
		// of 1150 gives 1260 > 1200 and takes the first branch, while a top of 400 gives 510 and
		// takes the second.
		if ((t9RootLayout.getTop() + showLayoutHeight + 10) > rootHeight) {
			// getParent is non-null only when this activity is embedded in a host. The bottom call
			// button lives in that host and is shown here only if digits have been entered.
			Activity a = getParent();
			// 显示通话按钮
			if (a != null) {
				// 拨号盘底部通话按钮
				View bottomCallBtn = a.findViewById(R.id.bottom_call_btn);
				if (bottomCallBtn != null && !StringUtils.isBlank(keypad.getPhone())) {
					bottomCallBtn.setVisibility(View.VISIBLE);
				}
			}

			// With t9RootHeight 800 and showLayoutHeight 100, h is -700. It is added to the
			// current top margin, moving the panel up 700 pixels with no animation.
			final int h = -(t9RootHeight - showLayoutHeight);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) t9RootLayout.getLayoutParams();
			params.leftMargin = params.leftMargin;
			params.topMargin = h - 0 + params.topMargin;
			t9RootLayout.setLayoutParams(params);

			// 隐藏键盘
			showKeypadLayout.setVisibility(View.INVISIBLE);
			keypadHidden = true;
		} else {
			// Heights of 0 or less mean they were read before layout, so they are read again
			// before the slide distance is computed.
			if (t9RootHeight <= 0 || showLayoutHeight <= 0) {
				t9RootHeight = t9RootLayout.getHeight();
				showLayoutHeight = showKeypadLayout.getHeight();
			}

			Activity a = getParent();
			if (a != null) {
				// 拨号盘底部通话按钮
				View bottomCallBtn = a.findViewById(R.id.bottom_call_btn);
				if (bottomCallBtn != null) {
					// In this branch the host's call button is hidden whatever has been dialed.
					bottomCallBtn.setVisibility(View.GONE);
				}
			}
			// With the same numbers, h is 700, the downward distance handed to
			// SlideAnimator.slideY.
			final int h = t9RootHeight - showLayoutHeight;
			SlideAnimator.slideY(t9RootLayout, 0, h, 300, 0);

			// 显示键盘
			showKeypadLayout.setVisibility(View.VISIBLE);
			keypadHidden = false;
		}
	}

	/**
	 * 显示错误提示
	 * 
	 * @param message
	 */
	void showErrorDialog(String message) {
		try {
			// Nothing is shown once the activity is destroyed. Any exception from building or
			// showing the dialog is logged at verbose level and dropped, so callers never see a
			// failure.
			if (!isActivityDestroyed()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.dlg_title_tip)
						.setMessage(message)
						.setPositiveButton(R.string.dlg_ok, new TalkNoOpDialogClickListener(this))
						.show();
			}
		} catch (Exception e) {
			Logger.verbose("selteza", e.getMessage(), e);
		}
	}

	/**
	 * 显示未登录错误
	 */
	final void showNotLoggedInDialog() {
		try {
			// The positive slot carries the cancel text with TalkDialogCancelListener, and the
			// negative slot carries the go-to-login text with TalkDialogStartMeListener. Failures
			// are dropped as in showErrorDialog.
			if (!isActivityDestroyed()) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.dlg_title_tip)
						.setMessage(R.string.dlg_api_notlogin)
						.setPositiveButton(R.string.dlg_api_notlogin_cancel, new TalkDialogCancelListener(this))
						.setNegativeButton(R.string.dlg_api_notlogin_tologin,
								new TalkDialogStartMeListener(this))
						.show();
			}
		} catch (Exception e) {
			Logger.verbose("selteza", e.getMessage(), e);
		}
	}

	/**
	 * 搜索
	 */
	class SearchTask extends AsyncTask<String, Object, List<SortKey>> {

		/**
		 * search runs on the worker thread with the first argument as the key, and onPostExecute
		 * hands its list to showResults. A cancelled task skips onPostExecute, so its results are
		 * only logged.
		 */
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// With no values the list on screen is left as it is.
			if (values == null || values.length == 0) {
				Logger.warn("values为空（或null），不更新搜索结果.");
				return;
			}
			try {
				// values[0] must be a List<SortKey>; any other type throws ClassCastException,
				// which the catch below logs. Display then follows the same rules as showResults.
				List<SortKey> results = (List<SortKey>) values[0];
				if (results == null || results.size() == 0) {
					searchAdapter.setResults(null);
					searchAdapter.notifyDataSetChanged();
					searchList.setVisibility(View.GONE);
					Logger.warn("[更新]没有搜索到结果");
				} else {
					searchAdapter.setResults(results);
					searchAdapter.notifyDataSetChanged();
					searchList.setSelection(0);
					searchList.setVisibility(View.VISIBLE);
					Logger.warn("更新搜索结果，" + results.size() + " 条结果...");
				}
			} catch (Exception e) {
				Logger.error("更新搜索结果异常：");
				Logger.error(e.getMessage(), e);
			}
		}

		@Override
		protected List<SortKey> doInBackground(String... params) {
			return search(params);
		}

		protected List<SortKey> search(String... parameters) {
			// 获取搜索关键字
			if (parameters == null || parameters.length == 0) {
				// Missing arguments cancel the task and return null; because the task is
				// cancelled, onCancelled gets the null instead of onPostExecute.
				cancel(true);
				return null;
			}
			// The host activity must be a MainTabActivity, and its items list is the set of
			// contacts searched.
			MainTabActivity pa = (MainTabActivity) getParent();
			final List<Contact> contacts = pa.items;
			Logger.warn("搜索关键字：" + parameters[0] + ", 联系人数量：" + (contacts == null ? 0 : contacts.size()));
			final List<SortKey> result = new ArrayList<SortKey>();
			// A blank key or no contacts returns an empty list rather than null, so showResults
			// hides the search list.
			if (StringUtils.isBlank(parameters[0]) || contacts == null || contacts.size() == 0) {
				Logger.info("搜索条件[" + parameters[0] + "]为空，或联系人列表为空（或null）");
				return result;
			}
			// 0, 1 and + carry no letters on a phone keypad, so a key containing any of them
			// cannot spell a name and goes straight to number matching. Other keys are turned into
			// a keypad pattern that ContactSearcher checks against each contact.
			if (parameters[0].indexOf("0") < 0 && parameters[0].indexOf("1") < 0 && parameters[0].indexOf("+") < 0) {
				final String keypadPattern = T9Mapper.toKeypadPattern(parameters[0]);

				for (Contact contact : contacts) {

					// Cancellation is checked for each contact and each phone; the partial list
					// returned then goes to onCancelled, not to the screen.
					if (isCancelled()) {
						return result;
					}
					// 匹配联系人
					final boolean matched = ContactSearcher.matchesContact(contact, keypadPattern);

					if (matched) {
						if (contact.getPhones() == null || contact.getPhones().size() <= 0) {
							continue;
						}
						for (String phone : contact.getPhones()) {
							if (isCancelled()) {
								return result;
							}

							// 放入搜索结果
							SortKey sk = new SortKey();
							// A name match yields one result per phone of the contact: the name
							// goes in pinyin and the phone in abbreviation, with match type 0 and
							// no highlight range.
							sk.setPinyin(contact.getName());
							sk.setAbbreviation(phone);
							sk.setMatchType(0); // 匹配联系人
							result.add(sk);

							Logger.warn("联系人搜索：" + sk);
						}
					}
				}
			}

			// 遍历联系人，根据号码匹配联系人
			for (Contact contact : contacts) {

				// Number matching runs for every key after name matching. Name matches therefore
				// come first, and a contact can appear in both groups.
				if (isCancelled()) {
					return result;
				}
				// 匹配手机号码（电话号码）
				Logger.info("号码匹配联系人：" + contact);
				if (contact.getPhones() == null || contact.getPhones().size() <= 0) {
					continue;
				}
				for (String phone : contact.getPhones()) {
					if (isCancelled()) {
						return result;
					}
					// This is a plain substring search of the stored phone string. Example: key
					// 138 in 13812345678 gives i 0, so the highlight range set below is 0 to 3.
					int i = phone.indexOf(parameters[0]);
					if (i >= 0) {
						Logger.info("匹配结果（号码[" + phone + "]）：true");
						// 成功匹配某个手机号码

						// 放入搜索结果
						SortKey sk = new SortKey();
						sk.setPinyin(contact.getName());
						sk.setAbbreviation(phone);
						sk.setAbbrStart(i);
						sk.setAbbrEnd(i + parameters[0].length());
						sk.setMatchType(1); // 匹配号码
						result.add(sk);

						Logger.warn("联系人搜索：" + sk);
					} else {
						Logger.info("匹配结果（号码[" + phone + "]）：false");
					}
				}

			}
			// Contacts with no phones are skipped in both phases; on this path the list is never
			// null.
			return result;
		}

		protected void showResults(List<SortKey> results) {
			// A cancelled task leaves the list as it is.
			if (isCancelled()) {
				Logger.warn("搜索任务已取消<Result>");
				return;
			}
			// Null or empty results clear the adapter and hide the list. Otherwise the results
			// replace the adapter's data, the list scrolls to its first row and becomes visible.
			if (results == null || results.size() == 0) {
				searchAdapter.setResults(null);
				searchAdapter.notifyDataSetChanged();
				searchList.setVisibility(View.GONE);
				Logger.warn("没有搜索到结果");
			} else {
				searchAdapter.setResults(results);
				searchAdapter.notifyDataSetChanged();
				searchList.setSelection(0);
				searchList.setVisibility(View.VISIBLE);
				Logger.warn("搜索完成，" + results.size() + " 条结果");
			}
		}

		@Override
		protected void onPostExecute(List<SortKey> result) {
			showResults(result);
		}

		protected void onCancelledResults(List<SortKey> result) {
			// Partial results from a cancelled search are dropped; only this log line is written.
			Logger.warn("搜索任务已取消<C>");
		}

		@Override
		protected void onCancelled(List<SortKey> result) {
			onCancelledResults(result);
		}

		@Override
		protected void onCancelled() {
			Logger.warn("搜索任务已取消");
		}

	}

	public CallHistoryAdapter getContactAdapter() {
		return contactAdapter;
	}

	public void setContactAdapter(CallHistoryAdapter contactAdapter) {
		// Replaces the adapter built in bindViews; no view is bound to the new adapter here.
		this.contactAdapter = contactAdapter;
	}

	/**
	 * 禁用系统键盘，此方法是通过反射调用系统隐藏方法
	 * 
	 */
	public void disableSoftInput(EditText editText) {
		// First the window is told to keep the soft keyboard hidden. Then the field's
		// keyboard-on-focus is switched off by reflection: API 16 and up use
		// setShowSoftInputOnFocus, API 14 and 15 use setSoftInputShownOnFocus, and older versions
		// fall back to InputType.TYPE_NULL.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
		Class<EditText> cls = EditText.class;
		Method setShowSoftInputOnFocus;
		String methodName = null;

		if (Build.VERSION.SDK_INT >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}
		if (methodName == null) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (NoSuchMethodException e) {
				// A missing method falls back to TYPE_NULL; any other reflection failure is only
				// logged and leaves the input type unchanged.
				editText.setInputType(InputType.TYPE_NULL);
				Logger.error("hideSoftInputMethod异常1：");
				Logger.error(e.getMessage(), e);
			} catch (Exception e) {
				Logger.error("hideSoftInputMethod异常2：");
				Logger.error(e.getMessage(), e);
			}
		}
	}

	public void showMultiChoiceTip(int count) {
		// collapseKeypadIfShown toggles the panel only when it is in the keypadHidden state.
		collapseKeypadIfShown();
		// 显示多选界面
		Logger.info("count[" + count + "] > 0，显示多选操作菜单");
		String countString = "" + count;
		String content = getResources().getString(R.string.history_multi_choice_tip_txt);
		// The position of %s is found before formatting, so the span covers the inserted count.
		// Example: template "Selected %s items" with count 12 gives start 9 and colors characters
		// 9 to 11. The template needs %s with no other format specifier before it; otherwise the
		// index is wrong or -1.
		int start = content.indexOf("%s");
		content = String.format(content, countString);
		multiChoiceTip.setText(content, TextView.BufferType.SPANNABLE);
		// setText with BufferType.SPANNABLE makes getText return a Spannable, so this cast holds.
		Spannable s = (Spannable) multiChoiceTip.getText();
		s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color_1)), start, start + countString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Null until setCallback is called; each call replaces the previous listener.
	 */
	TalkStateListener callback;

	public static interface TalkStateListener {

		/** 全选 */
		public void selectAll();

		/** 退出编辑(取消全选) */
		public void exitEditMode();

	}

	/**
	 * Stores the listener that the select-all and exit-edit buttons call.
	 */
	public void setCallback(TalkStateListener callback) {
		this.callback = callback;
	}

}
