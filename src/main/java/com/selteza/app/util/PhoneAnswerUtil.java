package com.selteza.app.util;

import android.content.Context;
import android.telecom.TelecomManager;

import com.selteza.app.CD12530Application;

/**
 * 自动接听来电: 由系统的 TelecomManager 接起正在响铃的电话(需要 ANSWER_PHONE_CALLS 权限).
 */
public final class PhoneAnswerUtil {

    private PhoneAnswerUtil() {
    }

    /**
     * 接听当前响铃的来电. 失败时只记录日志, 来电继续响铃.
     */
    public static void autoAnswerCall() {
        try {
            TelecomManager telecom = (TelecomManager) CD12530Application.getInstance()
                    .getSystemService(Context.TELECOM_SERVICE);
            telecom.acceptRingingCall();
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
