/*
 * Backs a ListView of call-log rows: getView fills each row from a CallLogEntry through a cached
 * CallItemHolder, and the Mode decides whether a row shows a selection checkbox (DELETE) or a
 * details button (NONE). The entry's read flag is what the checkbox shows, and removeChecked
 * deletes every entry whose isRead is true. It removes them first from the in-memory list, then
 * from the system call log or the app's CallLogProvider by looked-up ids. dispatchPrepare and
 * dispatchComplete relay to an optional Listener and swallow its errors.
 */
package com.selteza.app.calllog2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.CallLog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.calllog.CallUtils;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallHistoryAdapter extends BaseAdapter {
    /**
     * Delegates to getItemAt, so the framework gets the same clamped lookup.
     */
    @Override
    public Object getItem(int i) {
        return this.getItemAt(i);
    }

    /**
     * DATE_FORMAT is used for calls on any day other than today, and TIME_FORMAT for today's
     * calls.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Held by reference, not copied: setItems swaps it, and removeChecked removes from it in
     * place, so a caller holding the same list sees those removals.
     */
    private List<CallLogEntry> items;
    Context context;
    /**
     * Read on every getView; setMode does not notify, so rows already on screen keep their old
     * look until the list redraws.
     */
    private Mode mode;
    /**
     * Only dispatchPrepare and dispatchComplete read this, and both tolerate null.
     */
    private Listener listener;

    public CallHistoryAdapter(Context context, List<CallLogEntry> items) {
        this.context = context;
        this.items = items;
        // A new adapter starts in NONE, so rows show the details button until the mode is switched
        // to DELETE.
        this.setMode(Mode.defaultMode());
    }

    public Mode getMode() {
        return this.mode;
    }

    public void setMode(Mode mode1) {
        this.mode = mode1;
    }

    /**
     * Replaces the list and triggers a redraw; a null list is allowed and counts as empty.
     */
    public void setItems(List<CallLogEntry> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public List<CallLogEntry> getItems() {
        return this.items;
    }

    /**
     * A null list reports empty, the same as a list with no entries.
     */
    public boolean isEmpty() {
        return this.items == null ? true : this.items.isEmpty();
    }

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Out-of-range positions are clamped instead of rejected: with three items, -2 reads index 0
     * and 5 reads index 2. A null list returns null.
     */
    public CallLogEntry getItemAt(int i) {
        if (this.items == null) {
            return null;
        }
        if (i < 0) {
            i = 0;
        } else if (i >= this.items.size()) {
            i = this.items.size() - 1;
        }
        return this.items.get(i);
    }

    /**
     * The position is the id, so an entry's id changes whenever rows before it are removed.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses a recycled row when possible; a recycled view with no holder in its tag gets a new
     * holder bound to it, so later reuses skip the view lookups.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        CallItemHolder holder = null;
        if (view == null) {
            rowView = LayoutInflater.from(this.context).inflate(R.layout.item_history_list, viewGroup, false);
            holder = new CallItemHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (CallItemHolder) view.getTag();
            if (holder == null) {
                holder = new CallItemHolder(view);
                rowView = view;
                rowView.setTag(holder);
            } else {
                rowView = view;
            }
        }

        CallLogEntry entry = this.getItemAt(i);
        // Rows with no name show the placeholder text.
        String userName = entry.getName();
        if (StringUtils.isBlank(userName)) {
            userName = this.context.getString(R.string.history_unkown_name);
            // Marks rows shown with the placeholder name; HistoryLocationTask treats isDeleted as
            // one of the signals that an entry needs a location lookup.
            entry.setDeleted(true);
        }

        // Splits the duration into minutes and leftover seconds: 125 gives 2 and 5. A negative
        // duration such as -30 gives 0 minutes and -30 seconds, which the clamp below turns into
        // 0.
        long ti = entry.getDuration() / 60;
        if (ti < 0) {
            ti = 0L;
        }
        long tm = entry.getDuration() - 60 * ti;
        if (tm < 0) {
            tm = 0L;
        }

        // history_show_time receives the minutes first, then the seconds.
        String time = String.format(this.context.getString(R.string.history_show_time), ti, tm);
        int typeDrawable = 0;
        // Any type other than incoming, missed or outgoing falls to the reject icon.
        switch (entry.getType()) {
            case CallLog.Calls.INCOMING_TYPE:
                typeDrawable = R.drawable.ic_call_list_incoming;
                break;
            case CallLog.Calls.MISSED_TYPE:
                typeDrawable = R.drawable.ic_call_list_missed;
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                typeDrawable = R.drawable.ic_call_list_outgoing;
                break;
            default:
                typeDrawable = R.drawable.ic_call_list_reject;
                break;
        }

        // The free-call icon is decided by the dialed digits in getNumber, not the display name.
        if (MobileUtil.isCmcc(entry.getNumber())) {
            holder.freeCallView.setVisibility(View.VISIBLE);
        } else {
            holder.freeCallView.setVisibility(View.GONE);
        }

        // Calls from today show only the hour and minute; older calls also show the month and day.
        Date date = new Date(entry.getDate());
        String dateTime = "";
        if (DateUtils.isToday(entry.getDate())) {
            dateTime = TIME_FORMAT.format(date);
        } else {
            dateTime = DATE_FORMAT.format(date);
        }

        // bound stays false while the views, including the checkbox, are being filled, and turns
        // true only after the checkbox state and tag are set.
        holder.bound = false;
        holder.nameView.setText(userName);
        holder.durationView.setText(time);
        holder.numberView.setText(entry.getNumber());
        holder.typeView.setImageResource(typeDrawable);
        holder.timeView.setText(dateTime);
        // The checkbox mirrors isRead, which is also the flag removeChecked uses to choose entries
        // for deletion.
        holder.checkBox.setChecked(entry.isRead());
        // Tags the checkbox with the entry it now shows, replacing whatever entry a recycled row
        // carried before.
        holder.checkBox.setTag(entry);
        // A non-blank remark takes the name's place, so a row shows either the location text or
        // the name, never both.
        if (!StringUtils.isBlank(entry.getRemark())) {
            holder.locationView.setText(entry.getRemark());
            holder.locationView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.locationView.setVisibility(View.GONE);
        }
        holder.bound = true;

        // Only DELETE shows the checkbox; every other mode shows the details button instead.
        if (this.getMode() == Mode.DELETE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.detailsButtonLayout.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.detailsButtonLayout.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Flips the checkbox found inside the given row; a view without that checkbox throws inside
     * the try and is only logged.
     */
    public void toggleCheckBox(View view) {
        try {
            CheckBox cb = (CheckBox) view.findViewById(R.id.check_cbb);
            cb.toggle();
        } catch (Exception e) {
            Logger.error("切换CheckBox状态异常.");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Calls setChecked only when the state actually differs, logging the old and new values;
     * lookup failures are logged and ignored.
     */
    public void setCheckBoxState(View view, boolean checked) {
        try {
            CheckBox cb = (CheckBox) view.findViewById(R.id.check_cbb);
            if (checked != cb.isChecked()) {
                Logger.info("更新CheckBox,isChecked -> old:" + cb.isChecked() + " ,new:" + checked);
                cb.setChecked(checked);
            } else {
                Logger.info("CheckBox无变化，不需要更新. checked:" + checked);
            }
        } catch (Exception e) {
            Logger.error("设置CheckBox状态异常[new:" + checked + "].");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Synchronized so two removals cannot walk the list at once. An exception is logged and
     * swallowed: entries already removed from the list stay removed, and store deletes not yet
     * reached are skipped.
     */
    public synchronized void removeChecked() {
        try {
            if (items == null || items.size() == 0) {
                return;
            }

            List<String> sysIds = new ArrayList<String>();
            List<String> appIds = new ArrayList<String>();
            int count = 0;
            // Walks from the end so that removing index i leaves the indexes still to visit
            // unchanged; with three items, removing 2 and then 1 never skips one.
            int i = items.size() - 1;
            CallLogEntry entry = null;
            while (i >= 0) {
                entry = items.get(i);
                if (entry.isRead()) {
                    items.remove(i);
                    count++;
                    // A sim index of 0 sends the ids to the system call log; any other index sends
                    // them to the app's own provider.
                    if (entry.getSimIndex() == 0) {
                        // Ids are looked up by the dialed digits in getNumber, not by the row
                        // itself.
                        List<String> si = CallUtils.querySysCallIds(context, entry.getNumber());
                        if (si != null) {
                            sysIds.addAll(si);
                        }
                    } else {
                        List<String> si = CallUtils.queryAppCallIds(context, entry.getNumber());
                        if (si != null) {
                            appIds.addAll(si);
                        }
                    }
                }
                i--;
            }

            // Redraws only when at least one entry was removed.
            if (count > 0) {
                notifyDataSetChanged();
            }

            String ids;
            // The ids are joined with commas into an IN clause, so "4,9" deletes the rows with _id
            // 4 and 9.
            if (sysIds.size() > 0) {
                ids = StringUtils.join(",", sysIds);
                Logger.info("删除SYS通话记录列表：" + ids);
                ContentResolver cr = context.getContentResolver();
                cr.delete(CallLog.Calls.CONTENT_URI, "_id IN (" + ids + ")", null);
            }

            if (appIds.size() > 0) {
                ids = StringUtils.join(",", appIds);
                Logger.info("删除APP通话记录列表：" + ids);
                // App ids go to the provider as the same comma-joined string.
                CallLogProvider.getInstance(context).delete(ids);
            }

            Logger.info("共删除 " + count + " 条通话记录,系统 " + sysIds.size() + " 条,APP " + appIds.size() + " 条.");
        } catch (Exception e) {
            Logger.error("ContactHistoryAdapter.removeChecked异常：");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Does nothing without a listener; an exception thrown by onPrepare is logged and not passed
     * to the caller.
     */
    protected void dispatchPrepare() {
        try {
            if (this.listener != null) {
                this.listener.onPrepare();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Same guard as dispatchPrepare, for onComplete.
     */
    protected void dispatchComplete() {
        try {
            if (this.listener != null) {
                this.listener.onComplete();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    public void setListener(Listener listener1) {
        this.listener = listener1;
    }

    public interface Listener {
        void onPrepare();

        void onComplete();
    }

    /**
     * Each mode carries an int code, NONE 0 and DELETE 1, so a mode can be stored as a number and
     * read back.
     */
    public enum Mode {
        NONE(0),
        DELETE(1);

        private int value;

        /**
         * An unknown code falls back to the default instead of failing: 5 gives NONE.
         */
        static Mode fromValue(int value) {
            for (Mode e : values()) {
                if (value == e.getValue()) {
                    return e;
                }
            }
            return defaultMode();
        }

        static Mode defaultMode() {
            return NONE;
        }

        Mode(int value) {
            this.value = value;
        }

        int getValue() {
            return this.value;
        }
    }

    /**
     * Caches a row's child views; it is built once per inflated row or per recycled row without a
     * tag.
     */
    class CallItemHolder {
        /**
         * Gives the check and details listeners a path to the outer adapter.
         */
        final CallHistoryAdapter adapter = CallHistoryAdapter.this;

        /**
         * True only after getView has finished filling this row's views.
         */
        public boolean bound = false;
        public TextView nameView;
        public TextView durationView;
        public ImageView typeView;
        public View freeCallView;
        public TextView numberView;
        public TextView timeView;
        public CheckBox checkBox;
        public ViewGroup detailsButtonLayout;
        public TextView locationView;

        /**
         * Listeners are attached once here and stay with the row when it is recycled for another
         * entry.
         */
        public CallItemHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.user_name_txt);
            this.durationView = (TextView) view.findViewById(R.id.call_time_length_txt);
            this.typeView = (ImageView) view.findViewById(R.id.call_type_img);
            this.freeCallView = view.findViewById(R.id.free_call_status_img);
            this.numberView = (TextView) view.findViewById(R.id.user_number_text);
            this.timeView = (TextView) view.findViewById(R.id.call_time_text);
            this.checkBox = (CheckBox) view.findViewById(R.id.check_cbb);
            this.detailsButtonLayout = (ViewGroup) view.findViewById(R.id.details_btn_layout);
            this.locationView = (TextView) view.findViewById(R.id.user_location_txt);
            this.bindListeners();
        }

        private void bindListeners() {
            // Both listeners get the holder, and through its adapter field they reach the outer
            // adapter.
            this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            this.detailsButtonLayout.setOnClickListener(new DetailsClickListener(this));
        }
    }
}
