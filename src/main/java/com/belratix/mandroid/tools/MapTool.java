package com.belratix.mandroid.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map工具类
 */
public class MapTool {

    public static Map<String, String> mergeMap(Map<String, String> sourceMap1, Map<String, String> sourceMap2) {
        // ConcurrentHashMap rejects null keys and values, so any null entry throws
        // NullPointerException.
        Map<String, String> targetMap = new ConcurrentHashMap<String, String>();
        for(String key : sourceMap1.keySet()) {
            targetMap.put(key, sourceMap1.get(key));
        }
        // Copied second, so sourceMap2 wins on duplicate keys.
        for(String key : sourceMap2.keySet()) {
            targetMap.put(key, sourceMap2.get(key));
        }
        return targetMap;
    }

    /**
     * 对map进行拷贝
     */
    public static Map<String, String> copyMap(Map<String, String> sourceMap) {
        Map<String, String> targetMap = new ConcurrentHashMap<String, String>();
        for(String key : sourceMap.keySet()) {
            targetMap.put(key, sourceMap.get(key));
        }
        return targetMap;
    }

}
