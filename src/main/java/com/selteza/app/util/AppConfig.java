/*
 * Holds app-wide constants and three tunable integer limits. A static initializer reads
 * call.wait.limit, contact.history.limit and contact.history.miss from the properties that
 * ConfigLoader returns for the application instance, so that instance must exist before this class
 * is first touched. Nested classes group a broadcast action, page names and the bottom-tab
 * resources.
 */
package com.selteza.app.util;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.activities.DiscoverActivity;
import com.selteza.app.activities.MeActivity;
import com.selteza.app.activities.TalkActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

/**
 * 存放配置、页面名称、配置文件等常量.
 */
public class AppConfig {
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String APP_TAG = "selteza";
    public static final String SORT_KEY = "sort_key";
    /**
     * 27 characters: '#' first, then A to Z in order.
     */
    public static final String INDEX_LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final int DELAY_MS = 2000;
    /**
     * UserStateManager.scheduleNextRefresh adds this to the current time to get the next refresh
     * point.
     */
    public static final int REFRESH_MINUTES = 30;
    // 呼叫等待的上限
    public static int CALL_WAIT_LIMIT = 30000;
    /**
     * UserStateManager.getNextRefreshTime parses its fallback date literal with this shared
     * formatter, so the pattern must keep matching that literal.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    
    public static int CONTACT_HISTORY_LIMIT = 60;
    public static int CONTACT_HISTORY_MISS = 5000;
    
    static {
        Properties p = ConfigLoader.loadProperties(CD12530Application.getInstance());
        // Each value is parsed on its own, so a bad entry only resets its own field. A missing key
        // yields the default string. A value that Integer.valueOf rejects, such as "abc" or " 60",
        // falls back in the catch to the same default.
        String string = p.getProperty("call.wait.limit", "30000");
        try {
            CALL_WAIT_LIMIT = Integer.valueOf(string);
        } catch(Exception ex) {
            CALL_WAIT_LIMIT = 30000;
        }
        String limitString = p.getProperty("contact.history.limit", "60");
        try {
            CONTACT_HISTORY_LIMIT = Integer.valueOf(limitString);
        } catch(Exception ex) {
            CONTACT_HISTORY_LIMIT = 60;
        }
        String missString = p.getProperty("contact.history.miss", "5000");
        try {
            CONTACT_HISTORY_MISS = Integer.valueOf(missString);
        } catch(Exception ex) {
            CONTACT_HISTORY_MISS = 5000;
        }
    }

    /**
     * SMS 相关行为 Action.
     */
    public static final class SmsActions {
        // 短信到来后广播接收者会收到本 Action
        public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    }

    /**
     * 页面名称.
     */
    public static final class PageNames {
        // 首页面
        public static final String MAIN = "Main";
        // 联系人详情
        public static final String CONTACT_DETAILS = "ContactDetails";
        // 联系人搜索
        public static final String CONTACT_SEARCH = "ContactSearch";
        // 分享推广
        public static final String SHARE_APP = "ShareApp";
        // 公告事件
        public static final String EVENTS = "Events";
        // 通话记录详情
        public static final String CALL_HISTORY_DETAILS = "CallHistoryDetails";
    }
    
    /**
     * 底部 Tab 的显示信息.
     */
    public static final class TabResources {
        /**
         * The four arrays are parallel: index i of each describes the same tab (0, 1, 2). Entries
         * must be added, removed or reordered in all of them together.
         */
        public static int[] ICON_NORMAL = {
            R.drawable.listen_normal,
            R.drawable.talk_normal,
            R.drawable.me_normal
        };
        public static int[] ICON_PRESSED = {
            R.drawable.listen_pressed,
            R.drawable.talk_pressed,
            R.drawable.me_pressed
        };
        public static int[] TITLE_RES = {
            R.string.title_activity_listen,
            R.string.title_activity_talk,
            R.string.title_activity_me
        };
        public static Class[] TAB_CLASSES = {
            DiscoverActivity.class,
            TalkActivity.class,
            MeActivity.class
        };
    }
}
