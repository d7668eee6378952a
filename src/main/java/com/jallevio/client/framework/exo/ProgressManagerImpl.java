/*
 * Keeps playback positions per URL in memory, in an LRU cache of at most 100 entries keyed by the
 * URL's hashCode. Because the cache is static, every instance shares it, and all positions are
 * lost when the process ends.
 */
package com.jallevio.client.framework.exo;

import android.text.TextUtils;

import androidx.collection.LruCache;

/**
 * ProgressManagerImpl
 */
public class ProgressManagerImpl extends ProgressManager {

    public static LruCache<Integer, Long> progressCache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A position of 0 removes the entry, and a missing entry reads back as 0, so callers
        // cannot tell the two apart.
        if (progress == 0) {
            removeProgress(url);
        } else {
            progressCache.put(url.hashCode(), progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = progressCache.get(url.hashCode());
        if (progress == null) {
            progress = 0L;
        }
        return progress;
    }

    /**
     * removeProgress
     * @param url
     */
    public void removeProgress(String url) {
        progressCache.remove(url.hashCode());
    }
}
