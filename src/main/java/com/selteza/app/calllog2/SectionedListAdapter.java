/*
 * Renders Contact rows for an alphabetised list, showing a sort-key header only on the first row
 * of each section as reported by a SectionIndexer. getView reuses recycled rows through a
 * SectionViewHolder kept in the row's tag. setSectionIndexer must be called before the list draws,
 * since getView uses the indexer with no null check.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.data.Contact;

import java.util.List;

public class SectionedListAdapter extends ArrayAdapter<Contact> {
    private SectionIndexer sectionIndexer;
    private int itemLayoutRes;

    public SectionedListAdapter(Context context, int resource, List<Contact> objects) {
        super(context, resource, objects);
        this.itemLayoutRes = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder = null;
        LinearLayout view = null;

        if (convertView == null) {
            // The cast requires the item layout's root to be a LinearLayout; any other root type
            // throws here.
            view = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(this.itemLayoutRes, parent, false);
            holder = new SectionViewHolder(view);
            view.setTag(holder);
        } else {
            view = (LinearLayout) convertView;
            holder = (SectionViewHolder) view.getTag();
            if (holder == null) {
                holder = new SectionViewHolder(view);
                view.setTag(holder);
            }
        }

        Contact contact = getItem(position);
        holder.nameView.setText(contact.getName());
        // Maps the position to its section and back to that section's first position, and the
        // header shows only where the two match. If section B starts at 4, rows 4, 5 and 6 all map
        // back to 4, so only row 4 shows the header.
        int section = sectionIndexer.getSectionForPosition(position);
        int pos = sectionIndexer.getPositionForSection(section);
        if (position == pos) {
            holder.sortKeyView.setText(contact.getSortKey() + " ");
            holder.sortKeyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.sortKeyLayout.setVisibility(View.GONE);
        }

        // The free-call icon follows the contact's isFree flag on every bind, so a recycled row
        // never keeps the previous contact's icon.
        if (contact.isFree()) {
            holder.freeCallStatusView.setVisibility(View.VISIBLE);
        } else {
            holder.freeCallStatusView.setVisibility(View.GONE);
        }

        return view;
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        this.sectionIndexer = indexer;
    }

    /**
     * Holds the four child views so each bind skips the findViewById lookups.
     */
    private class SectionViewHolder {
        public TextView nameView;
        public LinearLayout sortKeyLayout;
        public TextView sortKeyView;
        public ImageView freeCallStatusView;

        public SectionViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            sortKeyLayout = (LinearLayout) view.findViewById(R.id.sort_key_layout);
            sortKeyView = (TextView) view.findViewById(R.id.sort_key);
            freeCallStatusView = (ImageView) view.findViewById(R.id.free_call_status_img);
        }
    }
}
