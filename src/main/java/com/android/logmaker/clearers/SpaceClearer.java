/*
 * Keeps a log directory's size in bounds: it totals the files FileUtils.sumFileSize collects into
 * a file-to-size map, and only when the total exceeds 50 MB does it delete files oldest first
 * until the total drops to 20 MB or less.
 */
package com.android.logmaker.clearers;

import com.android.logmaker.LogMaker;
import com.android.logmaker.interfaces.IClearer;
import com.android.logmaker.utils.FileUtils;
import com.android.logmaker.utils.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 控制日志目录空间大小在最大空间和保留空间之间
 */
public class SpaceClearer implements IClearer {

    private static final long MAX_SIZE = 50 * 1024 * 1024;  //50 MB in bytes

    private static final long GOOD_SIZE = 20 * 1024 * 1024;  //20 MB in bytes

    @Override
    public void clear(@NotNull String directory) {
        if (StringUtils.isEmptyString(directory)) {
            return;
        }

        File parent = new File(directory);
        HashMap<File, Long> result = new HashMap<>();
        long totalSize = FileUtils.sumFileSize(parent, result, ".zip");

        if (totalSize > MAX_SIZE) {
            boolean deleteResult = deleteUntil(result, totalSize, GOOD_SIZE);
            LogMaker.Companion.debug("SpaceClearer", "onClear result = " + deleteResult);
        }
    }

    /**
     * @return 是否能够删除剩余空间直到满足预期
     */
    public final boolean deleteUntil(HashMap<File, Long> fileSizeMap, long totalSize, long spaceToLeft) {
        File[] files = fileSizeMap.keySet().toArray(new File[0]);
        // Ascending lastModified puts the oldest files first, so the newest logs survive longest.
        Arrays.sort(files, (o1, o2) -> compareByModified(o1, o2));

        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            // A file that cannot be deleted is skipped and its size still counts. Example: a 60 MB
            // total whose oldest files are 25 MB and 18 MB reaches 17 MB after two deletions and
            // returns true.
            if (file.delete()) {
                totalSize -= fileSizeMap.get(file) != null ? fileSizeMap.get(file) : 0;

                if (totalSize <= spaceToLeft) {
                    return true;
                }
            }
        }

        // Every file was tried and the remaining total is still above spaceToLeft.
        return false;
    }

    public static int compareByModified(File o1, File o2) {
        return Long.compare(o1.lastModified(), o2.lastModified());
    }
}
