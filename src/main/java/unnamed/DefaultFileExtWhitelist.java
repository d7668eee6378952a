package unnamed;

import com.huawei.jallevio.network.HttpProgressCallback;

/**
 * The default answer of HttpProgressCallback.getFileExtWhiteList for callbacks that name no
 * extensions of their own.
 */
public class DefaultFileExtWhitelist {
    /**
     * No list: NetworkDownloadManager then accepts a downloaded file by its own file-type check.
     */
    public static String[] getFileExtWhiteList(HttpProgressCallback callback) {
        return null;
    }
}
