package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

/**
 * 文件下载进程的条件过滤器
 */
public interface DownloadFileFilter {
    /**
     * Tests whether the download task should be included in a download filter.
     *
     * @param downLoadFileBean The specified download task to be filtered.
     * @return true if the download task is accepted by the filter, false otherwise.
     */
    boolean accept(DownLoadFileBean downLoadFileBean);
}
