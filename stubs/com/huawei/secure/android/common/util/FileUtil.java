// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.util;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileUtil {
    /**
     * True when the file name ends with one of the given extensions (with or without the dot,
     * either case).
     */
    public static boolean b(String fileName, String[] extensions) {
        if (fileName == null || extensions == null) {
            return false;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return false;
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        for (String allowed : extensions) {
            if (allowed == null) {
                continue;
            }
            String plain = allowed.startsWith(".") ? allowed.substring(1) : allowed;
            if (extension.equals(plain.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the path is not empty and names the same file as its canonical form, so that it
     * holds no "." or ".." step and no link that leads elsewhere.
     */
    public static boolean d(String path) throws IOException {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.getCanonicalPath().equals(file.getAbsolutePath());
    }
}
