/*
 * LruCache whose size is counted in bytes, and whose removed values are handed to the owner's soft
 * map.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.lorsatec.framework.util.Logger;

import java.lang.ref.SoftReference;

class MemoryLruCache extends LruCache {
	final BitmapCache owner;
	
	MemoryLruCache(BitmapCache owner, int memSize) {
		super(memSize);
		this.owner = owner;
	}

	protected int calculateSize(String key, Bitmap bitmap) {
		// Bytes per row times the number of rows: rows of 400 bytes with a height of 100 count as
		// 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	protected void entryEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		Logger.debug(BitmapCache.TAG, "LRUCache is full, push to softreference cache");
		if (oldValue != null) {
			owner.softCache.put(key, new SoftReference(oldValue));
		}
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return calculateSize((String)key, (Bitmap)value);
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		// The evicted flag is ignored, so entries dropped by remove or replaced by put also move
		// to the soft map.
		entryEvicted(evicted, (String)key, (Bitmap)oldValue, (Bitmap)newValue);
		
	}
	
}
