/*
 * Two static file helpers that log problems instead of throwing. One deletes a directory tree
 * bottom-up. The other reads a file as UTF-8 text up to a size cap and returns null on failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public final class FileUtils3 {

    private static final String TAG = "DisKUtil";

    /**
     * 1024 * 1024 * 2 = 2,097,152, compared against decoded characters read, not bytes.
     */
    private static final int DEVICE_INFO_FILE_MAX_LENGTH = 1024 * 1024 * 2;

    /**
     * delete file recursively for dir
     *
     * @param dir file dir need to delete
     */
    public static void deleteRecursively(final File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or a listing error, and in that case nothing is
        // deleted, not even dir itself.
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // A subdirectory is emptied and removes itself before the loop moves on.
                deleteRecursively(child);
                continue;
            }
            if (!child.delete()) {
                LogManager.HmsLogger.logInfo(TAG, "failed to delete file");
            }
        }
        // This runs last because deleting a directory only succeeds once it is empty; a child that
        // failed to delete makes this fail too.
        if (!dir.delete()) {
            LogManager.HmsLogger.logInfo(TAG, "failed to delete dir");
        }
    }

    /**
     * read file to string
     *
     * @param file file need to read
     * @return string content, or null when the file is too long or cannot be read
     */
    public static String readFileToString(File file) {
        try (FileInputStream inputStream = new FileInputStream(file);
             Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            try (StringWriter writer = new StringWriter()) {
                char[] buffer = new char[4096];
                int total = 0;
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    total += n;
                    // The count is checked after each chunk, so a file of exactly 2,097,152
                    // characters is returned, while one of 2,097,153 gives null.
                    if (total > DEVICE_INFO_FILE_MAX_LENGTH) {
                        LogManager.HmsLogger.logError(TAG, "out of max file len");
                        return null;
                    }
                    writer.write(buffer, 0, n);
                }
                return writer.toString();
            }
        } catch (IOException e) {
            // A missing or unreadable file also ends here, since FileNotFoundException is an
            // IOException. An empty file instead returns an empty string.
            LogManager.HmsLogger.logError(TAG, "fail to read file");
        }
        return null;
    }
}
