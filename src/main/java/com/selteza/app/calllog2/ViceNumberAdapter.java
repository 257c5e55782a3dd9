/*
 * Lists ViceNumber entries as one text line each, built from a major or numbered minor label, the
 * phone number, and the dlg_vice_poweroff text when the status is 0. Rows come from
 * item_dialog_vice with a cached holder, and getEntry clamps positions so that getItem and getView
 * share the same lookup.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.data.ViceNumber;

import java.util.List;

public class ViceNumberAdapter extends BaseAdapter {

    private List<ViceNumber> items;

    private Context context;

    public ViceNumberAdapter(final Context context) {
        this.context = context;
    }

    public ViceNumberAdapter(final Context context, final List<ViceNumber> items) {
        this.context = context;
        this.items = items;
    }

    public List<ViceNumber> getItems() {
        return this.items;
    }

    public void setItems(final List<ViceNumber> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Returns null for a null or empty list; otherwise it clamps, so -1 reads entry 0 and a
     * position past the end reads the last entry.
     */
    public ViceNumber getEntry(int position) {
        ViceNumber entry = null;
        if (items != null && items.size() != 0) {
            if (position < 0) {
                position = 0;
            }
            if (position >= items.size()) {
                position = items.size() - 1;
            }
            entry = items.get(position);
        }
        return entry;
    }

    @Override
    public Object getItem(final int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        // Inflates and tags a holder only when there is no recycled view; a recycled view lacking
        // a holder gets one.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_dialog_vice, parent, false);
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
        final ViceNumber vice = getEntry(position);
        final StringBuilder builder = new StringBuilder();
        // Type 0 gets the dlg_vice_major label; any other type formats dlg_vice_minor with the
        // entry's order, so order 2 fills the format's placeholder with 2.
        if (vice.getType() == 0) {//主号码
            builder.append(context.getText(R.string.dlg_vice_major));
        } else {
            final String fmt = context.getText(R.string.dlg_vice_minor).toString();
            builder.append(String.format(fmt, vice.getOrder()));
        }
        // The number follows the label directly, with no separator added here.
        builder.append(vice.getPhone());
        // Status 0 appends the dlg_vice_poweroff text; every other status adds nothing.
        if (vice.getStatus() == 0) {//停机
            builder.append(context.getText(R.string.dlg_vice_poweroff));
        }
        viewHolder.textView.setText(builder.toString());
        return view;
    }


    private class ViewHolder {
        private TextView textView;

        public ViewHolder(final View view) {
            this.textView = (TextView) view.findViewById(R.id.list_dlg_vice_txt);
        }

    }

}
