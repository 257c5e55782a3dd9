/*
 * Holds the SDK's data-handling configuration as one shared instance, built from three sections of
 * key/value strings. The local section comes from the app manifest's meta-data with defaults
 * filled in, the private section from the app's saved cache, and the online section from a
 * background thread started on each load. getCfgByKey resolves most keys online first, then
 * private, then local, but resolves SEND_MODE from the section named by cfgFileUseFlag, which
 * setOnlineCfgByKey switches between online and local. Separately, static "1"/"0" interface
 * switches and a log level are set from one comma-separated flag string by setAppInterfaceSwitch
 * and read through static getters.
 */
package com.belratix.mandroid.handle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belratix.mandroid.TObject;
import com.belratix.mandroid.Track;
import com.belratix.mandroid.TrackLog;
import com.belratix.mandroid.thread.CfgUpdateThread;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Disc:数据处理策略配置类，该类为单例类
 */
public class ConfigHandle extends TObject {


    /**
     * Send-mode codes; loadCfgInManifest stores them as decimal strings under SEND_MODE and
     * defaults to SEND_MODE_WIFI_REALTIME, stored as "3".
     */
    public class SEND_MODE {
        public static final int SEND_MODE_NET_REALTIME = 2;
        public static final int SEND_MODE_OFF = 5;
        public static final int SEND_MODE_PER_COUNT = 7;
        public static final int SEND_MODE_PER_TIME = 6;
        public static final int SEND_MODE_STARTUP_NET = 4;
        public static final int SEND_MODE_WIFI_REALTIME = 3;

        private SEND_MODE() {}
    }

    /**
     * Values for the MANA_MANUAL key; when the manifest gives none, the local section stores
     * SEND_AUTO as "2".
     */
    public class SendStyle {
        public static final int SEND_AUTO = 2;
        public static final int SEND_MANUAL = 1;

        private SendStyle() {}
    }

    public class Net {
        public static final String NET_2G = "2G";
        public static final String NET_3G = "3G";
        public static final String NET_4G = "4G";
        public static final String NET_ALL = "ALL";
        public static final String NET_NULL = "NULL";
        public static final String NET_PER_COUNT = "PER_COUNT";
        public static final String NET_PER_TIME = "PER_TIME";
        public static final String NET_UNKNOWN = "UNKNOWN";
        public static final String NET_WIFI = "WIFI";

        private Net() {}
    }

    //设备信息参数在配置文件中的key
    public static final String KEY_MANA_APPKEY = "MANA_APPKEY";
    public static final String KEY_MANA_APPV = "MANA_APPV";
    public static final String KEY_MANA_CHANNEL = "MANA_CHANNEL";
    //兼容老版本的xml配置，仅在SEND_MODE未配置时使用
    public static final String KEY_SEND_MOD_OLD_IN_CFG = "SEND_MOD";
    /**
     * Preferred manifest key for the send mode; SEND_MOD is consulted only when this key is
     * missing, blank or not an integer.
     */
    public static final String KEY_SEND_MOD_IN_CFG = "SEND_MODE";
    public static final String KEY_BEH_SEND_TARGET_ROOT = "BEH_SEND_TARGET_ROOT";

    //手动或者自动发送数据
    public static final String KEY_SEND_STYLE = "MANA_MANUAL";

    //离线模式上限
    public static final String KEY_OFFLINE_MAX_MB = "OFFLINE_MAX_MB";
    //离线模式上限对应的默认值，5MB
    public static final float OFFLINE_MAX_MB = 5;

    //是否使用api接口的key
    public static final String KEY_SDKAPI_SWITCH = "INTERFACE_ONLINE_SWITCH";

    //session过期时间key
    public static final String KEY_EXP_TIME_IN_CFG = "EXP_TM";
    //默认session保持时间
    public static final long SESS_EXPIRED = 32 * 1000 * 100;

    //离线模式离线数据保持的时间
    public static final String KEY_OFFLINE_MAX_TIME = "SEND_MAX_TIME";
    //离线模式离线数据保持的时间的默认值
    public static final String SEND_MAX_TIME = "86400";

    //离线模式每满多少条发送一次数据
    public static final String KEY_OFFLINE_PER_COUNT = "SEND_PER_COUNT";
    //离线模式每满多少条发送一次数据默认值30条
    public static final String SEND_PER_COUNT = "30";

    //离线模式离线数据在SD卡的根目录
    public static final String KEY_OFFLINE_SDCARD_DIR = "OFFLINE_SDCARD_DIR";
    //离线模式离线数据在SD卡的根目录的默认值为“MaCache”
    public static final String SDCARD_DIR = "MaCache";

    /**
     * Replaced on every rebuildInstance call; the manifest read, the cache read and the online
     * fetch all use it.
     */
    private Context context;

    //cfgData结构： section,[key/value...]，第一级map用于区分从哪里获得，
    // 第一级的key有：local，private，online，其中：
    // local是本地硬编码配置；
    // private是本次采集的时候保存到情况缓存的数据，即：上次的online数据；
    // online指本次在线获取的数据
    private Map<String, Map<String, String>> cfgData = new ConcurrentHashMap<String, Map<String, String>>();

    //配置策略数据从什么地方来，有：local，private，online
    private String cfgFileUseFlag = null;
    /**
     * These three section names are also the only values setCfgFileUseFlag accepts.
     */
    public static final String CFG_FILE_USE_LOCAL = "local";
    public static final String CFG_FILE_USE_PRIVATE = "private";
    public static final String CFG_FILE_USE_ONLINE = "online";

    /**
     * Shared handle; getInstanceForceReNew reloads it in place rather than creating a new one.
     */
    private static ConfigHandle instance;


    /*接口开关参数解释
    * 0:代表关闭功能,1:代表开启功能*/
    private static String onResume = "1";
    /**
     * Like onResume above, each switch holds "1" or "0", starts at "1", and changes only through
     * setAppInterfaceSwitch, which maps flag positions 0 to 13 onto the switches in declaration
     * order.
     */
    private static String getEncQueryStr = "1";
    private static String CPlusBJsInterface = "1";
    private static String onEvent = "1";
    private static String onEventDuration = "1";
    private static String onEventStart = "1";
    private static String onKVEvent = "1";
    private static String onKVEventStart = "1";
    private static String onStatusEventStart = "1";
    private static String onTimeoutStatusEvent = "1";
    private static String onTouch = "1";
    private static String SendUserOpinion = "1";
    private static String onError = "1";
    private static String onCaughtException = "1";

    /*log 控制日志打印级别*/
    private static int logLevel = TrackLog.LogLevel.CLOSE.getValue();

    /*控制日志打印级别开关*/
    private static void setLoglevel(TrackLog.LogLevel flag) {
        logLevel = flag.getValue();
    }

    /**
     * Returns the numeric value of a TrackLog.LogLevel; it stays at CLOSE's value until flag
     * positions 14 to 17 change it.
     */
    public static int getLoglevel() {
        return logLevel;
    }


    /**
     * Returns the raw "1"/"0" text, not a boolean, so callers compare strings; the getters below
     * work the same way.
     */
    public static String isOnResumeSwitchOn() {
        return onResume;
    }

    private static void setOnResumeSwitchOn(String open) {
        onResume = open;
    }


    public static String isGetEncQueryStrSwitchOn() {
        return getEncQueryStr;
    }

    private static void setGetEncQueryStrSwitchOn(String open) {
        getEncQueryStr = open;
    }


    public static String isCPlusBJsInterfaceSwitchOn() {
        return CPlusBJsInterface;
    }

    private static void setCPlusBJsInterfaceSwitchOn(String open) {
        CPlusBJsInterface = open;
    }


    public static String isOnEventSwitchOn() {
        return onEvent;
    }

    private static void setOnEventSwitchOn(String open) {
        onEvent = open;
    }


    public static String isOnEventDurationSwitchOn() {
        return onEventDuration;
    }

    private static void setOnEventDurationSwitchOn(String open) {
        onEventDuration = open;
    }


    public static String isOnEventStartSwitchOn() {
        return onEventStart;
    }

    private static void setOnEventStartSwitchOn(String open) {
        onEventStart = open;
    }


    public static String isOnKVEventSwitchOn() {
        return onKVEvent;
    }

    private static void setOnKVEventSwitchOn(String open) {
        onKVEvent = open;
    }


    public static String isOnKVEventStartSwitchOn() {
        return onKVEventStart;
    }

    private static void setOnKVEventStartSwitchOn(String open) {
        onKVEventStart = open;
    }


    public static String isOnStatusEventStartSwitchOn() {
        return onStatusEventStart;
    }

    private static void setOnStatusEventStartSwitchOn(String open) {
        onStatusEventStart = open;
    }


    public static String isOnTimeoutStatusEventSwitchOn() {
        return onTimeoutStatusEvent;
    }

    private static void setOnTimeoutStatusEventSwitchOn(String open) {
        onTimeoutStatusEvent = open;
    }


    public static String isOnTouchSwitchOn() {
        return onTouch;
    }

    private static void setOnTouchSwitchOn(String open) {
        onTouch = open;
    }


    public static String isSendUserOpinionSwitchOn() {
        return SendUserOpinion;
    }

    private static void setSendUserOpinionSwitchOn(String open) {
        SendUserOpinion = open;
    }


    public static String isOnErrorSwitchOn() {
        return onError;
    }

    private static void setOnErrorSwitchOn(String open) {
        onError = open;
    }


    public static String isOnCaughtExceptionSwitchOn() {
        return onCaughtException;
    }

    private static void setOnCaughtExceptionSwitchOn(String open) {
        onCaughtException = open;
    }

    /**
     * Only "1" has an effect; "0" leaves the level unchanged, so turning logging off depends on
     * the all-zero check at the end of setAppInterfaceSwitch.
     */
    private static void setERRORSwitchOn(String open) {
        if (open.equals("1"))
            setLoglevel(TrackLog.LogLevel.ERROR);
    }

    private static void setWARNSwitchOn(String open) {
        if (open.equals("1"))
            setLoglevel(TrackLog.LogLevel.WARN);
    }

    private static void setINFOSwitchOn(String open) {
        if (open.equals("1"))
            setLoglevel(TrackLog.LogLevel.INFO);
    }

    private static void setDEBUGSwitchOn(String open) {
        if (open.equals("1"))
            setLoglevel(TrackLog.LogLevel.DEBUG);
    }


    /**
     * Private so that instances come only from getInstance; all loading runs during construction.
     */
    private ConfigHandle(Context context) {
        //加载信息
        rebuildInstance(context);
    }


    /**
     * Only the first call builds the instance; later calls return it and ignore their context
     * argument.
     */
    public static ConfigHandle getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHandle(context);
        }
        return instance;
    }

    /**
     * 强制重新加载instance的配置。某些特殊情况下需要
     */
    public static ConfigHandle getInstanceForceReNew(Context context) {
        // On an existing instance this reloads in place: the local and private sections are
        // overwritten only when their loaders find data, and any online section from an earlier
        // fetch is kept.
        if (instance == null)
            instance = ConfigHandle.getInstance(context);
        else
            instance.rebuildInstance(context);
        return instance;
    }


    protected void rebuildInstance(Context context) {
        this.context = context;
        // The order matters: the flag is reset to private first, the manifest load fills the local
        // section whose APPKEY startGetCfgOnline needs, and an exception stops the later steps,
        // e.g. a package lookup failure skips both the cache read and the online fetch.
        try {
            //本次加载的配置初始值设置为本地缓存，即：上次加载的
            this.cfgFileUseFlag = CFG_FILE_USE_PRIVATE;
            //先加载硬编码
            loadCfgInManifest();
            //然后加载私有路径中的数据
            loadCfgInPrivate();
            //最后发线程异步在线获取数据
            startGetCfgOnline();
        } catch (Throwable ex) {
            // Errors are only logged, so the instance still exists with whatever sections were
            // loaded before the failure.
            TLog.log("ConfigHandle load config failed...", ex);
        }
    }


    /**
     * Names the section SEND_MODE is read from; each load starts it as "private".
     */
    public String getCfgFileUseFlag() {
        return cfgFileUseFlag;
    }

    /**
     * Description:解析JS返回的接口开关状态
     *
     * @param execute JS返回的以逗号分隔的开关字符串
     */
    public static void setAppInterfaceSwitch(String execute) {
        // Does nothing unless behavior collection is on. The length check expects 18
        // single-character flags joined by commas: 18 characters plus 17 commas is 35, so anything
        // shorter is dropped. For positions 0 to 13, any value other than "0" or "1" leaves that
        // switch as it was.
        if (Track.shouldCollectBehavior()) {
            //只有在收集状态，而且入参长度符合要求
            if (execute.length() < 35) {
                return;
            }
            final String[] flags = execute.split(",");
            if (flags[0].equals("0"))
                setOnResumeSwitchOn("0");
            else if (flags[0].equals("1"))
                setOnResumeSwitchOn("1");

            if (flags[1].equals("0"))
                setGetEncQueryStrSwitchOn("0");
            else if (flags[1].equals("1"))
                setGetEncQueryStrSwitchOn("1");

            if (flags[2].equals("0"))
                setCPlusBJsInterfaceSwitchOn("0");
            else if (flags[2].equals("1"))
                setCPlusBJsInterfaceSwitchOn("1");

            if (flags[3].equals("0"))
                setOnEventSwitchOn("0");
            else if (flags[3].equals("1"))
                setOnEventSwitchOn("1");

            if (flags[4].equals("0"))
                setOnEventDurationSwitchOn("0");
            else if (flags[4].equals("1"))
                setOnEventDurationSwitchOn("1");

            if (flags[5].equals("0"))
                setOnEventStartSwitchOn("0");
            else if (flags[5].equals("1"))
                setOnEventStartSwitchOn("1");

            if (flags[6].equals("0"))
                setOnKVEventSwitchOn("0");
            else if (flags[6].equals("1"))
                setOnKVEventSwitchOn("1");

            if (flags[7].equals("0"))
                setOnKVEventStartSwitchOn("0");
            else if (flags[7].equals("1"))
                setOnKVEventStartSwitchOn("1");

            if (flags[8].equals("0"))
                setOnStatusEventStartSwitchOn("0");
            else if (flags[8].equals("1"))
                setOnStatusEventStartSwitchOn("1");

            if (flags[9].equals("0"))
                setOnTimeoutStatusEventSwitchOn("0");
            else if (flags[9].equals("1"))
                setOnTimeoutStatusEventSwitchOn("1");

            if (flags[10].equals("0"))
                setOnTouchSwitchOn("0");
            else if (flags[10].equals("1"))
                setOnTouchSwitchOn("1");

            if (flags[11].equals("0"))
                setSendUserOpinionSwitchOn("0");
            else if (flags[11].equals("1"))
                setSendUserOpinionSwitchOn("1");

            if (flags[12].equals("0"))
                setOnErrorSwitchOn("0");
            else if (flags[12].equals("1"))
                setOnErrorSwitchOn("1");

            if (flags[13].equals("0"))
                setOnCaughtExceptionSwitchOn("0");
            else if (flags[13].equals("1"))
                setOnCaughtExceptionSwitchOn("1");

            // Positions 14 to 17 stand for ERROR, WARN, INFO and DEBUG and are applied in that
            // order, so the last "1" wins: with flags 14 and 17 both "1", the level ends at DEBUG.
            if (flags[14].equals("1"))
                setERRORSwitchOn("1");
            else if (flags[14].equals("0"))
                setERRORSwitchOn("0");

            if (flags[15].equals("1"))
                setWARNSwitchOn("1");
            else if (flags[15].equals("0"))
                setWARNSwitchOn("0");

            if (flags[16].equals("1"))
                setINFOSwitchOn("1");
            else if (flags[16].equals("0"))
                setINFOSwitchOn("0");

            if (flags[17].equals("1"))
                setDEBUGSwitchOn("1");
            else if (flags[17].equals("0"))
                setDEBUGSwitchOn("0");


            // Logging closes only when all four level flags are exactly "0"; a mix of "0" and
            // other values keeps the previous level.
            if (flags[14].equals("0") && flags[15].equals("0") && flags[16].equals("0") && flags[17].equals("0")) {
                logLevel = TrackLog.LogLevel.CLOSE.getValue();
            }

        }
    }

    //设置配置来源
    public void setCfgFileUseFlag(String cfgFileUseFlag) {
        // Any other value, including null, is ignored and the current flag is kept.
        if (cfgFileUseFlag != null
                && (cfgFileUseFlag.equals(CFG_FILE_USE_LOCAL)
                || cfgFileUseFlag.equals(CFG_FILE_USE_PRIVATE)
                || cfgFileUseFlag.equals(CFG_FILE_USE_ONLINE))
                ) {
            this.cfgFileUseFlag = cfgFileUseFlag;
        }
    }

    /*根据key，获取配置的值*/
    public synchronized String getCfgByKey(String key) {
        String value = null;
        // SEND_MODE skips the general fallback chain: the section named by cfgFileUseFlag decides,
        // and the online or private choice falls back to local when its value is missing or the
        // text "null".
        if (key != null && key.equals(KEY_SEND_MOD_IN_CFG)) {
            String localSenmMode = _getSubCfgFromCfgByKey(CFG_FILE_USE_LOCAL, key);
            String onlineSenmMode = _getSubCfgFromCfgByKey(CFG_FILE_USE_ONLINE, key);
            String privateSenmMode = _getSubCfgFromCfgByKey(CFG_FILE_USE_PRIVATE, key);

            if (this.cfgFileUseFlag.equals(CFG_FILE_USE_LOCAL)) {
                value = localSenmMode;
                TLog.log("get sendmode cfg val from local, value is:" + value);
            } else if (this.cfgFileUseFlag.equals(CFG_FILE_USE_ONLINE)) {
                TLog.log("get sendmode cfg val from online.");
                //online有值时优先使用online
                if (onlineSenmMode != null && !onlineSenmMode.equals("null")) {
                    value = onlineSenmMode;
                    TLog.log("get sendmode cfg val from online. value is:" + value);
                } else {
                    //否则退回本地值
                    value = localSenmMode;
                    TLog.log("get sendmode cfg val from online, but says should use local val.");
                }
            } else if (this.cfgFileUseFlag.equals(CFG_FILE_USE_PRIVATE)) {
                TLog.log("get sendmode cfg val from private.");
                //private有值时优先使用private
                if (privateSenmMode != null && !privateSenmMode.equals("null")) {
                    value = privateSenmMode;
                    TLog.log("get sendmode cfg val from private. value is:" + value);
                } else {
                    //否则退回本地值
                    value = localSenmMode;
                    TLog.log("get sendmode cfg val from private, but says should use local val.");
                }
            }
        } else {
            //读取online值，除发送模式外，优先使用ONLINE配置
            value = _getSubCfgFromCfgByKey(CFG_FILE_USE_ONLINE, key);
            TLog.log("get cfg val from online by key:" + key);
            //获取失败时依次尝试private和local
            if (value == null) {
                TLog.log("get cfg val from online by key:" + key + " failed, try to get from private.");
                value = _getSubCfgFromCfgByKey(CFG_FILE_USE_PRIVATE, key);
            }
            if (value == null) {
                TLog.log("get cfg val from online by key:" + key + " failed, and try to get from private failed, try to get from local.");
                value = _getSubCfgFromCfgByKey(CFG_FILE_USE_LOCAL, key);
            }
        }
        return value;
    }

    /*从cfgData中根据key获取value*/
    private String _getSubCfgFromCfgByKey(String remoteOrLocal, String key) {
        // Returns null when the section has not been loaded or does not hold the key.
        Map<String, String> map = cfgData.get(remoteOrLocal);
        if (map == null) {
            return null;
        }
        String value = map.get(key);
        if (value == null) {
            value = null;
        }
        return value;
    }

    /*把配置加入到map里缓存*/
    public void setOnlineCfgByKey(String key, String val) {
        // Receiving SEND_MODE also selects its source: a null or "null" value (in any case) points
        // getCfgByKey at the local section, anything else at online.
        if (key.equals(KEY_SEND_MOD_IN_CFG)) {
            if (val == null || val.equalsIgnoreCase("null")) {
                this.cfgFileUseFlag = CFG_FILE_USE_LOCAL;
            } else {
                this.cfgFileUseFlag = CFG_FILE_USE_ONLINE;
            }
        }

        // Null or "null" values are not stored, so an earlier online value for the key stays in
        // the map even after the flag has moved to local.
        if (val != null && !val.equalsIgnoreCase("null")) {
            // The online section is created on the first stored value and put back into cfgData,
            // so it exists from then on.
            Map<String, String> map = cfgData.get(CFG_FILE_USE_ONLINE);
            if (map == null) {
                map = new ConcurrentHashMap<String, String>();
            }
            map.put(key, val);
            cfgData.put(CFG_FILE_USE_ONLINE, map);
            return;
        }
    }


    /*缓存硬编码数据*/
    public void setLocalCfgByKey(String key, String val) {
        // Same rule as the online setter: null or "null" values are skipped, and the local section
        // is created on first use.
        if (val != null && !val.equalsIgnoreCase("null")) {
            Map<String, String> map = cfgData.get(CFG_FILE_USE_LOCAL);
            if (map == null) {
                map = new ConcurrentHashMap<String, String>();
            }
            map.put(key, val);
            cfgData.put(CFG_FILE_USE_LOCAL, map);
        }
    }


    /*加载xml配置文件，数据缓存在map里面*/
    public void loadCfgInManifest() throws PackageManager.NameNotFoundException {
        //packagemanager
        String pkgName = this.context.getPackageName();
        PackageManager pm = this.context.getPackageManager();
        ApplicationInfo infos;

        // Reads the meta-data entries of the application element; a missing package throws
        // NameNotFoundException, which rebuildInstance catches. With no meta-data, the local
        // section is left as it was.
        infos = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        if (infos.metaData == null) {
            TLog.log("infos.metaData == null，未读取到任何配置项");
            return;
        }

        String subVal = null;
        //cfg建立
        Map<String, String> cfg = new ConcurrentHashMap<String, String>();

        //APP VERSION
        subVal = getValFromCfg(infos, KEY_MANA_APPV, TYPE_STRING);
        // Each key falls back to a default when missing, blank or unparsable, and every stored
        // value is trimmed; for the app key, the text "null" also counts as missing.
        subVal = (subVal == null || subVal.trim().length() < 1) ? "unknown" : subVal;
        cfg.put(KEY_MANA_APPV, subVal.trim());

        //MANA_APPKEY
        subVal = getValFromCfg(infos, KEY_MANA_APPKEY, TYPE_STRING);
        subVal = (subVal == null || subVal.equalsIgnoreCase("null") || subVal.trim().length() < 1) ? "unknown" : subVal;
        cfg.put(KEY_MANA_APPKEY, subVal.trim());

        //SEND_MODE
        String subVal2 = null;
        // The newer SEND_MODE key wins, and the old SEND_MOD key is used only when SEND_MODE is
        // absent, blank or not an integer; with neither, "3" is stored. E.g. SEND_MODE missing and
        // SEND_MOD=6 stores "6".
        String sendMode = null;
        if (KEY_SEND_MOD_IN_CFG != null)
            sendMode = getValFromCfg(infos, KEY_SEND_MOD_IN_CFG, TYPE_INT);
        if (KEY_SEND_MOD_OLD_IN_CFG != null) {
            subVal2 = getValFromCfg(infos, KEY_SEND_MOD_OLD_IN_CFG, TYPE_INT);
            subVal = (sendMode == null || sendMode.trim().length() < 1) ? subVal2 : sendMode;
        }
        //默认发送策略
        subVal = (subVal == null || subVal.trim().length() < 1) ? String.valueOf(SEND_MODE.SEND_MODE_WIFI_REALTIME) : subVal;
        cfg.put(KEY_SEND_MOD_IN_CFG, subVal.trim());
        //将LOCAL的配置在LOG中输出
        TLog.log("LOCAL_SEND_MOD IS  " + subVal);

        //设置session保持时长
        subVal = getValFromCfg(infos, KEY_EXP_TIME_IN_CFG, TYPE_LONG);
        // The default is SESS_EXPIRED, 32 * 1000 * 100 = 3200000, stored as "3200000".
        subVal = (subVal == null || subVal.trim().length() < 1) ? String.valueOf(SESS_EXPIRED) : subVal;
        cfg.put(KEY_EXP_TIME_IN_CFG, subVal.trim());

        //MANA_CHANNEL
        subVal = getValFromCfg(infos, KEY_MANA_CHANNEL, TYPE_STRING);
        subVal = (subVal == null || subVal.trim().length() < 1) ? "unknown" : subVal;
        cfg.put(KEY_MANA_CHANNEL, subVal.trim());

        //KEY_SEND_STYLE
        subVal = getValFromCfg(infos, KEY_SEND_STYLE, TYPE_INT);
        subVal = (subVal == null || subVal.trim().length() < 1) ? String.valueOf(SendStyle.SEND_AUTO) : subVal;
        cfg.put(KEY_SEND_STYLE, subVal.trim());

        //离线模式上限
        subVal = getValFromCfg(infos, KEY_OFFLINE_MAX_MB, TYPE_FLOAT);
        // These three keys are parsed as floats. A manifest value of 86400 is stored as "86400.0",
        // while the string defaults stay as written ("86400", "30"), and the float default
        // OFFLINE_MAX_MB becomes "5.0".
        subVal = (subVal == null || subVal.length() < 1) ? String.valueOf(OFFLINE_MAX_MB) : subVal;
        cfg.put(KEY_OFFLINE_MAX_MB, subVal.trim());

        //离线内容保持时间
        subVal = getValFromCfg(infos, KEY_OFFLINE_MAX_TIME, TYPE_FLOAT);
        subVal = (subVal == null || subVal.length() < 1) ? String.valueOf(SEND_MAX_TIME) : subVal;
        cfg.put(KEY_OFFLINE_MAX_TIME, subVal.trim());

        //离线模式默认保持的条数
        subVal = getValFromCfg(infos, KEY_OFFLINE_PER_COUNT, TYPE_FLOAT);
        subVal = (subVal == null || subVal.length() < 1) ? String.valueOf(SEND_PER_COUNT) : subVal;
        cfg.put(KEY_OFFLINE_PER_COUNT, subVal.trim());

        //离线模式SDCARD文件夹名称
        subVal = getValFromCfg(infos, KEY_OFFLINE_SDCARD_DIR, TYPE_STRING);
        subVal = (subVal == null || subVal.trim().length() < 1) ? SDCARD_DIR : subVal;
        cfg.put(KEY_OFFLINE_SDCARD_DIR, subVal.trim());

        //KEY_BEH_SEND_TARGET_ROOT
        subVal = getValFromCfg(infos, KEY_BEH_SEND_TARGET_ROOT, TYPE_STRING);
        subVal = (subVal == null || subVal.trim().length() < 1) ? Track.getROOT_URL() : subVal;
        cfg.put(KEY_BEH_SEND_TARGET_ROOT, subVal.trim());

        //放入内存里
        cfgData.put(CFG_FILE_USE_LOCAL, cfg);
    }


    /**
     * Parse modes for getValFromCfg; they only choose how the raw meta-data text is checked and
     * normalized.
     */
    private static final int TYPE_INT = 1;
    private static final int TYPE_LONG = 3;
    private static final int TYPE_STRING = 4;
    private static final int TYPE_FLOAT = 2;

    /*获取硬编码的xml配置数据*/
    private String getValFromCfg(ApplicationInfo infos, String key, int type) {
        String subVal = null;
        // Meta-data values may be numbers, booleans or strings, and all are first turned into
        // trimmed text. Numeric modes then parse and reprint them, so " 07" under TYPE_INT becomes
        // "7", while "abc" becomes null and lets the caller apply its default.
        Object tmpObj = infos.metaData.get(key);
        if (tmpObj != null) {
            subVal = tmpObj.toString().trim();
        } else {
            return null;
        }
        switch (type) {
            case TYPE_INT:
                try {
                    subVal = String.valueOf(Integer.parseInt(subVal));
                } catch (Throwable ex) {
                    subVal = null;
                }
                break;
            case TYPE_FLOAT:
                try {
                    subVal = String.valueOf(Float.parseFloat(subVal));
                } catch (Throwable ex) {
                    subVal = null;
                }
                break;
            case TYPE_LONG:
                try {
                    subVal = String.valueOf(Long.parseLong(subVal));
                } catch (Throwable ex) {
                    subVal = null;
                }
                break;
            case TYPE_STRING:
                break;
            // An unrecognized type yields null.
            default:
                subVal = null;
                break;
        }
        return subVal;
    }


    /*加载私有缓存中的配置数据*/
    public void loadCfgInPrivate() {
        //private;
        Map<String, String> tempMap;
        // A null result means nothing was saved, and the private section keeps its previous
        // contents. Otherwise values are trimmed, null values are dropped, and the private section
        // is replaced as a whole.
        tempMap = AndroidUtils.readCfgData(this.context);
        if (tempMap == null || tempMap.equals("") || tempMap.equals("{}") || tempMap.equals("null")) {
            TLog.log("private log load empty...");
            return;
        }
        Map<String, String> map = new ConcurrentHashMap<String, String>();
        for (Iterator<String> it = tempMap.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String val = tempMap.get(key);
            if (val != null) {
                map.put(key, val.trim());
            }
        }
        this.cfgData.put(CFG_FILE_USE_PRIVATE, map);
    }


    /*使用异步线程从服务器获取配置信息*/
    private void startGetCfgOnline() {
        //线程更新配置，然后更新内存
        //获取appkey
        Map<String, String> localCfg = this.cfgData.get(CFG_FILE_USE_LOCAL);
        // The fetch needs the local APPKEY. The manifest loader stores "unknown" when that key is
        // missing, so the fetch is skipped when no local section holds the key, e.g. when the
        // manifest had no meta-data.
        if (localCfg == null || localCfg.get(KEY_MANA_APPKEY) == null) {
            TLog.log("LOCAL CONFIG ERR, Miss APPKEY.");
            return;
        }
        String appKey = localCfg.get(KEY_MANA_APPKEY);
        // Each load starts a new plain thread; CfgUpdateThread receives this handle together with
        // the context and app key.
        Thread cfgUpdThread = new Thread(new CfgUpdateThread(this.context, appKey, this));
        //启动线程
        cfgUpdThread.start();
    }
}
