/*
 * Main-thread step that closes the zxdg screen's loading dialog and clears the field, so it is
 * dismissed at most once; errors are ignored.
 */
package com.selteza.app.activities;

class DismissZxdgProgressTask implements Runnable {
    final ZxdgWebViewClient client;

    DismissZxdgProgressTask(ZxdgWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            if (client.activity.loadingDialog != null) {
                client.activity.loadingDialog.dismiss();
                client.activity.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
