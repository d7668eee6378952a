/*
 * Callback that receives either a downloaded file with its type or a failure message.
 */
package com.jallevio.client.framework.callback;

import java.io.File;

public interface IFileDownloadCallback {
    void onSuccess(File file, int type);

    void onFailure(String msg);
}
