/*
 * Sets the page of one adapter group and redraws the list so the control buttons change after
 * pause or play. The value named child is what gets passed as the page.
 */
package com.selteza.app.activities;

/**
 * 暂停/播放后更新控制按钮
 */
class ListenUpdateItemRunnable implements Runnable {
    final ListenActivity owner;
    private final int group;
    private final int child;
    ListenUpdateItemRunnable(ListenActivity owner, int group, int child) {
        this.owner = owner; this.group = group; this.child = child;
    }

    public void run() {
        owner.adapter.getGroupItem(this.group).setPage(this.child);
        owner.listView.invalidateViews();
    }
}
