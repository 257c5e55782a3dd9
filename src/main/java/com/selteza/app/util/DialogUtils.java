/*
 * Starts outgoing calls through CallOutActivity and builds the dialogs around them. The entry
 * points read the user's vice-number settings from UserStateManager; with no vice numbers the call
 * starts at once on the main number, otherwise a list of the main plus vice numbers is shown, and
 * ViceChoiceListener starts the call with the picked one and may save it as the default.
 * startCallout is the one place the Intent is built, and a null vice phone there means the main
 * number.
 */
package com.selteza.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selteza.app.R;
import com.selteza.app.activities.CallOutActivity;
import com.selteza.app.calllog2.ViceNumberAdapter;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.Contact;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.ListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 呼叫相关的对话框: 回拨呼出, 选择呼出号码, 号码无法回拨.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 用常用呼出号码(未设置时为主号)发起回拨.
     */
    public static void startCalloutWithDefault(Context ctx, String name, String phone) {
        AppConfig info = UserStateManager.getInstance().getViceInfo();
        // A missing config and an unset default both end up as null, meaning the main number.
        startCallout(ctx, name, phone, info == null ? null : info.getDefault_call_phone());
    }

    /**
     * 有副号时先选择呼出号码(可记住为常用呼出号), 否则直接用主号回拨.
     */
    public static void showOrStartCallout(Context ctx, String name, String phone) {
        UserStateManager userState = UserStateManager.getInstance();
        AppConfig info = userState.getViceInfo();
        // A null or empty vice list leaves nothing to choose, so the dialog is skipped.
        if (info == null || info.getVices() == null || info.getVices().length == 0) {
            startCallout(ctx, name, phone, null);
            return;
        }
        // 主号在前, 副号在后
        ViceNumber major = new ViceNumber();
        // Type 0 marks the main number, and status 1 keeps it from being refused by the listener.
        major.setType(0);
        major.setPhone(userState.getPhoneNumber());
        major.setStatus(1);
        List<ViceNumber> items = new ArrayList<ViceNumber>();
        items.add(major);
        // Index 0 is the main number and index n the nth vice number, matching the which passed to
        // the listener; e.g. with [main, A, B], which = 2 picks B.
        items.addAll(Arrays.asList(info.getVices()));

        // The cancel button gets a listener object that does nothing itself.
        new ListDialog.Builder(ctx)
                .setTitle(R.string.dlg_vice_list_title)
                .setCheckBoxText(R.string.dlg_vice_list_checkbox)
                .setAdapter(new ViceNumberAdapter(ctx, items), new ViceChoiceListener(ctx, name, phone, items))
                .setNegativeButton(R.string.dlg_cancel, new NoopListener())
                .show();
    }

    /**
     * 同 showOrStartCallout.
     */
    public static void showCalloutOptions(Context ctx, String name, String phone) {
        // A second name for the same flow.
        showOrStartCallout(ctx, name, phone);
    }

    /**
     * 号码无法回拨, 提示改用系统电话呼叫.
     */
    public static void showInvalidCallDialog(Context ctx, String name, String phone) {
        // Only a positive button is set; it hands the number to the system phone app.
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.dlg_title_tip)
                .setMessage(R.string.dlg_call_invalid)
                .setCancelable(true)
                .setPositiveButton(R.string.dlg_api_call_tosys, new SystemCallListener(ctx, phone))
                .show();
    }

    /**
     * 打开回拨界面. vicePhone 为 null 时用主号呼出.
     */
    static void startCallout(Context ctx, String name, String phone, String vicePhone) {
        Intent intent = new Intent(ctx, CallOutActivity.class);
        intent.putExtra(Contact.NAME_KEY, name);
        intent.putExtra(Contact.PHONES_KEY, phone);
        intent.putExtra(CallOutActivity.EXTRA_FROM_VICE_NUMBER, vicePhone);
        ctx.startActivity(intent);
    }

    /**
     * 选中一个呼出号码: 停机的号码不能用; 勾选"记住"时保存为常用呼出号.
     */
    static class ViceChoiceListener implements ListDialog.OnListItemClickListener {
        private final Context ctx;
        private final String name;
        private final String phone;
        private final List<ViceNumber> items;

        ViceChoiceListener(Context ctx, String name, String phone, List<ViceNumber> items) {
            this.ctx = ctx;
            this.name = name;
            this.phone = phone;
            this.items = items;
        }

        @Override
        public void onItemClick(DialogInterface dialog, int which, boolean isChecked) {
            ViceNumber vice = items.get(which);
            // Status 0 numbers are refused with a toast and no call; e.g. with [main, A (status
            // 1), B (status 0)], picking B only shows the message, while picking A calls from A.
            if (vice.getStatus() == 0) {
                Toast.makeText(ctx, R.string.dlg_vice_select_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The main number is passed as null, so it is never sent as a vice phone.
            String vicePhone = vice.getType() == 0 ? null : vice.getPhone();
            if (isChecked) {
                UserStateManager userState = UserStateManager.getInstance();
                AppConfig info = userState.getViceInfo();
                // Saving null for the main number clears the default, so later
                // startCalloutWithDefault calls use the main number; the config is read at click
                // time, so the current copy is the one saved.
                info.setDefault_call_phone(vicePhone);
                userState.setViceInfo(info);
            }
            startCallout(ctx, name, phone, vicePhone);
        }
    }

    /**
     * 用系统电话呼叫.
     */
    static class SystemCallListener implements DialogInterface.OnClickListener {
        private final Context ctx;
        private final String phone;

        SystemCallListener(Context ctx, String phone) {
            this.ctx = ctx;
            this.phone = phone;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // ACTION_CALL dials right away without the dialer's confirmation and needs the
            // CALL_PHONE permission.
            ctx.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Empty listener used for the cancel button.
     */
    static class NoopListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
