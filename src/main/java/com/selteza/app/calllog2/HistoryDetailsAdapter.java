/*
 * Lists one set of call records with duration, type icon, time and a check box, and deletes the
 * checked ones. Check state lives in each CallLogEntry's read flag. getView copies that flag into
 * the row's box while the holder's bound flag is off. ViewHolderCheckListener writes user changes
 * back and calls notifyListener. removeChecked drops checked records from the list and deletes
 * them from the system call log or from CallLogProvider according to their SIM index. Every bind
 * also recomputes checkMode from whether any record is checked.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.provider.CallLog.Calls;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HistoryDetailsAdapter extends BaseAdapter {

    /**
     * Both formatters are shared statics; a call made today shows only the time, and an older one
     * shows month, day and time.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * checkMode;//0:无Checked   1:有Checked
     */
    public int checkMode = 0;


    private Context context;

    private List<CallLogEntry> records;

    private CheckListener listener;

    public HistoryDetailsAdapter(final Context context, final List<CallLogEntry> records) {
        this.context = context;
        this.records = records;
    }

    public void setRecords(final List<CallLogEntry> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    public List<CallLogEntry> getRecords() {
        return this.records;
    }

    @Override
    public boolean isEmpty() {
        return records == null ? true : records.isEmpty();
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }


    /**
     * Clamps the position into range and returns null when the list is null; with 4 records,
     * position 9 reads record 3.
     */
    public CallLogEntry getRecord(int position) {
        CallLogEntry record = null;
        if (records != null) {
            if (position < 0) {
                position = 0;
            }
            if (position >= records.size()) {
                position = records.size() - 1;
            }
            record = records.get(position);
        }
        return record;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // Inflates and tags a new holder only when there is no recycled view; a recycled view that
        // lacks a holder gets one built here.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_history_details, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
        }
        int imageId;
        long minute = 0, seconds = 0;
        final CallLogEntry record = getRecord(position);
        // Splits the duration in seconds into minutes and remaining seconds, clamping negatives to
        // 0: 135 becomes 2 minutes and 15 seconds, while -5 gives 0 and 0.
        minute = record.getDuration() / 60L;//分钟
        if (minute < 0) {
            minute = 0;
        }
        seconds = record.getDuration() - (minute * 60L);
        if (seconds < 0) {
            seconds = 0;
        }
        final long _minute = minute, _seconds = seconds;
        final String showText = String.format(this.context.getString(R.string.history_show_time), _minute, _seconds);
        switch (record.getType()) {
            case Calls.INCOMING_TYPE:
                //打进
                imageId = R.drawable.ic_call_list_incoming;
                break;
            case Calls.OUTGOING_TYPE:
                //打出
                imageId = R.drawable.ic_call_list_outgoing;
                break;
            case Calls.MISSED_TYPE:
                //未接来电
                imageId = R.drawable.ic_call_list_missed;
                break;
            default://其它全部当成来电拒接处理
                imageId = R.drawable.ic_call_list_reject;
                break;
        }

        // The free-call marker is shown only when MobileUtil.isCmcc accepts the number and is
        // hidden otherwise, so a recycled row does not keep a stale marker.
        if (MobileUtil.isCmcc(record.getNumber())) {//免费电话记录
            viewHolder.freeStatusView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeStatusView.setVisibility(View.GONE);
        }

        final Date callTime = new Date(record.getDate());//呼叫时间
        String datetime;
        if (DateUtils.isToday(record.getDate())) {//当天,仅显示时间
            datetime = timeFormat.format(callTime);
        } else {
            datetime = dateTimeFormat.format(callTime);
        }
        viewHolder.bound = false; // keep the check listener quiet while binding
        viewHolder.lengthText.setText(showText);
        viewHolder.numberText.setText(record.getNumber());
        viewHolder.typeImage.setImageResource(imageId);
        viewHolder.timeText.setText(datetime);
        // If bound were still true here, setChecked on a recycled row would fire the listener
        // against the previous record, because the tag is replaced only on the next line.
        viewHolder.checkBox.setChecked(record.isRead());
        viewHolder.checkBox.setTag(record);// tie this to the data
        viewHolder.bound = true;

        // 设置CheckBox状态
        if (isAnyChecked()) {
            viewHolder.checkBox.setButtonDrawable(this.context.getResources().getDrawable(
                    R.drawable.selector_history_check_more));
            checkMode = 1;
        } else {
            viewHolder.checkBox.setButtonDrawable(this.context.getResources().getDrawable(
                    R.drawable.selector_history_check_none));
            checkMode = 0;
        }
        return view;
    }

    /**
     * 判断是否有任意项Checked了
     */
    private boolean isAnyChecked() {
        try {
            Iterator<CallLogEntry> it = this.records.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    CallLogEntry history = it.next();
                    if (history.isRead()) {
                        Logger.info("isAnyChecked: true.");
                        return true;
                    }
                }
            } else {
                Logger.info("isAnyChecked: false. mHistorys.iterator()为空，返回");
                return false;
            }
        } catch (Exception e) {
            Logger.error("获取Checked状态异常.");
            Logger.error(e.getMessage(), e);
            Logger.info("isAnyChecked: false. 异常");
            return false;
        }
        Logger.info("isAnyChecked: false. 没有Checked的项");
        return false;
    }

    /**
     * 切换CheckBox状态
     */
    public void toggleCheckBox(final View view) {
        try {
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_cbb);
            checkBox.toggle();
        } catch (Exception e) {
            Logger.error("切换CheckBox状态异常.");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 更新CheckBox状态
     */
    public void updateCheckBox(final View view, final boolean checked) {
        try {
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_cbb);
            if (checked != checkBox.isChecked()) {
                Logger.info("更新CheckBox,isChecked -> old:" + checkBox.isChecked() + " ,new:" + checked);
                checkBox.setChecked(checked);
            } else {
                Logger.info("CheckBox无变化，不需要更新. checked:" + checked);
            }
        } catch (Exception e) {
            Logger.error("设置CheckBox状态异常[new:" + checked + "].");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 移除已Checked的项
     */
    public synchronized void removeChecked() {
        try {
            if (this.records == null || this.records.size() == 0) {
                return;
            }
            final List<String> simNumbers = new ArrayList<String>();
            final List<String> appNumbers = new ArrayList<String>();
            int count = 0;
            for (int i = this.records.size() - 1; i >= 0; i--) {
                final CallLogEntry his = this.records.get(i);
                if (his.isRead()) {
                    this.records.remove(i);
                    count++;
                    if (his.getSimIndex() == 0) {//系统通话记录
                        simNumbers.add(his.getId() + "");
                    } else {
                        appNumbers.add(his.getId() + "");
                    }
                }
            }
            if (count > 0) {
                this.notifyDataSetChanged();
            }
            if (simNumbers.size() > 0) {//删除系统通话记录列表
                final String list = StringUtils.join(",", simNumbers);
                Logger.info("删除系统通话记录列表：" + list);
                // Deletes the system call-log rows whose _id is in the comma-separated list, which
                // requires the app to hold call-log write permission.
                context.getContentResolver().delete(Calls.CONTENT_URI,
                        "_id IN (" + list + ")", null);
            }
            if (appNumbers.size() > 0) {//删除APP通话记录列表
                final String list = StringUtils.join(",", appNumbers);
                Logger.info("删除APP通话记录列表：" + list);
                CallLogProvider.getInstance(this.context).delete(list);
            }

            Logger.info("共删除 " + count + " 条通话记录,系统 " + simNumbers.size() + " 条,APP " + appNumbers.size() + " 条.");
        } catch (final Exception e) {
            Logger.error("ContactHistoryDetailsAdapter.removeChecked异常：");
            Logger.error(e.getMessage(), e);
        }
    }


    /**
     * 持有者
     */
    class ViewHolder {
        /**
         * Captured so that the check listener, which holds only this holder, can reach
         * notifyListener.
         */
        final HistoryDetailsAdapter adapter = HistoryDetailsAdapter.this;

        /**
         * Stays false while getView fills the row; the check listener ignores events until it is
         * true.
         */
        public boolean bound = false;

        public TextView lengthText;

        public ImageView typeImage;

        public View freeStatusView;

        public TextView numberText;

        public TextView timeText;

        public CheckBox checkBox;

        public ViewHolder(final View view) {
            this.lengthText = (TextView) view.findViewById(R.id.call_time_length_txt);
            this.typeImage = (ImageView) view.findViewById(R.id.call_type_img);
            this.freeStatusView = view.findViewById(R.id.free_call_status_img);
            this.numberText = (TextView) view.findViewById(R.id.user_number_text);
            this.timeText = (TextView) view.findViewById(R.id.call_time_text);
            this.checkBox = (CheckBox) view.findViewById(R.id.check_cbb);
            bindListener();
        }

        private void bindListener() {
            //添加CheckBox状态改变监听器
            this.checkBox.setOnCheckedChangeListener(new ViewHolderCheckListener(this));
        }
    }

    /**
     * 设置通知接口(回调，当CheckBox状态改变时通知界面)
     */
    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * Called by ViewHolderCheckListener after a check change; does nothing when no listener is
     * set.
     */
    protected void notifyListener() {
        if (this.listener != null) {
            listener.onCheckChanged();
        }
    }

    /**
     * 回调接口，互通消息用。
     */
    public interface CheckListener {

        public void onCheckChanged();
    }
}
