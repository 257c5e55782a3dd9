/*
 * Shows search results as rows of two texts, each optionally with a highlighted range: the pinyin
 * text in the name field and the abbreviation in the number field. Rows are inflated from
 * item_talk_search or reused, and their views are looked up on every bind because no holder is
 * cached. getResult clamps positions, and setResults only replaces the list reference.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.MobileUtil;

import java.util.List;

public class TalkSearchAdapter extends BaseAdapter {

    private List<SortKey> results;

    private Context context;

    public TalkSearchAdapter(final Context context) {
        this.context = context;
    }

    public TalkSearchAdapter(final Context context, final List<SortKey> results) {
        this.context = context;
        this.results = results;
    }

    public List<SortKey> getResults() {
        return this.results;
    }

    public void setResults(final List<SortKey> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }


    /**
     * Returns null for a null or empty list; otherwise it clamps the position, so with 2 results
     * position 5 reads result 1.
     */
    public SortKey getResult(int position) {
        SortKey result = null;
        if (results != null && results.size() != 0) {
            if (position < 0) {
                position = 0;
            }
            if (position >= results.size()) {
                position = results.size() - 1;
            }
            result = results.get(position);
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        return getResult(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_talk_search, parent, false);
        } else {
            view = convertView;
        }
        final SortKey result = getResult(position);
        // A null result leaves the row's views as they were from their last use.
        if (result != null) {
            final TextView nameText = (TextView) view.findViewById(R.id.user_name_txt);
            final TextView numberText = (TextView) view.findViewById(R.id.user_number_text);
            final ImageView freeStatusView = (ImageView) view.findViewById(R.id.free_call_status_img);
            // The free-call icon is tested against the abbreviation text that fills the number
            // field, and it is hidden otherwise so recycled rows are reset.
            if (MobileUtil.isCmcc(result.getAbbreviation())) {
                freeStatusView.setVisibility(View.VISIBLE);
                freeStatusView.setImageResource(R.drawable.ic_call_free_char);
            } else {
                freeStatusView.setVisibility(View.GONE);
            }
            // Highlights only when both indices are non-negative and end exceeds start; start 1
            // with end 3 colours characters 1 and 2, since the span end is exclusive. Setting the
            // text as SPANNABLE is what makes the cast of getText to Spannable hold.
            if (result.getPinyinStart() > -1 && result.getPinyinEnd() > -1 && result.getPinyinEnd() > result.getPinyinStart()) {
                nameText.setText(result.getPinyin(), TextView.BufferType.SPANNABLE);
                final Spannable spannable = (Spannable) nameText.getText();
                final ForegroundColorSpan span = new ForegroundColorSpan(this.context.getResources().getColor(R.color.theme_color_1));
                spannable.setSpan(span, result.getPinyinStart(), result.getPinyinEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Plain setText replaces any span left over from a recycled row.
                nameText.setText(result.getPinyin());
            }
            // The abbreviation uses the same highlight rule, with its own start and end indices.
            if (result.getAbbrStart() > -1 && result.getAbbrEnd() > -1 && result.getAbbrEnd() > result.getAbbrStart()) {
                numberText.setText(result.getAbbreviation(), TextView.BufferType.SPANNABLE);
                final Spannable spannable = (Spannable) numberText.getText();
                final ForegroundColorSpan span = new ForegroundColorSpan(this.context.getResources().getColor(R.color.theme_color_1));
                spannable.setSpan(span, result.getAbbrStart(), result.getAbbrEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                numberText.setText(result.getAbbreviation());
            }
        }
        return view;
    }

}
