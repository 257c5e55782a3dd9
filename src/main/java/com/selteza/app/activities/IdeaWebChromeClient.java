/*
 * Shows JavaScript alerts from the page in the app's own non-cancelable dialog. It also reloads
 * the page once when loading reaches 100 while the activity's needReload flag is set.
 */
package com.selteza.app.activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selteza.app.R;
import com.selteza.app.widget.AlertDialog;

/**
 * 处理网页弹窗及加载进度
 */
class IdeaWebChromeClient extends WebChromeClient {
    final IdeaActivity activity;
    IdeaWebChromeClient(IdeaActivity activity) { this.activity = activity; }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext()).setTitle(R.string.dlg_title_tip).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.dlg_ok, new IdeaAlertOkListener(this)).show();
        // The result is confirmed right away, so the page script goes on without waiting for OK.
        // Returning true suppresses the default WebView alert.
        result.confirm();
        return true;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // The flag is cleared before the reload, so the reload's own progress of 100 does not
        // trigger another reload.
        if (activity.needReload && newProgress == 100) {
            activity.needReload = false;
            activity.webView.reload();
        }
    }
}
