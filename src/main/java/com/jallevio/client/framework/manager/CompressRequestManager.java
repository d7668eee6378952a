/*
 * Lazily created singleton holding the request paths whose bodies should be compressed. init()
 * must run before needCompress can return true, and needCompress matches only whole, exact
 * strings.
 */
package com.jallevio.client.framework.manager;

import java.util.HashSet;

/**
 * 将需要进行压缩的接口url加入集合
 *
 */
public class CompressRequestManager {
    private final HashSet<String> compressUrlSet = new HashSet<>();
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CompressRequestManager instance;

    private CompressRequestManager() {
    }

    public static CompressRequestManager getInstance() {
        if (instance == null) {
            synchronized (CompressRequestManager.class) {
                if (instance == null) {
                    instance = new CompressRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加需要进行压缩的url
     */
    public void init() {
        // Clearing first lets init run repeatedly without piling up entries.
        compressUrlSet.clear();
        compressUrlSet.add("/dap/batchReport");
        compressUrlSet.add("/api/v1/device/health");
    }

    /**
     * 判断此url是否需要压缩
     * @param url 需要check的url
     * @return boolean
     */
    public boolean needCompress(String url) {
        // An exact set lookup: a full URL with host or query string will not match
        // "/dap/batchReport".
        return compressUrlSet.contains(url);
    }
}
