/*
 * Loads a named native library and ignores flags; a failed load throws instead of returning false.
 */
package unnamed;

public class NativeLibraryLoader implements NativeLoader2 {
    @Override
    public boolean load(String libName, int flags) {
        System.loadLibrary(libName);
        return true;
    }
}
