/*
 * Reads telephony and settings identifiers of the device. The two UUID methods hash the value of
 * getDeviceId, the SIM serial, ANDROID_ID and either Build.MODEL or a caller-supplied extra into
 * the two 64-bit halves of a UUID, then return its 32 hex digits without dashes. getImei and
 * getImsi each return a single value. Every method returns null when an underlying call throws,
 * such as a SecurityException.
 */
package com.selteza.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 获取设备信息相关工具类.
 */
public final class DeviceIds {

    /**
     * 获取 uuid，此 uuid 可用于标识手机唯一性
     * @param context 上下文
     * @return uuid
     */
    public static String getDeviceId2(Context context) {
        String uuidString = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId, model;
            tmDevice = tm.getDeviceId();
            tmSerial = tm.getSimSerialNumber();
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            model = Build.MODEL;
            Logger.info("tmDevice:" + tmDevice + ",tmSerial:" + tmSerial + ",androidId:" + androidId + ",model:" + model);
            // Null parts are concatenated as the text "null" before hashing, so a UUID is built
            // whenever at least one of the three values exists; with all three null the result
            // stays null. The same inputs always give the same string.
            if(tmDevice != null || tmSerial != null || androidId != null) {
                // The most significant half puts the model hash in the upper 32 bits, ORed with
                // the ANDROID_ID hash. The least significant half combines the getDeviceId hash
                // and the SIM serial hash the same way.
                UUID deviceUuid = new UUID(((long) ("" + model).hashCode() << 32) | ("" + androidId).hashCode(), ((long) ("" + tmDevice).hashCode() << 32) | ("" + tmSerial).hashCode());
                // UUID.toString gives 36 characters with four dashes; removing them leaves 32 hex
                // digits.
                uuidString = deviceUuid.toString().replaceAll("-", "");
                // 格式化为 32 位
            }
        } catch(Exception ex) {
            Logger.error("getDeviceId 异常：");
            Logger.error(ex.getMessage(), ex);
            uuidString = null;
        }
        return uuidString;
    }
    
    @Deprecated
    public static String getDeviceIdWithExtra(Context context, String extra) {
        String uuidString = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            tmDevice = tm.getDeviceId();
            tmSerial = tm.getSimSerialNumber();
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.info("tmDevice:" + tmDevice + ",tmSerial:" + tmSerial + ",androidId:" + androidId);
            if(tmDevice != null || tmSerial != null || androidId != null) {
                // Same layout as getDeviceId2, but ANDROID_ID takes the upper bits and extra the
                // lower bits of the first half. Different extra values therefore give different
                // ids on the same device.
                UUID deviceUuid = new UUID(((long) ("" + androidId).hashCode() << 32) | ("" + extra).hashCode(), ((long) ("" + tmDevice).hashCode() << 32) | ("" + tmSerial).hashCode());
                uuidString = deviceUuid.toString().replaceAll("-", "");
                // 格式化为 32 位
            }
        } catch(Exception ex) {
            Logger.error("getDeviceId 异常：");
            Logger.error(ex.getMessage(), ex);
            uuidString = null;
        }
        return uuidString;
    }

    /**
     * 获取 IMEI
     * @param context 上下文
     * @return IMEI
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch(Exception ex) {
            Logger.error("getImei 异常：");
            Logger.error(ex.getMessage(), ex);
            imei = null;
        }
        return imei;
    }
    
    /**
     * 获取 Imsi
     * @param context 上下文
     * @return Imsi
     */
    public static String getImsi(Context context) {
        String imsi = null;
        try{
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch(Exception ex) {
            Logger.error("getImsi 异常：");
            Logger.error(ex.getMessage(), ex);
            imsi = null;
        }
        return imsi;
    }
}
