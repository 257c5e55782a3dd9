/*
 * Main-thread step that shows the discover screen's loading dialog if the field still holds one;
 * any error from showing it is ignored.
 */
package com.selteza.app.activities;

class ShowDiscoverProgressTask implements Runnable {
    final DiscoverWebViewClient client;

    ShowDiscoverProgressTask(DiscoverWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            if (client.activity.loadingDialog != null) {
                client.activity.loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
