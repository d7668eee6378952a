package unnamed;

import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import java.io.File;

/**
 * Download file callback.
 *
 */
public class DownloadCallback implements HttpProgressCallback {
    /**
     * Receives the downloaded file's path, not the response content.
     */
    public final StringCallback callback;
    public final File file;

    /**
     * constructor
     *
     * @param callback StringCallback
     * @param file     File
     */
    public DownloadCallback(StringCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response is ignored; otherwise the result is posted through ThreadModeCallback
        // instead of running on the calling thread.
        if (httpResponse != null) {
            ThreadModeCallback.post(new CallbackRunnable(this));
        }
    }

    /**
     * onFail
     *
     * @param i         int
     * @param exception Object
     */
    @Override
    public void onFail(int i, Object exception) {
        // no operation
    }

    /**
     * progressing
     *
     * @param i long
     * @param i1 long
     */
    @Override
    public void progressing(long i, long i1) {
        // no operation
    }

    /**
     * Get file extension white list
     *
     * @return String[]
     */
    @Override
    public String[] getFileExtWhiteList() {
        return ContentFlags.getLabels(this);
    }
}
