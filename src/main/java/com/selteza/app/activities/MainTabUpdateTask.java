/*
 * Refreshes the first tab's top icon when tips change. It asks tabDrawables for the ONE-type
 * drawable in its selected or unselected form, depending on whether that tab is checked. Any error
 * is only logged.
 */
package com.selteza.app.activities;

import android.widget.RadioButton;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.util.Logger;

/**
 * 提示信息更新任务.
 */
class MainTabUpdateTask extends ListenerAdapter {
    final MainTabActivity owner;
    MainTabUpdateTask(MainTabActivity owner) { this.owner = owner; }

    @Override
    public void onTipsChanged() {
        try {
            boolean ideasSelected = false;
            // With no button checked the id is -1 and the lookup can return null, which counts as
            // not selected.
            RadioButton b = (RadioButton) owner.findViewById(owner.mainRadioGroup.getCheckedRadioButtonId());

            if (b != null && b.getId() == owner.tabButtonOne.getId()) ideasSelected = true;

            owner.tabButtonOne.setCompoundDrawablesWithIntrinsicBounds(null, owner.tabDrawables.getTabDrawable(MainTabActivity.TabDrawableProvider.TabType.ONE, ideasSelected), null, null);

        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }
}
