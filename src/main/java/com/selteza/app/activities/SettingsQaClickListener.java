/*
 * Opens the question-and-answer screen from settings. It starts QuestionAndAnswerActivity with an
 * explicit intent that uses the settings activity as its context.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class SettingsQaClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsQaClickListener(SettingsActivity paramSettingsActivity) {
        this.activity = paramSettingsActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, QuestionAndAnswerActivity.class);
        this.activity.startActivity(localIntent);
    }
}
