/*
 * Shows a song page in a WebView. The page URL is built from device, network and login values plus
 * a token computed from those values. initWebView sets up the back button, a cancelable loading
 * dialog and a JavaScript-enabled WebView with its client, chrome client and download listener,
 * all before loadSong builds the URL. The page load is posted to a Handler, so it starts after
 * onCreate has also attached the back button listeners. The back key steps back through WebView
 * history while there is any, and onDestroy hides and destroys the WebView.
 */
package com.selteza.app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selteza.app.R;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.DeviceIds;
import com.selteza.app.util.Logger;
import com.selteza.app.util.NetworkUtils;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UrlTools;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DiscoverSongActivity extends Activity {
    WebView webView;

    ImageButton backButton;

    LoadingDialog loadingDialog;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discover_song);
        // Order matters: loadSong reads nothing from the views, but bindListeners needs
        // backButton, which initWebView binds.
        try {
            this.initWebView();
            this.loadSong();
            this.bindListeners();
        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            try {
                // The WebView is hidden before destroy so it is not drawn while being torn down.
                this.webView.setVisibility(View.GONE);
                this.webView.destroy();
            } catch (Exception ex) {
                Logger.error(ex.getMessage(), ex);
            }
        }
        super.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // While the WebView has history, back navigates within the page; otherwise the activity
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            Logger.info("WebView.goBack();");
            this.webView.goBack();
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    /**
     * Binds the back button, builds the loading dialog and configures the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        this.backButton = (ImageButton) this.findViewById(R.id.ib_back);

        this.loadingDialog = new LoadingDialog(this, R.string.dlg_load_tip);
        // The dialog can be dismissed with back, which runs DiscoverSongCancelListener, but not by
        // touching outside it.
        this.loadingDialog.setCancelable(true);
        DiscoverSongCancelListener cancelListener = new DiscoverSongCancelListener(this);
        this.loadingDialog.setOnCancelListener(cancelListener);
        this.loadingDialog.setCanceledOnTouchOutside(false);

        // 初始化WebView
        this.webView = (WebView) this.findViewById(R.id.webView1);
        // 支持js脚本
        WebSettings webSetting = this.webView.getSettings();
        // JavaScript, DOM storage and database storage are turned on for the page's scripts, and
        // scripts may open windows.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        this.webView.setWebChromeClient(new WebChromeClient());
        // DiscoverWebViewClient and DiscoverDownloadListener receive this activity, so they can
        // reach its fields such as the loading dialog.
        this.webView.setWebViewClient(new DiscoverWebViewClient(this));
        this.webView.setDownloadListener(new DiscoverDownloadListener(this));
        this.webView.requestFocus();
    }

    /**
     * Collects the request values, signs them with a token, and posts the load of the resulting
     * URL.
     */
    private void loadSong() {
        UserStateManager userState = UserStateManager.getInstance();
        String baseUrl = UrlTools.getSong();

        String imei = DeviceIds.getImei(this);
        String imsi = DeviceIds.getImsi(this);
        String mac = AppTools.getMacAddress(this);
        // The phone number is sent only for a logged-in user; otherwise an empty value goes into
        // both the query and the token.
        String phone = userState.isLoggedIn() ? userState.getPhoneNumber() : "";

        String nettype = NetworkUtils.getNetworkType(this);
        String appid = "YOUR_APP_ID";
        String version = "1.1.0";

        // The timestamp is milliseconds since the epoch as a decimal string, and the nonce is a
        // random UUID with its hyphens removed, 32 hex characters.
        String timeLong = new Date().getTime() + "";
        String nonce = UUID.randomUUID().toString().replace("-", "");

        // Every value is mapped to an empty string when null, so the token input never contains
        // the text null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei == null ? "" : imei);
        params.put("imsi", imsi == null ? "" : imsi);
        params.put("mac", mac == null ? "" : mac);
        params.put("appid", appid == null ? "" : appid);
        params.put("protocolversioon", version == null ? "" : version);
        params.put("mobilephone", phone == null ? "" : phone);
        params.put("nettype", nettype == null ? "" : nettype);
        // apn and ablity are always empty, so they add nothing to the token text but still appear
        // in the query.
        params.put("apn", "");
        params.put("ablity", "");
        params.put("timestamp", timeLong == null ? "" : timeLong);
        params.put("nonce", nonce == null ? "" : nonce);

        // token 由按顺序排列的参数值拼接后计算得出
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        // The token depends on this order: values are joined in the order EntryKeyComparator gives
        // their keys, with no separator or key names.
        Collections.sort(entries, new EntryKeyComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            sb.append(entry.getValue());
        }
        String token = sb.toString();
        Logger.info("before token:" + token);
        // The token is computed before it is added to params, so it is not part of its own input.
        token = CryptoUtils.md5Half(token);
        params.put("token", token);

        // The query order follows the HashMap's iteration and is unrelated to the order used for
        // the token.
        List<String> args = new ArrayList<String>();
        Set<Map.Entry<String, String>> paramset = params.entrySet();
        for (Map.Entry<String, String> e : paramset) {
            args.add(e.getKey() + "=" + e.getValue());
        }
        // Values are joined as key=value pairs separated by &, appended after a ? to the song base
        // URL.
        String url = baseUrl + "?" + StringUtils.join("&", args);
        Logger.info(url);

        // The Handler uses the looper of the thread running onCreate, so LoadUrlTask runs later on
        // that same UI thread.
        Handler handler = new Handler();
        LoadUrlTask task = new LoadUrlTask(this, url);
        handler.post(task);
    }

    private void bindListeners() {
        this.backButton.setOnTouchListener(new DiscoverBackTouchListener(this));
        this.backButton.setOnClickListener(new DiscoverCloseClickListener(this));
    }
}
