package com.iflytek.zxdgweb.Contact;

import java.util.Collection;

/**
 * 获取本地缓存接口
 */
public interface IEntitiesCache<T> {
	/**
	 * 获取缓存内的数据
	 * 
	 * @param key 缓存标识 
	 * @param collection 需要添加数据元素的 集合
	 * @return 是否获取到有效数据，true为有效
	 */
    boolean loadCache(Object key, Collection<T> collection);
    
    /**
	 * 清除缓存内的数据
	 * @param key 缓存标识 
	 * @return 是否清除成功
	 */
    boolean clearCache(Object key);
    
	/**
	 * 存储数据到缓存
	 * 
	 * @param key 缓存标识 
	 * @param collection 需要保存的数据
	 * @return 是否保存成功
	 */
    boolean saveCache(Object key, Collection<T> collection);
}
