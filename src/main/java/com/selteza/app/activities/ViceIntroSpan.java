/*
 * A clickable span in the vice settings text that opens MeViceIntroActivity when tapped.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selteza.app.R;

class ViceIntroSpan extends ClickableSpan {
	final MeViceSettingActivity activity;

	ViceIntroSpan(MeViceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, MeViceIntroActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Removes the underline the superclass just set and sizes the text from the
		// text_size_middle dimension; the superclass's link colour is kept.
		ds.setUnderlineText(false);
		ds.setTextSize(activity.getResources().getDimension(R.dimen.text_size_middle));
	}
}
