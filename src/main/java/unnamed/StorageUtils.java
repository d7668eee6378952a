package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's own storage folders.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * The app's files directory, or the named folder of the given type in it (created when
     * missing); null without a context.
     */
    public static File getDirectory(Context context, String type) {
        if (context == null) {
            return null;
        }
        File dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
