/*
 * A clickable text span that opens MeRadioActivity from the listen screen and is drawn without an
 * underline at the middle text size.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selteza.app.R;

class ListenMeRadioSpan extends ClickableSpan {
    final ListenActivity activity;
    ListenMeRadioSpan(ListenActivity activity){this.activity=activity;}

    public void onClick(View view) {
        Intent intent = new Intent(activity, MeRadioActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The super call sets the link color and underline; these two lines then override the
        // underline and the size.
        textPaint.setUnderlineText(false);
        textPaint.setTextSize(activity.getResources().getDimension(R.dimen.text_size_middle));
    }
}
