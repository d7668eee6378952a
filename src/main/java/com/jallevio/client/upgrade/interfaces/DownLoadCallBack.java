package com.jallevio.client.upgrade.interfaces;

/**
 *
 * download interface.
 */
public interface DownLoadCallBack {

    /**
     * Resource download progress
     *
     * @param percent download progress
     */
    void onProgress(int percent);

    /**
     * Progress as a raw count out of total, unlike the percent passed to onProgress.
     */
    void onChunkProgress(int progress,int total);

    /**
     *  Resource download complete
     */
    void complete();


}
