package com.huawei.jallevio.network;

public interface HttpProgressCallback extends HttpCallback {

    /**
     * current is bytes read so far and total is the content length reported by the download
     * manager.
     */
    void progressing(long current, long total);

    /**
     * Passed as-is to NetworkDownloadManager with each download. Callbacks that name no
     * extensions of their own answer DefaultFileExtWhitelist's default.
     */
    default String[] getFileExtWhiteList() {
        return unnamed.DefaultFileExtWhitelist.getFileExtWhiteList(this);
    }
}
