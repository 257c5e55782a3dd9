/*
 * Shows the device's phone contacts as an alphabetically sectioned pull-to-refresh list, with a
 * letter side bar and a search box. onActivityCreated finds the views, sets the count hint, binds
 * the listener classes and starts LoadContactsTask. That task reads phone rows off the main
 * thread, merges rows with the same contact id into one Contact and hands the list to
 * showContacts. showContacts refills the shared contacts list in place and rebuilds the section
 * indexer. It attaches the adapter, scroll listener and side bar only when there are contacts.
 */
package com.selteza.app.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.BaseFragment;
import com.selteza.app.R;
import com.selteza.app.calllog2.ContactSectionIndexer;
import com.selteza.app.calllog2.SectionedListAdapter;
import com.selteza.app.data.Contact;
import com.selteza.app.search.PinyinConverter;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.SideBar;
import com.selteza.common.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TalkContactFragment extends BaseFragment {

    /**
     * The pinned letter header over the list, which ContactScrollListener moves and retitles and
     * ContactPullEventListener hides during pulls.
     */
    LinearLayout titleLayout;
    TextView titleText;
    PullToRefreshListView contactsListView;
    SectionedListAdapter adapter;
    /**
     * This list is passed to the adapter and shared with the search screen and MainTabActivity.
     * showContacts refills it with clear and add rather than replacing it.
     */
    public List<Contact> contacts = new ArrayList<Contact>();
    /**
     * Built with no contact list in initViews and replaced with one for the loaded contacts in
     * showContacts. The listeners read this field on each event, so they use the current indexer.
     */
    ContactSectionIndexer sectionIndexer;
    private RelativeLayout sectionToastLayout;// 分区提示布局
    private SideBar sideBar;// 字母表滚动条
    private TextView sectionToastText;// 分区提示文本
    private View loadSuccessLayout, emptyLayout;// 通讯录加载成功布局
    /**
     * The last top row handled by ContactScrollListener. It starts at -1, which no row position
     * equals, so the first scroll resets the title.
     */
    int currentSection = -1;

	private View searchLayout;
	private TextView searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk_contact, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here: bindListeners and the load task use the fields that initViews sets,
        // and getView() is available only after onCreateView has returned. Any failure is only
        // logged, which leaves the tab without contacts.
        try {
            initViews();
            setupViews();
            bindListeners();

            // The first load starts here, and later loads come from pull-to-refresh.
            new LoadContactsTask().execute();
        } catch (Exception ex) {
            Logger.error("selteza", ex.getMessage(), ex);
        }
    }

    private void initViews() {
        adapter = new SectionedListAdapter(getActivity(), R.layout.item_contact, contacts);
        titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
        titleText = (TextView) getView().findViewById(R.id.title);
        contactsListView = (PullToRefreshListView) getView().findViewById(R.id.contacts_list_view);
        sectionToastLayout = (RelativeLayout) getView().findViewById(R.id.section_toast_layout);
        sideBar = (SideBar) getView().findViewById(R.id.alphabetButton);
        sectionToastText = (TextView) getView().findViewById(R.id.section_toast_text);
        loadSuccessLayout = getView().findViewById(R.id.load_success_layout);
        emptyLayout = getView().findViewById(R.id.load_contact_empty_layout);// 通讯录加载成功-空布局
        sectionIndexer = new ContactSectionIndexer(null, "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");

		searchLayout = getView().findViewById(R.id.talk_contact_search_layout);
		searchText = (TextView) getView().findViewById(R.id.contact_search_txt);
    }

    private void setupViews() {
		updateCountHint();
    }

	private void updateCountHint() {
		// The contact count fills the contact_size format string. This runs once with the empty
		// starting list and again after each load.
		String hint = String.format(getString(R.string.contact_size), contacts != null ? contacts.size() : 0);
		searchText.setHint(hint);
	}

    private void bindListeners() {
        // 通讯录ListView列表项点击监听器
        contactsListView.getRefreshableView().setOnItemClickListener(new ContactItemClickListener(this));

        // 当点击activity其他部分时，滚动收起键盘
        View.OnTouchListener touchListener = new ContactFragmentTouchListener(this);
        // The same touch listener goes on the list, the empty view and the side bar, so touching
        // any of them collapses the keypad.
        contactsListView.getRefreshableView().setOnTouchListener(touchListener);
        emptyLayout.setOnTouchListener(touchListener);
        sideBar.setOnTouchListener(touchListener);

        // 下拉监听器
        contactsListView.setOnPullEventListener(new ContactPullEventListener(this));
        contactsListView.setOnRefreshListener(new ContactRefreshListener(this));

		searchLayout.setOnClickListener(new ContactSearchClickListener(this));
    }

    /**
     * Called after each non-empty load, so the side bar gets a new letter listener each time.
     */
    private void setupSideBar() {
        // A section index is a position in this alphabet, so this string must match the one given
        // to ContactSectionIndexer and the one used by ContactScrollListener.
        sideBar.setAlphabet("#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        sideBar.setSectionToastLayout(sectionToastLayout);
        sideBar.setSectionToastText(sectionToastText);
        sideBar.setOnTouchingLetterChangedListener(new ContactSideBarListener(this));
    }

    private void setupAdapter() {
        // Runs after each non-empty load, setting the same adapter again and attaching a new
        // scroll listener.
        contactsListView.getRefreshableView().setAdapter(adapter);
        contactsListView.getRefreshableView().setOnScrollListener(new ContactScrollListener(this));
    }

	/**
	 * Derives a contact's one-letter section from its sort key. It uses the key's first character
	 * upper-cased if that is A-Z, otherwise the first initial of the key's pinyin. It returns "#"
	 * when the key is blank or neither gives a letter. For example, the key " zhang" gives "Z",
	 * and a key whose pinyin starts with a digit gives "#".
	 */
	private String showToast(String sortKey) {
		String toast;

		if (StringUtils.isBlank(sortKey) || sortKey.length() == 0) {
			Logger.verbose("未获取到联系人sort_key，可能不兼容。");
			toast = "#";
		} else {
			// The key is trimmed first so that leading spaces do not put a contact under "#".
			// Locale.US keeps the upper-casing the same whatever the device locale is.
			toast = sortKey.trim().substring(0, 1).toUpperCase(Locale.US);
			if (!toast.matches("[A-Z]")) {
				Logger.info(String.format("联系人不支持sort_key[%s]，转码...", sortKey));
				// 第一个字符不是字母，需要转化成拼音
				String pinyin = PinyinConverter.toInitialsWithMode(sortKey, PinyinConverter.PinyinMode.Contact).replaceAll(" ", "");
				if (pinyin.length() > 0) {
					toast = pinyin.trim().substring(0, 1).toUpperCase(Locale.US);
					if (!toast.matches("[A-Z]")) toast = "#";
				} else {
					toast = "#";
				}
			}
		}

		return toast;
	}

    /**
     * 加载本地通讯录联系人数据
     */
    class LoadContactsTask extends AsyncTask<Void, Void, List<Contact>> {

        /**
         * Runs queryContacts off the main thread. The result is null when the query fails, and
         * showContacts treats that as no contacts.
         */
        @Override
        protected List<Contact> doInBackground(Void... params) {
            return queryContacts(params);
        }

        @Override
        protected void onPostExecute(List<Contact> contacts) {
            // A fragment that has left its activity (the user left the tab) has nothing to show.
            if (getActivity() != null) {
                showContacts(contacts);
            }
        }

        /**
         * Reads one row per phone number, sorted by the primary sort key, and folds the rows into
         * one Contact per contact id in first-seen order. It returns null if anything throws,
         * including when the query returns a null cursor.
         */
        protected List<Contact> queryContacts(Void... params) {
            Cursor cursor = null;
            List<Contact> result = null;

            try {
                Logger.warn("正在通讯录刷新数据...");

                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                cursor = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.Data.CONTACT_ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

                // The row count is an upper bound for both collections, since merged rows add no
                // entry.
                result = new ArrayList<Contact>(cursor.getCount());
                // mapTable maps a contact id to that contact's index in result. For example, id 42
                // first seen as the third new contact maps to 2, so a later row with id 42 adds
                // its number to result.get(2).
                SparseIntArray mapTable = new SparseIntArray(cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        // 取联系人ID
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID));
                        // 取联系人名字
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        String sortKey = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));

						// Computed for every row but used only for a contact's first row, so rows
						// merged later do not change its section.
						String toast = showToast(sortKey);

                        // 去除号码多余的内容
                        phoneNumber = MobileUtil.normalizePhone(phoneNumber);

                        // 按联系人ID合并重复的联系人
                        int index = mapTable.get(id, -1);
                        Contact contact;
                        if (index == -1) {
                            contact = new Contact();
                            contact.setId(id);
                            contact.setName(name);
                            contact.setSortKey(toast);
                            // Both pinyin forms are stored with their spaces removed.
                            String initials = PinyinConverter.toInitialsWithMode(name, PinyinConverter.PinyinMode.Contact).replaceAll(" ", "");
                            String fullName = PinyinConverter.toPinyinWithMode(name, PinyinConverter.PinyinMode.Contact).replaceAll(" ", "");

                            contact.setInitial(initials);// 设置联系人的名字拼音
                            contact.setFullName(fullName);

                            List<String> phones = new ArrayList<String>();
                            phones.add(phoneNumber);
                            contact.setPhones(phones);
                            // A contact is marked free as soon as any of its numbers passes
                            // isCmcc, and it is never reset to false here.
                            if (MobileUtil.isCmcc(phoneNumber)) {
                                contact.setFree(true);
                            }

                            result.add(contact);// 添加进数组
                            mapTable.put(id, result.size() - 1);// 索引到mapTable,如果有重复的,索引到第一次添加该联系人的下标

                        } else {
                            contact = result.get(index);// 根据id找到重复的联系人
                            // Numbers are compared after normalizePhone, so two rows that differ
                            // only in what it strips are stored once.
                            if (!contact.getPhones().contains(phoneNumber)) {
                                contact.getPhones().add(phoneNumber);// 给该联系人添加号码
                                if (MobileUtil.isCmcc(phoneNumber)) {
                                    contact.setFree(true);
                                }
                            }
                        }
                        Logger.info("读取联系人：" + contact);
                    } while (cursor.moveToNext());
                } else {
                    Logger.verbose("selteza", "read contact num is 0.");
                }
                mapTable.clear();

            } catch (Exception ex) {
                Logger.error("selteza", ex.getMessage(), ex);
            } finally {
                // The cursor is closed whether the read succeeded or threw.
                if (cursor != null) cursor.close();
            }

            return result;
        }

        /**
         * Runs on the main thread. A null or empty list leaves the shared list empty and shows the
         * empty layout.
         */
        protected void showContacts(List<Contact> contacts) {
            // The existing list object is refilled instead of being replaced, so every holder of
            // it sees the new contacts.
            TalkContactFragment.this.contacts.clear();
            if (contacts != null && contacts.size() > 0) {
                for (Contact contact : contacts) {
                    TalkContactFragment.this.contacts.add(contact);
                }
            }
            ((MainTabActivity) getActivity().getParent()).items = TalkContactFragment.this.contacts;
            sectionIndexer = new ContactSectionIndexer(TalkContactFragment.this.contacts, "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            adapter.setSectionIndexer(sectionIndexer);

            // The adapter, scroll listener and side bar are wired only when there is something to
            // show. With no contacts, only the visible layouts change.
            if(TalkContactFragment.this.contacts.size()>0) {
            	sideBar.setVisibility(View.VISIBLE);
                setupAdapter();
                setupSideBar();
                loadSuccessLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }else{
            	sideBar.setVisibility(View.GONE);
                loadSuccessLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // Ends the refresh animation after both the first load and pulled reloads. The title
            // is shown again because the pull listener may have hidden it.
            contactsListView.onRefreshComplete();
            titleLayout.setVisibility(View.VISIBLE);

			updateCountHint();

            Logger.warn("通讯录刷新完毕...");
        }

    }
}
