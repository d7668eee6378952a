/*
 * Provides file helpers for the disk cache: a UTF-8 text reader capped at a fixed length, and a
 * recursive delete. Both report failure by logging and returning, not by throwing.
 */
package com.jallevio.client.cache.disk;

import com.android.logmaker.LogMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

final class DiskUtil {
    /**
     * The cap is counted in chars, not bytes: 2,097,152 chars.
     */
    private static final int MAX_FILE_SIZE = 2 * 1024 * 1024;
    private static final int READ_BLOCK_SIZE = 4 * 1024;

    /**
     * read file as string
     *
     * @param file to read
     * @return file content, null if it can't be read or is too large
     */
    public static String readTextFile(File file) {
        try (FileInputStream is = new FileInputStream(file);
             Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            try (StringWriter writer = new StringWriter()) {
                char[] bytes = new char[READ_BLOCK_SIZE];
                int switcher;
                int totalSize = 0;
                // Reads in blocks of 4096 chars; once the running count passes the cap, the
                // partial text is discarded and null is returned.
                while ((switcher = reader.read(bytes)) != -1) {
                    totalSize += switcher;
                    if (totalSize > MAX_FILE_SIZE) {
                        LogMaker.Companion.error("DisKUtil",
                                "out of max file len");
                        return null;
                    }
                    writer.write(bytes, 0, switcher);
                }
                return writer.toString();
            }
        } catch (IOException e) {
            LogMaker.Companion.error("DisKUtil", "fail to read file");
        }
        return null;
    }

    /**
     * Deletes children depth-first, then the directory itself; a failed delete is logged and the
     * rest continue. When listFiles gives null, as for a plain file, nothing is deleted.
     */
    public static void deleteRecursively(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                deleteRecursively(file);
                continue;
            }
            boolean deleted = file.delete();
            if (!deleted) {
                LogMaker.Companion.info("DisKUtil", "failed to delete file");
            }
        }
        boolean deleted = dir.delete();
        if (!deleted) {
            LogMaker.Companion.info("DisKUtil", "failed to delete dir");
        }
    }
}
