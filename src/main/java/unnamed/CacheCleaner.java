/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getCacheSizeText sums file sizes with getFolderSize and turns
 * the total into a megabyte string with formatSize. clearAppCache hands each directory to
 * deleteRecursively, which removes children depth-first before their parent. Deletion goes ahead
 * only when FileUtils.isDeletablePath accepts the path.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
    public Context context;


    public CacheCleaner(Context context) {
        this.context = context;
    }

    /**
     * Uses the context passed in, not the stored field, so the caches it clears can belong to a
     * different context than getCacheSizeText measures.
     */
    public void clearAppCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = context.getExternalCacheDir();
            deleteRecursively(file);
        }
    }

    /**
     * Returns false for null input, and returns false as soon as one child fails, so the remaining
     * siblings are left in place.
     */
    public final boolean deleteRecursively(File file) {
        if (file == null)
            return false;
        // once all children are gone the directory itself is removed after the try block
        boolean childrenDeleted = false;
        try {
            if (file.isDirectory()) {
                String[] names = file.list();
                if (names != null && names.length > 0) {
                    int count = names.length;
                    for (int i = 0; i < count; i++) {
                        boolean deleted = deleteRecursively(new File(file, names[i]));
                        if (!deleted)
                            return false;
                    }
                    // Set only after every child succeeded. It stays false for plain files and
                    // empty directories, which take the deleteFile branch below.
                    childrenDeleted = true;
                }
            }
            if (!childrenDeleted)
                return deleteFile(file);
        } finally {
            if (!childrenDeleted && FileUtils.isDeletablePath(file.getPath()))
                file.delete();
        }
        // Reached only for a non-empty directory whose children were all deleted.
        return FileUtils.isDeletablePath(file.getPath()) ? file.delete() : false;
    }

    /**
     * A SecurityException is logged and reported as false instead of being thrown to the caller.
     */
    public final boolean deleteFile(File file) {
        if (FileUtils.isDeletablePath(file.getPath()))
            try {
                return file.delete();
            } catch (SecurityException securityException) {
                LogManager.LogFacade.logInfo("CleanCacheManager", "securityException");
            }
        return false;
    }

    /**
     * Adds file lengths depth-first, and each directory contributes its recursive total. A null or
     * empty listing gives 0. A null folder throws inside the try and also yields 0. Any other
     * exception returns the partial sum gathered so far.
     */
    public final long getFolderSize(File folder) throws Exception {
        long size = 0L;
        try {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size += getFolderSize(files[i]);
                    } else {
                        size += files[i].length();
                    }
                }
                return size;
            }
            return 0L;
        } catch (Exception exception) {
            LogManager.LogFacade.logInfo("CleanCacheManager", "com.jallevio.client.mine.manager.CleanCacheManager#getFolderSize");
            return size;
        }
    }


    /**
     * Rounds with BigDecimal mode 0 (round away from zero) to two decimals. Example: 1,572,864
     * bytes is 1536 KB, then 1.5 MB, giving "1.50M". 1,048,577 bytes gives 1.00000095 MB, which
     * rounds up to "1.01M". Anything under 1 KB gives "0M".
     */
    public String formatSize(double bytes) {
        double kbSize = bytes / 1024.0D;
        double mbSize;
        if (kbSize < 1.0D)
            return "0M";
        mbSize = kbSize / 1024.0D;
        String result = Double.toString(mbSize);
        BigDecimal bigDecimal = (new BigDecimal(result)).setScale(2, 0);
        String plain = bigDecimal.toPlainString();
        String formatted = plain + "M";
        return formatted;
    }

    /**
     * Logs the internal-cache total first, then the combined total once the external cache is
     * added.
     */
    public String getCacheSizeText() throws Exception {
        long size = getFolderSize(this.context.getCacheDir());
        LogManager.LogFacade.logInfo("CleanCacheManager", "cacheSize : " + size);
        if (Environment.getExternalStorageState().equals("mounted"))
            size += getFolderSize(this.context.getExternalCacheDir());
        LogManager.LogFacade.logInfo("CleanCacheManager", "cacheSize : " + size);
        return formatSize(size);
    }
}
