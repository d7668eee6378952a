/*
 * Orders File objects by lastModified, passing the second file's time first to Long.compare so
 * later times sort before earlier ones.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileLastModifiedComparator implements Comparator {

    // Newest files first.
    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        return Long.compare(((File) second).lastModified(), firstFile.lastModified());
    }
}
