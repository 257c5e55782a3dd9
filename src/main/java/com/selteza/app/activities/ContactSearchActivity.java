/*
 * Shows a search screen over the contact list held in the application's records field, and fills a
 * TalkSearchAdapter-backed list with matches. onCreate binds the views, reads the shared list and
 * shows its size as the search hint, then attaches listener objects that receive this activity.
 * SearchTask does the matching off the UI thread with the keyword as its first parameter. It picks
 * number, letter or name matching from the keyword's characters and builds one SortKey row per
 * matching phone. It pushes one early partial result to the list, then the final one. onDestroy
 * sets the application's records field to null.
 */
package com.selteza.app.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.calllog2.TalkSearchAdapter;
import com.selteza.app.data.Contact;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactSearchActivity extends BaseActivity {
    ImageButton backButton;

    EditText searchText;

    ImageButton clearButton;

    private ListView resultList;

    TalkSearchAdapter adapter;

    /**
     * Holds the same list object as the application's records field; it is assigned once in
     * setupData and is not cleared when onDestroy nulls that field.
     */
    private List<Contact> contacts;

    SearchTask searchTask;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contact_search);
        // If any setup step throws, the later steps are skipped and the error is only logged, so
        // the screen can stay open with views bound but no listeners.
        try {
            this.bindViews();
            this.setupData();
            this.setupListeners();

            // Focus goes to the search box so typing can start at once.
            this.searchText.requestFocus();
            this.searchText.requestFocusFromTouch();
        } catch (Exception ex) {
            Logger.error("voicelink", ex.getMessage(), ex);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the screen close with no transition.
        this.overridePendingTransition(0, 0);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // The back key is consumed and routed through finish so it also gets the no-animation
        // close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Clears the application-wide contact list once this screen goes away; a running
        // SearchTask still reads the contacts field, which keeps its own reference.
        CD12530Application.getInstance().records = null;
        super.onDestroy();
    }

    /**
     * 绑定当前窗口中的控件对象.
     */
    private void bindViews() {
        this.backButton = (ImageButton) this.findViewById(R.id.ib_back);

        this.searchText = (EditText) this.findViewById(R.id.contact_search_txt);
        this.clearButton = (ImageButton) this.findViewById(R.id.contact_search_clear_btn);
        this.resultList = (ListView) this.findViewById(R.id.contact_search_result_list);
    }

    /**
     * 根据数据源变更窗口显示信息.
     */
    private void setupData() {
        this.adapter = new TalkSearchAdapter(this);
        this.resultList.setAdapter(this.adapter);

        // The list is shared by reference, not copied, so a change made through the application's
        // field is seen by the search.
        this.contacts = CD12530Application.getInstance().records;

        // With empty text the clear button keeps its place but shows no image.
        if (this.searchText.getText().length() == 0) {
            this.clearButton.setImageDrawable(null);
        }

        String contactsTxt = this.getString(R.string.contact_size);
        // The hint is the contact_size string formatted with the count; a null list gives 0, so
        // 250 contacts puts 250 into the format.
        contactsTxt = String.format(contactsTxt, this.contacts != null ? this.contacts.size() : 0);
        this.searchText.setHint(contactsTxt);
    }

    /**
     * 为控件设置事件监听器.
     */
    private void setupListeners() {
        // The back button gets both a touch listener and a click listener; both are separate
        // classes that receive this activity.
        this.backButton.setOnTouchListener(new ContactSearchBackTouchListener(this));
        this.backButton.setOnClickListener(new ContactSearchCloseListener(this));

        this.clearButton.setOnClickListener(new ContactSearchClearListener(this));

        this.searchText.addTextChangedListener(new ContactSearchTextWatcher(this));

        this.resultList.setOnTouchListener(new ContactSearchHideKeyboardListener(this));

        ContactSearchItemClickListener itemClickListener = new ContactSearchItemClickListener(this);
        this.resultList.setOnItemClickListener(itemClickListener);
        ContactSearchLongClickListener longClickListener = new ContactSearchLongClickListener(this);
        this.resultList.setOnItemLongClickListener(longClickListener);
    }

    /**
     * Runs one search per execute call: the keyword goes in as a String, and progress and the
     * result are both lists of SortKey that reach the adapter on the UI thread.
     */
    class SearchTask extends AsyncTask<String, List<SortKey>, List<SortKey>> {

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            ;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected List<SortKey> doInBackground(String... params) {
            // Runs off the UI thread; it returns null when no keyword was passed, and an empty
            // list for a blank keyword or no contacts.
            return this.search(params);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(List<SortKey> result) {
            // AsyncTask calls this only when the task was not cancelled; a cancelled task goes to
            // onCancelled(result) instead.
            this.showResults(result);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onCancelled(java.lang.Object)
         */
        @Override
        protected void onCancelled(List<SortKey> result) {
            // Receives whatever search returned before it stopped, including the partial list from
            // an early return; notifyCancelled only logs it.
            this.notifyCancelled(result);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onProgressUpdate(Progress[])
         */
        @Override
        protected void onProgressUpdate(List<SortKey>... values) {
            // Progress always comes from a single publishProgress call with one list, so only
            // values[0] is read.
            if (values == null || values.length == 0) {
                Logger.warn("values为空（或null），不更新搜索结果.");
                return;
            }

            try {
                List<SortKey> currentResults = values[0];
                // An empty or null partial list clears the shown rows rather than keeping old
                // ones.
                if (currentResults != null && currentResults.size() != 0) {
                    adapter.setResults(currentResults);
                    adapter.notifyDataSetChanged();
                    resultList.setSelection(0);
                    Logger.warn("更新搜索结果，" + currentResults.size() + " 条结果...");
                } else {
                    adapter.setResults(null);
                    adapter.notifyDataSetChanged();
                    Logger.warn("[更新]没有搜索到结果");
                }
            } catch (Exception ex) {
                Logger.error("更新搜索结果异常：");
                Logger.error(ex.getMessage(), ex);
            }
        }

        /**
         * 执行真实搜索操作.
         * @param params 搜索关键字（参数）
         * @return 搜索到的结果集
         */
        protected List<SortKey> search(String... params) {
            List<SortKey> searchs = null;
            // With no keyword the task cancels itself and returns null, so onPostExecute is
            // skipped and onCancelled(null) runs.
            if (params == null || params.length == 0) {
                this.cancel(true);
                return null;
            }
            Logger.warn("搜索关键字：" + params[0] + ", 联系人数量："
                    + (contacts == null ? 0 : contacts.size()));

            searchs = new ArrayList<SortKey>();
            // A blank keyword or missing contacts returns the empty list, which showResults turns
            // into a cleared list.
            if (StringUtils.isBlank(params[0]) || contacts == null || contacts.size() == 0) {
                Logger.info("搜索条件[" + params[0] + "]为空，或联系人列表为空（或null）");
                return searchs;
            }

            // The upper-cased keyword is used by the letter and name branches; the digit branch
            // matches the raw keyword against phone strings.
            String searchStr = params[0].toUpperCase(Locale.US);
            // Only-digit keywords are matched against phone numbers; each phone that contains the
            // keyword gives one row.
            if (StringUtils.isDigits(params[0])) {
                // 数字切换到号码匹配
                int countdown = 1;
                // With countdown 1, at most one partial result is published, when the row count
                // first reaches a multiple of 10. The first publish is at 10 rows; countdown then
                // drops to 0, so later counts such as 20 publish nothing.
                int countSmaple = 10;

                for (Contact contact : contacts) {
                    // Cancellation is checked per contact and per phone, so a cancelled search
                    // stops quickly and returns the rows found so far.
                    if (this.isCancelled()) {
                        return searchs;
                    }
                    Logger.info("号码匹配联系人：" + contact);
                    if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                        for (String phone : contact.getPhones()) {
                            if (this.isCancelled()) {
                                return searchs;
                            }
                            // For keyword 138 and phone 8613800001111, indexOf gives 2, so the
                            // highlight runs from 2 to 5 in the phone text.
                            int position = phone.indexOf(params[0]);
                            if (position >= 0) {
                                Logger.info("匹配结果（号码[" + phone + "]）：true");
                                SortKey sorting = new SortKey();
                                sorting.setPinyin(contact.getName());
                                sorting.setAbbreviation(phone);
                                sorting.setAbbrStart(position);
                                sorting.setAbbrEnd(position + params[0].length());
                                // matchType 1 marks a number match whose highlight range is stored
                                // as abbrStart/abbrEnd on the phone string.
                                sorting.setMatchType(1);
                                searchs.add(sorting);

                                Logger.warn("联系人搜索：" + sorting);

                                if (countdown > 0 && searchs.size() % countSmaple == 0) {
                                    countdown--;
                                    countSmaple *= 2;

                                    // publishProgress gets a copy because searchs keeps growing on
                                    // the background thread while the UI thread reads the
                                    // published list.
                                    List<SortKey> currentResults = new ArrayList<SortKey>();
                                    currentResults.addAll(searchs);
                                    this.publishProgress(currentResults);
                                }
                            } else {
                                Logger.info("匹配结果（号码[" + phone + "]）：false");
                            }
                        }
                    }
                }
            } else if (StringUtils.isAlphabetic(params[0])) {
                // 英文切换拼音匹配
                int countdown = 1;
                // Letter-only keywords are matched first against the contact's initials and then
                // against the full spelling; the partial-publish rule is the same as in the digit
                // branch.
                int countSmaple = 10;

                for (Contact contact : contacts) {
                    if (this.isCancelled()) {
                        return searchs;
                    }
                    Logger.info("首字母/全音匹配联系人：" + contact);

                    // -1 means no match yet; the initial check can set it, and the full-name check
                    // only runs while it stays negative.
                    int position = -1;
                    if (contact.getInitial() != null) {
                        // Both sides are upper-cased, so Latin names match in any case.
                        position = contact.getInitial().toUpperCase(Locale.US).indexOf(searchStr);
                        if (position >= 0) {
                            Logger.info("匹配结果（首字母[" + contact.getInitial() + "]）：true");
                        }
                    }
                    // The full spelling is tried only when the initials did not match, so a
                    // contact is counted once even if both would match.
                    if (position < 0 && contact.getFullName() != null) {
                        position = contact.getFullName().toUpperCase(Locale.US).indexOf(searchStr);
                        if (position >= 0) {
                            Logger.info("匹配结果（全拼[" + contact.getFullName() + "]）：true");
                        }
                    }

                    // Each phone of a matching contact becomes one row with matchType 0 and no
                    // highlight range; a contact with no phones adds nothing.
                    if (position >= 0) {
                        if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                            for (String phone : contact.getPhones()) {
                                if (this.isCancelled()) {
                                    return searchs;
                                }
                                SortKey sorting = new SortKey();
                                sorting.setPinyin(contact.getName());
                                sorting.setAbbreviation(phone);
                                sorting.setMatchType(0);
                                searchs.add(sorting);

                                Logger.warn("联系人搜索：" + sorting);

                                if (countdown > 0 && searchs.size() % countSmaple == 0) {
                                    countdown--;
                                    countSmaple *= 2;

                                    List<SortKey> currentResults = new ArrayList<SortKey>();
                                    currentResults.addAll(searchs);
                                    this.publishProgress(currentResults);
                                }
                            }
                        }
                    } else {
                        Logger.info("匹配结果（首字母[" + contact.getInitial() + "]）：false");
                        Logger.info("匹配结果（全拼[" + contact.getFullName() + "]）：false");
                    }
                }
            } else {
                // 其他切换姓名匹配
                int countdown = 1;
                // Any other keyword, such as one mixing letters and digits or Chinese characters,
                // is matched as a substring of the contact's name.
                int countSmaple = 10;

                for (Contact contact : contacts) {
                    if (this.isCancelled()) {
                        return searchs;
                    }
                    Logger.info("姓名匹配联系人：" + contact);

                    int position = -1;
                    if (contact.getName() != null) {
                        // toUpperCase with Locale.US leaves Chinese characters unchanged, so only
                        // Latin letters are folded to upper case.
                        position = contact.getName().toUpperCase(Locale.US).indexOf(searchStr);
                    }

                    if (position >= 0) {
                        Logger.info("匹配结果（姓名[" + contact.getName() + "]）：true");
                        if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                            for (String phone : contact.getPhones()) {
                                if (this.isCancelled()) {
                                    return searchs;
                                }
                                SortKey sorting = new SortKey();
                                sorting.setPinyin(contact.getName());
                                sorting.setAbbreviation(phone);
                                // The highlight range is in the name: for name 张三 and keyword 三,
                                // position 1 gives pinyinStart 1 and pinyinEnd 2.
                                sorting.setPinyinStart(position);
                                sorting.setPinyinEnd(position + params[0].length());
                                sorting.setMatchType(0);
                                searchs.add(sorting);

                                Logger.warn("联系人搜索：" + sorting);

                                if (countdown > 0 && searchs.size() % countSmaple == 0) {
                                    countdown--;
                                    countSmaple *= 2;

                                    List<SortKey> currentResults = new ArrayList<SortKey>();
                                    currentResults.addAll(searchs);
                                    this.publishProgress(currentResults);
                                }
                            }
                        }
                    } else {
                        Logger.info("匹配结果（姓名[" + contact.getName() + "]）：false");
                    }
                }
            }

            // Rows are ordered by contact order in the list, and within a contact by phone order.
            return searchs;
        }

        /**
         * 更新最终结果显示.
         * @param result 搜索结果
         */
        protected void showResults(List<SortKey> result) {
            // A cancelled task leaves the current rows as they are.
            if (this.isCancelled()) {
                Logger.warn("搜索任务已取消<Result>");
                return;
            }

            // A non-empty result replaces the rows and scrolls to the top; an empty or null one
            // clears the list.
            if (result != null && result.size() != 0) {
                adapter.setResults(result);
                adapter.notifyDataSetChanged();
                resultList.setSelection(0);
                Logger.warn("搜索完成，" + result.size() + " 条结果");
            } else {
                adapter.setResults(null);
                adapter.notifyDataSetChanged();
                Logger.warn("没有搜索到结果");
            }
        }

        /**
         * 搜索任务取消.
         * @param result 搜索结果
         */
        protected void notifyCancelled(List<SortKey> result) {
            Logger.warn("搜索任务已取消<C>");
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onCancelled()
         */
        @Override
        protected void onCancelled() {
            // The no-argument onCancelled only logs.
            Logger.warn("搜索任务已取消");
        }
    }
}
