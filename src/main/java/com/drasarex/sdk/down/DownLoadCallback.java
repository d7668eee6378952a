/*
 * Per-URL download callbacks: integer progress, an exception on error, or the resulting File on
 * success.
 */
package com.drasarex.sdk.down;

import java.io.File;

public interface DownLoadCallback {

    void downloadProcess(String url, int progress);

    void downLoadError(String url, Exception e);

    void downloadSuccess(String url, File file);
}
