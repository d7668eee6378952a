/*
 * Keeps one process-wide Android Context, set through setContext, and derives the package name,
 * cache directory and files directory from it. Each getter gives an empty string or null while no
 * context is set.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class AppContext2 {
   public static Context appContext;

   public static Context getContext() {
      return appContext == null ? null : appContext;
   }

   public static File getFilesDirectory(String type) {
      return StorageUtils.getDirectory(getContext(), type);
   }

   public static String getPackageName() {
      String packageName;
      if (getContext() == null) {
         packageName = "";
      } else {
         packageName = getContext().getPackageName();
      }

      return packageName;
   }

   public static void setContext(Context context) {
      appContext = context;
   }

   public static File getCacheDirectory() {
      Context context = getContext();
      File cacheDir;
      if (context != null) {
         cacheDir = context.getCacheDir();
      } else {
         cacheDir = null;
      }

      return cacheDir;
   }

   public static File getRootDirectory() {
      // Passes a null type to StorageUtils.getDirectory, which alone decides what root directory
      // that means.
      return getFilesDirectory((String)null);
   }
}
