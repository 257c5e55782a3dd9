/*
 * A lazily created singleton that keeps the logged-in phone number, the DES-encrypted password,
 * two time values, Gson-serialized vice info and the next refresh time in one private
 * SharedPreferences file. On creation it compares the stored version code with the running app's
 * and, if asked, clears everything after an upgrade. Writes use commit(), so each setter blocks
 * until the data is stored. setPhoneNumber and clearUserState notify an optional StateListener of
 * login changes.
 */
package com.selteza.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selteza.app.CD12530Application;
import com.selteza.app.data.ViceNumber;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 集中管理用户登录状态及相关信息.
 */
public class UserStateManager {

    // 保存的版本
    private static final String VERSION_KEY = "APP_VERSION";
    private static final String PREFS_NAME = "ARCHIVES_USER_STATE";
    public static final String PHONE_NUMBER_KEY = "USER_PHONE_NUMBER";
    public static final String PASSWORD_KEY = "USER_PWD"; // *DES 方式加密保存
    public static final String SCORE_TIME_USABLE_KEY = "USER_SCORE_TIME_USABLE";
    public static final String SCORE_TIME_USED_KEY = "USER_SCORE_TIME_USED";
    public static final String VICE_INFO_KEY = "USER_VICE_INFO";
    public static final String NEXT_REFRESH_TIME_KEY = "ME_NEXT_REFRESH_TIME";
    
    /**
     * Field initializers run before the constructor body, so the version check there can already
     * read this file.
     */
    private SharedPreferences prefs = CD12530Application.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    private static UserStateManager instance;
    private static final Object lock = new Object();
    private StateListener stateListener;

    private UserStateManager(boolean clearIfVersionUpgraded) {
        // 获取版本号
        int currentVersionCode = CD12530Application.getInstance().getVersionCode();
        
        // -1 marks a first run: the code is saved and nothing is cleared. For example, with stored
        // 5, running 6 and the flag true, all keys are cleared and then 6 is stored.
        int versionCode = getSavedVersion();
        if(versionCode == -1) { // 表示还没有保存过版本号
            saveVersion(currentVersionCode);
        }
        // 如果存储中的版本号与应用的版本号不一致，应该清除数据
        else if(versionCode != currentVersionCode) {
            if(clearIfVersionUpgraded) {
                clearUserState();
            }
            // Saved even when nothing is cleared, so an upgrade is acted on only once; later
            // starts with the same version find a match and skip this branch.
            saveVersion(currentVersionCode);
        }
    }
    
    /**
     * 获取状态保存管理器单例，如果已有实例则直接返回并忽略版本升级后数据清理的行为.
     * @return UserStateManager
     */
    public static UserStateManager getInstance() {
        return getInstance(false);
    }
    
    /**
     * 获取状态保存管理器单例，可指定在版本升级后是否清理数据.
     * @param clearIfVersionUpgraded true，清理，false，保留
     * @return UserStateManager
     */
    public static UserStateManager getInstance(boolean clearIfVersionUpgraded) {
        try {
            // Double-checked creation under lock. The flag passed by the first caller wins and
            // later flags are ignored. If construction throws, instance stays null and null is
            // returned, so the next call tries again.
            if(instance == null) {
                synchronized(lock) {
                    if(instance == null) {
                        instance = new UserStateManager(clearIfVersionUpgraded);
                        Logger.warn("UserStateUtil初始化完成");
                    }
                }
            }
        }
        catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return instance;
    }
    
    /**
     * 设置用户状态变化监听器.
     * @param stateListener StateListener
     */
    public void setStateListener(StateListener stateListener) {
        // Only one listener is held: a new call replaces the previous one, and null removes it.
        this.stateListener = stateListener;
    }

    // 获取保存的版本号，如果还没有保存则返回 -1
    private int getSavedVersion() {
        return prefs.getInt(VERSION_KEY, -1);
    }
    
    // 保存版本号
    private void saveVersion(int versionCode) {
        Editor editor = prefs.edit();
        editor.putInt(VERSION_KEY, versionCode);
        editor.commit();
    }
    
    /**
     * 判断用户是否处于已登录状态.
     * @return true，已登录，false，未登录
     */
    public boolean isLoggedIn() {
        String phoneNumber = getPhoneNumber();
        String password = getPassword();
        // Both values must be non-blank. A stored password that fails to decrypt still comes back
        // non-blank from getPassword, so it counts here.
        return !StringUtils.isBlank(phoneNumber) && !StringUtils.isBlank(password);
    }
    
    /**
     * 获取保存的当前登录号码.
     * @return 号码
     */
    public String getPhoneNumber() {
        String phoneNumber = prefs.getString(PHONE_NUMBER_KEY, "");
        return phoneNumber;
    }
    
    /**
     * 保存当前登录的手机号码.
     * @param phoneNumber 号码
     */
    public void setPhoneNumber(String phoneNumber) {
        Editor editor = prefs.edit();
        editor.putString(PHONE_NUMBER_KEY, phoneNumber);
        editor.commit();
        
        // Fires after the commit. It passes true for a non-blank number, so setting "" reports a
        // logout.
        if(stateListener != null) {
            stateListener.onLoginStateChanged(!StringUtils.isBlank(phoneNumber));
        }
    }
    
    /**
     * 获取当前用户的密码.
     * @return 密码
     */
    public String getPassword() {
        // A missing key reads as "", which skips decryption. If decryption throws, the stored
        // ciphertext is returned unchanged rather than null.
        String password = prefs.getString(PASSWORD_KEY, "");
        try {
            // 密码不为空才进行解密
            if(!StringUtils.isBlank(password)) {
                password = CryptoUtils.decryptDes(password, AppTools.getUserStateKey());
            }
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return password;
    }
    
    /**
     * 保存当前用户的密码.
     * @param password 密码
     */
    public void setPassword(String password) {
        // A blank password is stored as "". If encryption throws, "" is stored too, so the saved
        // password is cleared rather than kept.
        String encryptedPassword = "";
        try {
            if(!StringUtils.isBlank(password)) {
                encryptedPassword = CryptoUtils.encryptDes(password, AppTools.getUserStateKey());
            }
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        Editor editor = prefs.edit();
        editor.putString(PASSWORD_KEY, encryptedPassword);
        editor.commit();
    }

    /**
     * 获取积分豆可用时间.
     * @return time
     */
    public long getScoreTimeUsable() {
        return prefs.getLong(SCORE_TIME_USABLE_KEY, 0);
    }

    /**
     * 保存当前积分豆可用时间.
     * @param time time
     */
    public void setScoreTimeUsable(long time) {
        Editor editor = prefs.edit();
        editor.putLong(SCORE_TIME_USABLE_KEY, time);
        editor.commit();
    }

    /**
     * 获取积分豆已使用时间.
     * @return time
     */
    public long getScoreTimeUsed() {
        return prefs.getLong(SCORE_TIME_USED_KEY, 0);
    }

    /**
     * 保存当前积分豆已使用时间.
     * @param time time
     */
    public void setScoreTimeUsed(long time) {
        Editor editor = prefs.edit();
        editor.putLong(SCORE_TIME_USED_KEY, time);
        editor.commit();
    }
    
    /**
     * 获取保存的副号等额外信息.
     * @return ViceInfo
     */
    public com.selteza.app.data.AppConfig getViceInfo() {
        com.selteza.app.data.AppConfig viceInfo = null;
        try {
            // 从 shared preference 中取出json
            String json = prefs.getString(VICE_INFO_KEY, "");
            // Returns null when nothing is stored or the JSON cannot be parsed, so callers must
            // check for null.
            if(StringUtils.isBlank(json)) {
                return viceInfo;
            }
            // 使用Gson转换Json成Object
            Gson gson = new Gson();
            viceInfo = gson.fromJson(json, com.selteza.app.data.AppConfig.class);
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return viceInfo;
    }
    
    /**
     * 保存副号等额外信息到SharedPreferences中.
     * @param viceInfo 副号信息等
     */
    public void setViceInfo(com.selteza.app.data.AppConfig viceInfo) {
        try {
            // 将对象转换成json
            Gson gson = new Gson();
            // Gson writes a null argument as the text "null", which getViceInfo parses back to
            // null.
            String json = gson.toJson(viceInfo);
            // 保存到 SharedPreferences
            Editor editor = prefs.edit();
            editor.putString(VICE_INFO_KEY, json);
            editor.commit();
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * 获取下次应该刷新的时间点.
     * @return Date
     */
    public Date getNextRefreshTime() {
        Date result;
        try {
            // With no saved value, the default is the past instant 2000-01-01 00:00:00. If parsing
            // that literal throws, the current time is returned instead.
            long time = prefs.getLong(NEXT_REFRESH_TIME_KEY, AppConfig.DATE_FORMAT.parse("2000-01-01 00:00:00").getTime());
            result = new Date(time);
        } catch(Exception ex) {
            Logger.verbose("获取下次刷新时间异常，将返回当前时间：");
            Logger.verbose(AppConfig.APP_TAG, ex.getMessage(), ex);
            result = new Date();
        }
        return result;
    }
    
    /**
     * 根据规则，计算并保存下次应刷新的时间点.
     */
    public void scheduleNextRefresh() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Stores the current time plus REFRESH_MINUTES in epoch milliseconds; a call at 10:00
        // stores 10:30.
        calendar.add(Calendar.MINUTE, AppConfig.REFRESH_MINUTES);
        Date nextRefreshTime = calendar.getTime();
        long nextTime = nextRefreshTime.getTime();
        Editor editor = prefs.edit();
        editor.putLong(NEXT_REFRESH_TIME_KEY, nextTime);
        editor.commit();
    }
    
    /**
     * 清空用户数据：手机号码、密码以及积分豆的信息清空.
     */
    public void clearUserState() {
        Editor editor = prefs.edit();
        // clear() removes every key in this file, including the version and the vice info. The
        // listener is then always told false, even if no one was logged in.
        editor.clear();
        editor.commit();
        saveVersion(CD12530Application.getInstance().getVersionCode()); // 保证清空之后本版本不会再次清空
        
        if(stateListener != null) {
            stateListener.onLoginStateChanged(false);
        }
    }
    
    /**
     * 判断指定的电话是否时主号或副号.
     * @param phoneNumber 指定的号码
     * @return 是与否
     */
    public boolean isOwnOrViceNumber(final String phoneNumber) {
        boolean result = false;
        // Blank input or no login returns false without reading the vice info.
        if(StringUtils.isBlank(phoneNumber) || !isLoggedIn()) {
            return result;
        }
        // Exact string match, so the same number written differently, for example with spaces,
        // does not match.
        if(phoneNumber.equals(getPhoneNumber())) {
            result = true;
        } else {
            // 判断是否副号
            com.selteza.app.data.AppConfig viceInfo = getViceInfo();
            if(viceInfo != null
                    && viceInfo.getVices() != null
                    && viceInfo.getVices().length > 0) {
                for(ViceNumber vice : viceInfo.getVices()) {
                    // equals is called on the argument, so a vice entry with a null phone simply
                    // does not match.
                    if(phoneNumber.equals(vice.getPhone())) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * 当用户状态发生变化时所要触发的接口.
     */
    public interface StateListener {
        // 当用户登录状态变化时被调用的方法
        void onLoginStateChanged(boolean state);
    }
}
