/*
 * Shows the app's recorded debug points in a dialog. Each entry from AppTools.getDebugPoints
 * becomes one line of the message, and the single button uses NoOpDialogClickListener.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.AppTools;
import com.selteza.app.widget.AlertDialog;

import java.util.Iterator;
import java.util.List;

class ShowLogClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowLogClickListener(SettingsActivity paramSettingsActivity) {
        this.activity = paramSettingsActivity;
    }

    public void onClick(View paramView) {
        final List<String> localList = AppTools.getDebugPoints();
        // A null list opens no dialog. An empty list still opens one, with an empty message.
        if (localList == null) {
            return;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        Iterator<String> localIterator = localList.iterator();
        while (localIterator.hasNext())
            localStringBuilder.append(localIterator.next()).append("\n");
        // trim drops the newline after the last entry. The only button carries the dlg_cancel
        // label.
        new AlertDialog.Builder(this.activity).setTitle(R.string.dlg_title_tip).setMessage(localStringBuilder.toString().trim()).setPositiveButton(R.string.dlg_cancel, new NoOpDialogClickListener(this)).show();
    }
}
