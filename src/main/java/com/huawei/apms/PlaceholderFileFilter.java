/*
 * Filename filter that accepts names starting with "placeholder_" and ending with the suffix given
 * at construction.
 */
package com.huawei.apms;

import java.io.File;
import java.io.FilenameFilter;

public class PlaceholderFileFilter implements FilenameFilter {
    public final String suffix;

    public PlaceholderFileFilter(CrashFileManager crashFileManager, String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Both checks are case-sensitive and look only at the name, not at whether the entry is a
        // file or a directory.
        if (name.startsWith("placeholder_") && name.endsWith(suffix)) {
            return true;
        }
        return false;
    }
}
