/*
 * Restricts files to owner read/write and totals the byte size of files with a given suffix under
 * a file or directory tree. setFilePermissions resolves the canonical path and passes it to
 * setOwnerReadWrite, and failures are logged rather than thrown. sumFileSize walks directories
 * recursively, reads each matching file to count its bytes, and records each matching file's size
 * in the caller's map.
 */
package com.android.logmaker.utils;

import android.os.Build;

import com.android.logmaker.LogMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Map;

public class FileUtils {

    public static void setFilePermissions(File file) {
        if (file == null) {
            return;
        }
        try {
            String fileCanonicalPath = file.getCanonicalPath();
            setOwnerReadWrite(fileCanonicalPath);
        } catch (IOException e) {
            LogMaker.Companion.error("FileUtils", "changeFilePermission permission failed.");
        }
    }

    public static void setOwnerReadWrite(String fileCanonicalPath) {
        // java.nio.file is only available from API 26 (O), so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HashSet<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            try {
                // The set replaces all existing permissions, so group and other bits end up
                // cleared.
                Files.setPosixFilePermissions(Paths.get(fileCanonicalPath), perms);
            } catch (Exception e) {
                LogMaker.Companion.error("FileUtils", "changeFilePermission permission failed.");
            }
        }
    }

    public static long sumFileSize(File file, Map<File, Long> output, String fileType) {
        if (isInvalidFile(file)) {
            return 0;
        }
        long size = 0;
        if (file.isFile()) {
            String filename = file.getName();
            // Case-insensitive suffix test: for "a.LOG" and fileType ".log" the region starting at
            // index 1 matches. If fileType is longer than the name, the offset is negative and the
            // test is false.
            if (filename.regionMatches(true, filename.length() - fileType.length(), fileType, 0, fileType.length())) {
                int bufferSize = 100 * 1024;
                byte[] buf = new byte[bufferSize];
                int len = 0;
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    // The size is counted by reading the file. If a read fails, the bytes counted
                    // so far are still stored below.
                    while ((len = fileInputStream.read(buf, 0, bufferSize)) != -1) {
                        size += len;
                    }
                } catch (Exception e) {
                    LogMaker.Companion.error("FileUtils", "getFileSize fail2");
                }
                output.put(file, size);
            }
            // A file whose suffix doesn't match returns 0 and is not recorded in the map.
            return size;
        }
        File[] flist = file.listFiles();
        // listFiles gives null for a non-directory or on an I/O error, and that subtree then
        // counts as 0.
        if (isFileArrayNull(flist)) {
            return 0;
        }
        for (File f : flist) {
            size += sumFileSize(f, output, fileType);
        }
        return size;
    }

    public static boolean isInvalidFile(File file) {
        return null == file || !file.exists();
    }

    public static boolean isFileArrayNull(File[] flist) {
        return null == flist;
    }
}
