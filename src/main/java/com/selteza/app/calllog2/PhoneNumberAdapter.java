/*
 * List adapter that shows each string of a fixed array as one row, with a text label and an
 * optional icon; array positions double as row ids.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.R;

public class PhoneNumberAdapter extends BaseAdapter {

    private Context context;
    private String[] numbers;
    /**
     * A value of 0 or less means no icon.
     */
    private int iconResId;

    public PhoneNumberAdapter(Context context, String[] list, int iconResId) {
        this.context = context;
        this.numbers = list;
        this.iconResId = iconResId;
    }

    @Override
    public int getCount() {
        return numbers.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public String getItemText(int position) {
        return numbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout retval;
        // Reuses a recycled row when one is given, and otherwise inflates the phone row layout.
        if (convertView == null) {
            retval = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_contact_details_phone, parent, false);
        } else {
            retval = (RelativeLayout) convertView;
        }

        TextView number = (TextView) retval.findViewById(R.id.radio_number_text);
        ImageView call = (ImageView) retval.findViewById(R.id.radio_number_call);

        number.setText(getItemText(position));
        // The else branch clears the image, so a recycled row does not keep an icon it showed
        // before when no icon is configured.
        if (iconResId > 0) {
            call.setImageResource(iconResId);
        } else {
            call.setImageDrawable(null);
        }

        return retval;
    }
}
