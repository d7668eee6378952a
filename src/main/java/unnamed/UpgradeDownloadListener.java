package unnamed;

/**
 * Progress and result of the upgrade apk download, as DownloadHandler reports them: progress
 * (downloaded, total), completion, or an error code.
 */
public interface UpgradeDownloadListener {
    void onProgress(int progress, int total);

    void complete();

    void onError(int errorCode);
}
