/*
 * Deletes regular files directly inside a directory whose last-modified time is older than
 * maxAgeMillis; subdirectories and their contents are not touched.
 */
package com.android.logmaker.clearers;

import com.android.logmaker.interfaces.IClearer;
import com.android.logmaker.utils.StringUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ExpireClearer implements IClearer {

    public long maxAgeMillis;

    public ExpireClearer(long maxAgeMillis) {
        // Zero or negative falls back to seven days, which is 604,800,000 ms.
        this.maxAgeMillis = maxAgeMillis <= 0 ? 7 * 24 * 60 * 60 * 1000L : maxAgeMillis;
    }

    @Override
    public void clear(@NotNull String directory) {
        if (StringUtils.isEmptyString(directory)) {
            return;
        }

        File parent = new File(directory);

        if (!parent.exists() || !parent.isDirectory()) {
            return;
        }

        long now = System.currentTimeMillis();
        File[] files = parent.listFiles();

        if (files == null || files.length == 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            if (file == null || !file.isFile()) {
                continue;
            }

            // Example: with the default, a file modified eight days ago is older than 604,800,000
            // ms and is deleted; a failed delete is ignored and the loop continues.
            if (now - file.lastModified() > maxAgeMillis) {
                file.delete();
            }
        }
    }
}
