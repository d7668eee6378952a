package unnamed;

import javax.annotation.Nullable;

/**
 * Stateless helpers. findLibraryPath never yields a path, so callers must handle null, and
 * throwUnknownLibrary never returns normally.
 */
public class LibraryLoaderUtils {
    /**
     * Throws {@link IllegalArgumentException} with an err msg telling that the library is unknown.
     *
     * @param libName Name of the unknown library.
     * @throws IllegalArgumentException always.
     */
    public static void throwUnknownLibrary(String libName) {
        throw new IllegalArgumentException("Unknown library: " + libName);
    }

    /**
     * Finds the file path of a library. No path is known here, so this always returns {@code null}.
     *
     * @param libName Name of the library that is trying to find the path of.
     */
    @Nullable
    public static String findLibraryPath(String libName) {
        return null;
    }
}
