/*
 * Extracts every file of a zip archive flat into one directory and reports the name of the last
 * file written.
 */
package com.jallevio.client.serviceCenter.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 服务中心数据压缩包的解压
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 把压缩包中的文件解压到目录下(只取文件名，不建子目录)
     *
     * @param zipPath 压缩包路径
     * @param destDir 目标目录
     * @return 解压出的文件名；压缩包中没有文件时为空串
     * @throws IOException 读写失败
     */
    public static String unzip(String zipPath, String destDir) throws IOException {
        String fileName = "";
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Keeps only the last path part, e.g. "data/v2/centers.txt" becomes "centers.txt",
                // so entries with the same name overwrite each other.
                String name = new File(entry.getName()).getName();
                try (OutputStream out = new FileOutputStream(new File(destDir, name))) {
                    // The copy stops at the end of the current entry and leaves the zip stream
                    // open for the next entry.
                    FileUtils.copy(zip, out);
                }
                fileName = name;
            }
        }
        return fileName;
    }
}
