/*
 * Looks up the shared-library dependencies of a lib*.so name in a prebuilt text index held in
 * contents, and falls back to MinElf.a on the given channel when the index gives nothing. Names
 * are hashed without their lib prefix and .so suffix. hashIndex maps each hash to the candidate
 * positions where names start in contents, and offsets maps a library number to the position of
 * that library's name. After a matched name, the entry's numbers run up to a newline, and each
 * number is turned back into a lib...so name. The ready and hasIndex flags decide whether a lookup
 * runs without the read lock, under it, or not at all.
 */
package unnamed;

import com.facebook.soloader.MinElf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nullable;

public final class SoLibraryIndex {
    /**
     * Lengths of the lib prefix and the .so suffix, which are stripped before hashing and
     * matching.
     */
    public static final int endOffset = 3;

    /**
     * Raw index bytes: a newline ends an entry and spaces separate the numbers in it.
     */
    @Nullable
    public static byte[] contents;
    /**
     * Maps a library number to the start position of its core name in contents.
     */
    public static List<Integer> offsets;
    /**
     * Maps a hashName value to the start positions in contents of all core names with that hash;
     * there are several on a collision.
     */
    public static Map<Integer, List<Integer>> hashIndex;
    /**
     * When ready is set, lookups read the tables without locking; when only hasIndex is set, they
     * take the read lock.
     */
    public static volatile boolean ready;
    public static volatile boolean hasIndex;
    public static final int startOffset = 3;
    /**
     * Prefix plus suffix, 3 + 3 = 6; a name no longer than this has no core part to look up.
     */
    public static final int headerLength = startOffset + endOffset;

    @Nullable
    public static String[] getDependencies(String str) {
        if (ready) {
            return lookupLocked(str);
        }
        // If ready is still false once the read lock is held, lookupLocked returns null.
        if (hasIndex) {
            lock.readLock().lock();
            try {
                return lookupLocked(str);
            } finally {
                lock.readLock().unlock();
            }
        }
        return null;
    }

    public static String[] getSoDependencies(String str, PositionalByteChannel positionalByteChannel) throws IOException {
        // Any null from the index falls back to the channel: no entry, a malformed entry, or an
        // entry with no numbers.
        String[] dependencies = getDependencies(str);
        if (dependencies != null) {
            return dependencies;
        }
        return MinElf.a(positionalByteChannel);
    }

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Nullable
    public static String[] lookupLocked(String str) {
        // The name must be longer than six characters, so a name like lib.so returns null.
        if (ready && str.length() > headerLength) {
            int findOffset = findOffset(str);
            if (findOffset == -1) {
                return null;
            }
            return parseDependencies(findOffset, str.length());
        }
        return null;
    }

    // entries are space-separated library indexes terminated by a newline
    @Nullable
    public static String[] parseDependencies(int offset, int nameLength) {
        List<String> dependencies = new ArrayList<>();
        // Starts just past the matched core name. For example, libfoo.so found at offset 100
        // starts reading at 100 + 9 - 6 = 103.
        int pos = offset + nameLength - headerLength;
        int index = 0;
        boolean hasDigits = false;
        while (pos < contents.length) {
            int ch = contents[pos];
            if (ch == 10) {
                break;
            }
            // Runs of spaces are allowed; a space ends a number only if digits were read before
            // it.
            if (ch == 32) {
                if (hasDigits) {
                    String libName = buildLibName(index);
                    if (libName == null) {
                        return null;
                    }
                    dependencies.add(libName);
                    index = 0;
                    hasDigits = false;
                }
            } else {
                // Any other byte, including a tab, a carriage return or a negative signed byte,
                // makes the whole entry unusable.
                if (ch < 48 || ch > 57) {
                    return null;
                }
                // Builds a decimal number: digits 1 then 2 give 1 * 10 + 2 = 12.
                index = index * 10 + ch - 48;
                hasDigits = true;
            }
            pos++;
        }
        // The last number may end at the end of contents rather than at a newline.
        if (hasDigits) {
            String libName = buildLibName(index);
            if (libName == null) {
                return null;
            }
            dependencies.add(libName);
        }
        // An entry with no numbers gives null, the same result as no entry.
        if (dependencies.size() == 0) {
            return null;
        }
        return dependencies.toArray(new String[dependencies.size()]);
    }

    /**
     * Rebuilds lib<name>.so for a library number. The name runs from offsets[index] up to the
     * first byte at or below a space, up to any negative signed byte, or to the end of contents.
     * For example, a single byte z at that position gives libz.so. An index past the end of the
     * table gives null.
     */
    @Nullable
    public static String buildLibName(int index) {
        if (index >= offsets.size()) {
            return null;
        }
        int start = offsets.get(index).intValue();
        int end = start;
        while (true) {
            byte[] data = contents;
            if (end < data.length && data[end] > 32) {
                end++;
            } else {
                // The core length plus six characters for the prefix and suffix; each byte is
                // copied as one char.
                int length = (end - start) + headerLength;
                char[] chars = new char[length];
                chars[0] = 'l';
                chars[1] = 'i';
                chars[2] = 'b';
                for (int i = 0; i < length - headerLength; i++) {
                    chars[startOffset + i] = (char) contents[start + i];
                }
                chars[length - 3] = '.';
                chars[length - 2] = 's';
                chars[length - 1] = 'o';
                return new String(chars);
            }
        }
    }

    public static int findOffset(String str) {
        // Candidates in the bucket are tried in list order, and the first position whose bytes
        // match wins; -1 means no candidate matched.
        int hash = hashName(str);
        List<Integer> list = hashIndex.get(Integer.valueOf(hash));
        if (list == null) {
            return -1;
        }
        for (Integer num : list) {
            if (matchesAt(str, num.intValue())) {
                return num.intValue();
            }
        }
        return -1;
    }

    // djb2 hash over the name without the "lib" prefix and ".so" suffix
    public static int hashName(String str) {
        // hash += (hash << 5) + c works out to hash * 33 + c and wraps around in int. For example,
        // the core name a gives 5381 * 33 + 97 = 177670.
        int hash = 5381;
        for (int i = startOffset; i < str.length() - endOffset; i++) {
            hash += (hash << 5) + str.codePointAt(i);
        }
        return hash;
    }

    public static boolean matchesAt(String str, int pos) {
        int i = startOffset;
        while (true) {
            // Compares the low byte of each core character with a signed byte of contents. A
            // character of 128 or above can never equal a negative byte, so only ASCII names
            // match. The result is true only if every core character matched before contents ran
            // out.
            if (i < str.length() - endOffset && pos < contents.length && (str.codePointAt(i) & 255) == contents[pos]) {
                i++;
                pos++;
            } else {
                return i == str.length() - endOffset;
            }
        }
    }
}
