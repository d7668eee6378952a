/*
 * Identifies a downloaded file by its leading bytes, not by its name or extension, returning a
 * short type name, or an empty string when nothing matches or the file cannot be read.
 */
package com.huawei.jallevio.network.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载文件的类型识别：按文件头判断
 */
public class FileUtils {

    /**
     * 按文件头返回文件类型（jpg、png、gif、webp、zip、mp4、pdf），无法识别或读取失败时返回空串
     */
    public static String getFileType(String path) {
        // Twelve bytes cover the longest signature checked, the webp one, which reaches index 11.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            // read is -1 for an empty file and at most 12 otherwise; each check first requires
            // enough bytes, so a 2-byte file passes none and gets "".
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
            && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (read >= 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
            return "zip";
        }
        // Unlike the other tests, this one ignores the first four bytes and matches only bytes 4
        // to 7.
        if (read >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            return "mp4";
        }
        if (read >= 4 && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F') {
            return "pdf";
        }
        return "";
    }
}
