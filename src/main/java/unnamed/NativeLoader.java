/*
 * Holds one process-wide loader delegate that is set once and then used for every library load.
 * init throws if a delegate already exists, while initIfNeeded skips the call in that case. Loads
 * read the delegate under the class lock but call it after releasing the lock.
 */
package unnamed;

/** Load native libraries for JNI. */
public class NativeLoader {

  public static NativeLoader2 delegate;

  public static void init(NativeLoader2 delegate) {
    synchronized (NativeLoader.class) {
      if (NativeLoader.delegate != null) {
        throw new IllegalStateException("Cannot re-initialize NativeLoader.");
      }
      NativeLoader.delegate = delegate;
    }
  }

  public static void initIfNeeded(NativeLoader2 delegate) {
    synchronized (NativeLoader.class) {
      if (!isInitialized()) {
        init(delegate);
      }
    }
  }

  public static boolean isInitialized() {
    synchronized (NativeLoader.class) {
      return delegate != null;
    }
  }


  public static boolean loadLibrary(String libraryName) {
    return loadLibraryWithFlags(libraryName, 0);
  }
  public static boolean loadLibraryWithFlags(String libraryName, int flags) {
    NativeLoader2 delegate;
    synchronized (NativeLoader.class) {
      delegate = NativeLoader.delegate;
      if (delegate == null) {
        throw new IllegalStateException(
            "NativeLoader has not been initialized.  To use standard native library loading, "
                + "call NativeLoader.init(new SystemDelegate()).");
      }
    }
    // Calling outside the synchronized block means a slow native load does not block threads
    // calling init or isInitialized.
    return delegate.loadLibrary(libraryName, flags);
  }
}
