/*
 * Backs a list view with a list of plain strings, inflating one item_dlg_command_click row per
 * position and setting its text from the list. getItem and getView both go through getTextAt,
 * which clamps positions into range. The list may be null, and setItems only swaps the reference,
 * so rows change only after notifyDataSetChanged is called.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.app.R;

import java.util.List;

public class CommandAdapter extends BaseAdapter {

    private List<String> items;

    private Context context;

    public CommandAdapter(final Context context) {
        this.context = context;
    }

    public CommandAdapter(final Context context, final List<String> items) {
        this.context = context;
        this.items = items;
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(final List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }



    /**
     * Returns null for a null or empty list; otherwise it clamps the position, so with 3 items
     * position -2 reads item 0 and position 7 reads item 2.
     */
    public String getTextAt(int position) {
        String result = null;
        if (items != null && items.size() != 0) {
            if (position < 0) {
                position = 0;
            }
            if (position >= items.size()) {
                position = items.size() - 1;
            }
            result = items.get(position);
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        return getTextAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // Inflates a row and caches its holder in the tag only when no recycled view is given; a
        // recycled view without a holder gets one built and tagged here.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_dlg_command_click, parent, false);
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
        final String text = getTextAt(position);
        viewHolder.textView.setText(text);
        return view;
    }

    /**
     * Caches the row's text view so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        private TextView textView;

        public ViewHolder(final View view) {
            this.textView = (TextView) view.findViewById(R.id.list_item_tv);
        }

    }
}
