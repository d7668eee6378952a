// Stand-in for the renamed AR/3D SDK's file helper (com.drasarex.sdk.utils.FileUtils).
package com.drasarex.sdk.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** The text after the last dot of the name, or "" when there is none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
