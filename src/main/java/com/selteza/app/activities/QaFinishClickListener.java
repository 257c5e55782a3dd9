/*
 * Finishes the question-and-answer activity when the view this listener is set on is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class QaFinishClickListener implements View.OnClickListener {

    final QuestionAndAnswerActivity activity;

    QaFinishClickListener(QuestionAndAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
