/*
 * Switches the tab host to the tab titled by AppConfig.TabResources.TITLE_RES at the checked
 * button's index, and restyles the tabs. Tabs 0 and 2 hide the shared bottom call button and
 * re-query share info when the data manager reports a refresh is due. Tab 2 also refreshes user
 * info first.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.util.AppConfig;

/**
 * 点击选择选项卡
 */
class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainTabActivity owner;
    MainTabCheckedListener(MainTabActivity owner) { this.owner = owner;  }

    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.RadioButton0:
                MainTabActivity.bottomCallButton.setVisibility(View.GONE);
                owner.updateTabStyles(checkedId, 0);
                // If no tab was added with this title string as its tag, the host stays on its
                // current tab.
                owner.tabHost.setCurrentTabByTag(owner.getResources().getString(AppConfig.TabResources.TITLE_RES[0]));

                if (CD12530Application.getInstance().dataManager.isRefreshDue()) {
                    owner.queryShareInfo();
                }
                break;
            // Tab 1 leaves the bottom call button's visibility as it was.
            case R.id.RadioButton1:
                owner.updateTabStyles(checkedId, 1);
                owner.tabHost.setCurrentTabByTag(owner.getResources().getString(AppConfig.TabResources.TITLE_RES[1]));
                break;
            case R.id.RadioButton2:
                MainTabActivity.bottomCallButton.setVisibility(View.GONE);
                owner.updateTabStyles(checkedId, 2);
                owner.tabHost.setCurrentTabByTag(owner.getResources().getString(AppConfig.TabResources.TITLE_RES[2]));

                owner.refreshUserInfo();
                if (CD12530Application.getInstance().dataManager.isRefreshDue()) {
                    owner.queryShareInfo();
                }
                break;
        }
    }
}
