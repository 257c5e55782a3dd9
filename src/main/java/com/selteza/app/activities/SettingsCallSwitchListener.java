/*
 * Saves the state of a settings switch. It reads the stored CheckState from dataManager, or starts
 * a new one if none is stored, sets its checked flag to match the switch and writes it back.
 */
package com.selteza.app.activities;

import android.widget.CompoundButton;

import com.selteza.app.CD12530Application;
import com.selteza.app.model.bean.CheckState;

class SettingsCallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCallSwitchListener(SettingsActivity paramSettingsActivity) {
        this.activity = paramSettingsActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckState localCheckState = CD12530Application.getInstance().dataManager.getUserSettings();
        // Null means nothing has been saved yet. Creating a CheckState here lets the first toggle
        // be saved.
        if (localCheckState == null) localCheckState = new CheckState();
        localCheckState.setChecked(isChecked);
        CD12530Application.getInstance().dataManager.setUserSettings(localCheckState);
    }
}
