package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted: an su binary in one of the usual folders, or a system
 * built with test keys.
 */
public class RootChecker {
    public static boolean isRooted() {
        for (String rootDir : NetworkInfoCollector.ROOT_PATHS) {
            File suFile = new File(rootDir + "su");
            if (suFile.exists() && suFile.isFile()) {
                return true;
            }
        }
        String tags = Build.TAGS;
        return tags != null && tags.toLowerCase().contains("test-keys");
    }
}
