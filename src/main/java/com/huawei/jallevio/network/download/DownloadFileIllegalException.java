/*
 * A checked exception with a fixed message and no cause, so callers must catch or declare it.
 */
package com.huawei.jallevio.network.download;

/**
 * 下载完成的文件未通过校验（过大或类型不在允许范围内）
 */
public class DownloadFileIllegalException extends Exception {
    private static final long serialVersionUID = 1L;

    public DownloadFileIllegalException() {
        super("downloaded file is illegal");
    }
}
