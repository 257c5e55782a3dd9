/*
 * Click handler for the OK button of the page alert dialog. Its body is empty because the
 * JavaScript result is confirmed elsewhere.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * ideaAlert确认点击监听
 */
class IdeaAlertOkListener implements DialogInterface.OnClickListener {
    final IdeaWebChromeClient owner;
    IdeaAlertOkListener(IdeaWebChromeClient owner) { this.owner = owner; }

    public void onClick(DialogInterface dlg, int id) { }
}
