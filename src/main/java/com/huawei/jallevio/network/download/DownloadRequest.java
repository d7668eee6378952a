/*
 * Wraps a download id as an asynchronous call whose execution cancels that download through the
 * shared download manager.
 */
package com.huawei.jallevio.network.download;

import com.huawei.jallevio.network.AsyncCall;

public class DownloadRequest extends AsyncCall<Long> {

    public DownloadRequest(Long requestId) {
        super(requestId);
    }

    @Override
    public void execute() {
        NetworkDownloadManager.getInstance().cancel(payload);
    }
}
