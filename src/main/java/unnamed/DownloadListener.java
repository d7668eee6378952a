package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

import java.io.File;

/**
 * Callback interface for file download results.
 */
public interface DownloadListener {

    /**
     * Called when the download completes successfully.
     *
     * @param downloadFile download metadata bean.
     * @param target target file.
     */
    void onSuccess(DownLoadFileBean downloadFile, File target);

    /**
     * Called when the download fails.
     *
     * @param retCode error code.
     * @param errorMsg error message.
     */
    void onFail(int retCode, String errorMsg);
}
