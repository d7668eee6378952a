/*
 * Keeps decoded bitmaps in two memory tiers keyed by URL. The first is a size-bounded LruCache
 * that holds strong references. The second is a small access-ordered map of soft references that
 * receives each bitmap leaving the LruCache. A lookup that misses the strong tier but finds a live
 * soft reference moves the bitmap back into the LruCache. The lookup and its tier moves run under
 * a lock on mLruCache.
 */
package com.jallevio.client.utils.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.jallevio.client.utils.Logger;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 强引用，软引用用于索引 LruCache用于统计图片使用情况，优先回收软引用
 */
public class ImageMemoryCache {

	private LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;
	private LruCache<String, Bitmap> mLruCache;

	private final static int SOFT_CACHE_SIZE = 10;
	private static final float LOAD_FACTOR = 0.75f;

	/**
	 * construct LinkedHashMap with size SOFT_CACHE_SIZE and LOAD_FACTOR order by access
	 * and oldest key release first
	 */
	public ImageMemoryCache() {

		// Capacity is a quarter of the maximum heap, counted in kilobytes to match sizeOf; a 64 MB
		// heap gives 16384.
		int memClass = (int) Math.round(0.25 * (float) Runtime.getRuntime().maxMemory()
				/ 1024);

		mLruCache = new LruCache<String, Bitmap>(memClass) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				if (bitmap != null) {
					// A 1000x1000 ARGB_8888 bitmap counts as 4000000/1024 = 3906 units.
					return bitmap.getByteCount() / 1024;
				} else {
					return 1;
				}
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				if (oldValue != null) {
					Logger.i("ImageMemoryCache", "entryRemoved" + size());
					// This runs on eviction and also on remove or on a put that replaces a value,
					// so any bitmap leaving the strong tier keeps a soft reference.
					mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
				}
			}
		};

		mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
				SOFT_CACHE_SIZE, LOAD_FACTOR, true) {

			private static final long serialVersionUID = 6040103833179403725L;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, SoftReference<Bitmap>> eldest) {
				// At most SOFT_CACHE_SIZE soft entries remain; because the map is in access order,
				// the one used least recently is dropped first.
				if (size() > SOFT_CACHE_SIZE) {
					return true;
				}
				return false;
			}
		};
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {

		if (bitmap != null) {
			synchronized (mLruCache) {
				// Add to memory cache
				mLruCache.put(url, bitmap);
			}
		}
	}

	public void clearCache() {
		synchronized (mLruCache) {
			mSoftCache.clear();
			// evictAll passes each bitmap through entryRemoved, so soft references to the evicted
			// entries are added back after the clear.
			mLruCache.evictAll();
		}
	}

	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;

		synchronized (mLruCache) {
			bitmap = mLruCache.get(url);
			if (bitmap != null) {
				// 清理内存资源时，先移除该元素再放入，这样可以将自己从lrucache淘汰一段时间
				mLruCache.remove(url);
				// The remove above fires entryRemoved, so a soft reference to this bitmap is also
				// placed in mSoftCache.
				mLruCache.put(url, bitmap);
			} else {
				synchronized (mSoftCache) {

					SoftReference<Bitmap> bitmapReference = mSoftCache.get(url);
					if (bitmapReference != null) {
						bitmap = bitmapReference.get();
						if (bitmap != null) {
							// Move element to first position, so that it is
							// removed last.
							mLruCache.put(url, bitmap);
							// The entry leaves the soft tier once it is strong again; a reference
							// that has been cleared is dropped in either case.
							mSoftCache.remove(url);
						} else {
							// Soft reference has been Garbage Collected
							mSoftCache.remove(url);
						}
					}
				}
			}
		}
		return bitmap;
	}
}
