/*
 * Finishes the question-and-answer activity whenever the dialog this listener is attached to is
 * cancelled.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 监听关闭事件
 */
class QaCancelListener implements DialogInterface.OnCancelListener {

    final QuestionAndAnswerActivity activity;

    QaCancelListener(QuestionAndAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
