/*
 * Main-thread step that shows the zxdg screen's loading dialog if the field still holds one; any
 * error from showing it is ignored.
 */
package com.selteza.app.activities;

class ShowZxdgProgressTask implements Runnable {
    final ZxdgWebViewClient client;

    ShowZxdgProgressTask(ZxdgWebViewClient client) {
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
