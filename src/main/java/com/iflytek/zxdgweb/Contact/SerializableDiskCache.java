/*
 * Stores a collection with Java object serialization in one file per key, under a
 * "SerializableDiskCache" directory from DiskCacheUtil. saveCache writes through put, and
 * loadCache reads through get and appends the result to the caller's collection. Every I/O or
 * deserialization failure is caught and turned into a false or null result.
 */
package com.iflytek.zxdgweb.Contact;

import android.content.Context;

import com.iflytek.zxdgweb.utils.DiskCacheUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

/**
 * 序列化对像缓存
 */
public class SerializableDiskCache<T> implements IEntitiesCache<T> {
    /** 用于获取缓存目录的上下文 */
    private final Context context;

    public SerializableDiskCache(Context context) {
        this.context = context;
    }

	@Override
	public boolean loadCache(Object key, Collection<T> collection) {
		// The key must be a String; any other type throws ClassCastException here, which is not
		// caught.
		Collection<T> set = get((String) key);
		boolean isSuccess = false;
		if (set != null) {
			// Appends to the caller's collection rather than replacing its contents.
			collection.addAll(set);
			isSuccess = true;
		}
		return isSuccess;
	}
    
    @Override
	public boolean clearCache(Object key) {
		return false;
	}

	@Override
	public boolean saveCache(Object key, Collection<T> collection) {
		return put((String) key, collection);
	}
    
	protected boolean put(String cacheKey, Collection<T> entry) {
		boolean isSuccess = true;
		ObjectOutputStream objectOutputStream = null;
		try {
			// Overwrites any earlier file for this key. If an element is not Serializable,
			// writeObject throws, and this method returns false.
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(getCacheFile(cacheKey)));
			objectOutputStream.writeObject(entry);
		} catch (Exception e) {
			isSuccess = false;
		} finally {
			if (null != objectOutputStream) {
				try {
					objectOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return isSuccess;
	}

    private String getCacheFile(String cacheKey) {
    	// mkdir creates only the last directory level.
    	File file = DiskCacheUtil.getDiskCacheDir(context, "SerializableDiskCache");
    	if(!file.exists()){
    		file.mkdir();
    	}
    	// The file name is the hashKeyForDisk value of the key, not the raw key.
    	return new StringBuilder().append(file.getAbsolutePath()).append(File.separator)
		          .append(DiskCacheUtil.hashKeyForDisk(cacheKey)).toString();
    }

	protected Collection<T> get(String cacheKey) {
		Collection<T> entry = null;
		ObjectInputStream objectInputStream = null;
		try {
			objectInputStream = new ObjectInputStream(new FileInputStream(getCacheFile(cacheKey)));
			// The cast is unchecked, so the element type is not verified until the caller uses the
			// elements.
			entry = (Collection<T>) objectInputStream.readObject();
		} catch (Exception e) {
			// A missing file also ends here, so loadCache reports false without any error.
			entry = null;
		} finally {
			if (null != objectInputStream) {
				try {
					objectInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return entry;
	}
    
}
