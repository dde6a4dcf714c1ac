/*
 * Two-level in-memory bitmap cache shared as one process-wide instance. A byte-bounded LRU holds
 * strong references, and values it drops are moved as soft references into a small access-ordered
 * map. get checks the LRU first, then moves any soft entry whose bitmap is still alive back into
 * the LRU.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache {
	final static String TAG = BitmapCache.class.getSimpleName();
	private static BitmapCache instance = new BitmapCache();
	private LruCache lruCache;
	LinkedHashMap softCache;

	private BitmapCache() {
		// The budget is an eighth of the heap limit, counted in bytes to match MemoryLruCache's
		// sizing.
		int memSize = (int) Runtime.getRuntime().maxMemory() / 8;
		lruCache = new MemoryLruCache(this, memSize);

		softCache = new SoftLinkedHashMap(this, 15, 0.75f, true);
	}

	public static BitmapCache getInstance() {
		return instance;
	}

	public Bitmap get(String key) {
		Bitmap b = null;
		synchronized (lruCache) {
			b = (Bitmap) lruCache.get(key);
			if (b != null) {
				// Removed and put again so that the entry counts as most recently used.
				lruCache.remove(key);
				lruCache.put(key, b);
				return b;
			}
		}
		synchronized (softCache) {
			SoftReference softRefValue = (SoftReference) softCache.get(key);
			if (softRefValue != null) {
				b = (Bitmap) softRefValue.get();
				if (b != null) {
					lruCache.put(key, b);
					softCache.remove(key);
				} else {
					softCache.remove(key);
				}
			}
		}
		return b;
	}

	public void put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null)
            return;
        synchronized (lruCache) {
        	  lruCache.put(key, bitmap);
        }
	}
}
