/*
 * Keeps one set of video URLs for the whole process, reached through the eagerly built instance in
 * SingletonInstance. The add, check and remove methods skip null or empty URLs, and the check
 * returns false for them. The set stores each URL once, so adding a duplicate changes nothing.
 */
package com.jallevio.client.framework.cache.video;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * cahce video recorder.
 */
public class VideoCacheRecorder {

    private VideoCacheRecorder() {}

    public static VideoCacheRecorder getInstance() {
        return SingletonInstance.getInstance();
    }

    /**
     * This set is public, so code that writes to it directly skips the empty-URL checks below.
     */
    public final Set<String> recordedUrls = new HashSet<>();

    public void addUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        recordedUrls.add(url);
    }

    public boolean containsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return recordedUrls.contains(url);
    }

    public void removeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        recordedUrls.remove(url);
    }

    public static class SingletonInstance {
        public static VideoCacheRecorder instance = new VideoCacheRecorder();

        public static VideoCacheRecorder getInstance() {
            return instance;
        }
    }
}
