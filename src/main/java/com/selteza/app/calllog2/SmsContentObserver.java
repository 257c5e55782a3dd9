/*
 * Watches the SMS provider and, on each change, reads the newest unread inbox message. When that
 * message came from one of two fixed senders, it extracts a verification code and posts it to the
 * main thread for the registered OnCodeListener. The activity supplies the content resolver and
 * the main looper, so nothing is queried while it is null. Errors are caught and logged.
 */
package com.selteza.app.calllog2;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.selteza.app.data.SmsInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

/**
 * 来短信监听
 *
 */
public class SmsContentObserver extends ContentObserver {

    public static final String SMS_URI = "content://sms/";
    public static final String INBOX_URI = SMS_URI + "inbox";
    public static final String SENT_URI = SMS_URI + "sent";
    public static final String DRAFT_URI = SMS_URI + "draft";

    private Activity activity;
    private static final String VERIFY_CODE_MARKER = "(验证码)";

    public interface OnCodeListener {
        void onCodeReceived(String code);
    }

    /**
     * Read directly by CodeDeliveryTask when that task runs on the main thread.
     */
    OnCodeListener codeListener;

    public SmsContentObserver(Handler handler, Activity activity) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        try {
            if (activity != null) {
                SmsInfo smsInfo = queryLatestSms(Uri.parse(INBOX_URI), activity);
                String verifyCode = extractVerifyCode(smsInfo);
                if (StringUtils.isBlank(verifyCode) == false && codeListener != null) {
                    // Delivery is posted to the activity's main looper, so the listener runs on
                    // the UI thread whatever thread the observer's handler uses.
                    new Handler(activity.getMainLooper()).post(new CodeDeliveryTask(this, verifyCode));
                }
            }
        } catch (Exception e) {
            Logger.error("SMSContentObserver error.");
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * @param uri      查询的目的地
     * @return 最新一条未读的收到的短信
     */
    private SmsInfo queryLatestSms(Uri uri, Activity activity) {

        if (activity == null) {
            return null;
        }

        SmsInfo smsInfo = null;
        Cursor cursor = null;

        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type"};

        // read = 0 keeps only unread messages; type = 1 is the platform's inbox message type.
        String where = "read = ? and type = ?";
        String[] whereArgs = new String[]{"0", "1"};

        try {

            // The limit clause is appended to the sort order, so at most the single newest
            // matching row comes back.
            cursor = activity.getContentResolver().query(uri, projection, where, whereArgs, "date desc limit 1");

            int nameColumn = cursor.getColumnIndex("person");
            int phoneNumberColumn = cursor.getColumnIndex("address");
            int smsbodyColumn = cursor.getColumnIndex("body");
            int dateColumn = cursor.getColumnIndex("date");
            int typeColumn = cursor.getColumnIndex("type");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    smsInfo = new SmsInfo();
                    smsInfo.setName(cursor.getString(nameColumn));
                    smsInfo.setDate(cursor.getString(dateColumn));
                    smsInfo.setPhoneNumber(cursor.getString(phoneNumberColumn));
                    smsInfo.setBody(cursor.getString(smsbodyColumn));
                    smsInfo.setType(cursor.getString(typeColumn));
                }
            }
        } catch (Exception e) {
            Logger.info(e);
        } finally {
            // The cursor is closed whether or not reading succeeded; after an exception the method
            // returns null or a partly filled SmsInfo.
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger.warn("new SMS -> " + smsInfo);

        return smsInfo;
    }

    /**
     * Returns null when there is no message or the sender is not one of the two listed numbers.
     * Returns an empty string when the marker is absent or starts the body. Otherwise it returns
     * the body text before the last marker; for example, body "482913" followed by the marker
     * gives pos 6 and the code "482913".
     */
    private String extractVerifyCode(SmsInfo smsInfo) {
        String verifyCode = null;

        if (smsInfo != null) {
            if (smsInfo.getPhoneNumber().equals("10658830") || smsInfo.getPhoneNumber().equals("10658831")) {
                int pos = smsInfo.getBody().lastIndexOf(VERIFY_CODE_MARKER);
                if (pos > 0) {
                    verifyCode = smsInfo.getBody().substring(0, pos);
                } else {
                    verifyCode = "";

                }
            }

            // 验证码本身不写入日志
            Logger.warn("解析出来的验证码为：" + (verifyCode == null ? null : "******"));
        }

        return verifyCode;
    }


    public void setCodeListener(OnCodeListener listener) {
        this.codeListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


}
