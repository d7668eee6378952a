package com.jallevio.client.framework.ugc.listener;

import com.jallevio.client.framework.ugc.entities.FileResult;

/**
 * Callback for file upload results.
 */
public interface UpLoadListener {
    /**
     * Called when the upload succeeded.
     *
     * @param fileResult upload result
     */
    void onUploadSuccess(FileResult fileResult);

    /**
     * Called when the upload failed.
     *
     * @param msg failure message
     */
    void onUploadFail(String msg);
}
