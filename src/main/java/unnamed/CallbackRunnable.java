/*
 * Runs a finished download's callback: run hands the saved file's path to the StringCallback held
 * by the DownloadCallback.
 */
package unnamed;

/**
 * CallbackRunnable
 *
 */
public class CallbackRunnable implements Runnable {
    public final DownloadCallback mDownloadCallback;

    public CallbackRunnable(DownloadCallback downloadCallback) {
        this.mDownloadCallback = downloadCallback;
    }

    @Override
    public void run() {
        mDownloadCallback.callback.onResult(mDownloadCallback.file.getPath());
    }
}
