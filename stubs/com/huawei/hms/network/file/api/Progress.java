// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

public class Progress {
    private final long finishedSize;
    private final long totalSize;

    Progress(long finishedSize, long totalSize) {
        this.finishedSize = finishedSize;
        this.totalSize = totalSize;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    /**
     * -1 when unknown.
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Percent done; 0 while the total is unknown.
     */
    public int getProgress() {
        return totalSize > 0 ? (int) (finishedSize * 100 / totalSize) : 0;
    }
}
