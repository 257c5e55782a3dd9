/*
 * Defers a playCurrent call with a fixed flag so it can be posted to a handler and run on that
 * handler's thread.
 */
package com.selteza.app.activities;

/**
 * 音频播放
 */
class ListenPlayRunnable implements Runnable {
    final ListenActivity owner;
    private final boolean flag;
    ListenPlayRunnable(ListenActivity owner, boolean flag) { this.owner = owner; this.flag = flag; }

    public void run() {
        // Hands flag to playCurrent unchanged.
        owner.playCurrent(this.flag);
    }
}
