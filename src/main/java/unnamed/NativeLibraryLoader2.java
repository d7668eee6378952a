/*
 * Loads a native library by first copying it into the app's private "libs" directory as libVdr.so
 * and then loading that copy with System.load. loadLibrary loads only after copyFile reports
 * success. Both methods report failure through a boolean and the log rather than by throwing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 加载so库
 */
public final class NativeLibraryLoader2 {
    /**
     * 加载libVdr.so
     *
     * @param context 上下文
     * @param srcPath 库的原始路径
     * @return loadsuccess
     */
    public static boolean loadLibrary(Context context, String srcPath) {
        File srcFile = new File(srcPath);
        boolean isSuccess = false;
        try {
            File dir = context.getDir("libs", Context.MODE_PRIVATE);
            // Every call writes to this same destination, so an earlier copy is overwritten.
            String path = dir.getCanonicalPath() + File.separator + "libVdr.so";
            File destFile = new File(path);
            Log.d("LibraryUtils", "src: " + srcFile.getCanonicalPath() + "," + path);
            boolean ret = copyFile(srcFile.getCanonicalPath(), destFile.getCanonicalPath());
            Log.d("LibraryUtils", "ret=" + ret);
            if (ret) {
                // System.load needs an absolute path, which the canonical directory supplies. A
                // file that is not a valid library raises UnsatisfiedLinkError, which is caught
                // below and leaves the result false.
                System.load(path);
                isSuccess = true;
            }
        } catch (IOException e) {
            Log.e("LibraryUtils", "load file dir error: " + e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            Log.e("LibraryUtils", "invalid file: " + e.getMessage());
        }
        return isSuccess;
    }

    public static boolean copyFile(String src, String dst) {
        boolean ret = true;
        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            inputStream = new FileInputStream(src);
            fileOutputStream = new FileOutputStream(dst);
            // The whole source is buffered in memory in 1 KiB reads and then written in one call,
            // so memory use grows with the file size.
            bos = new ByteArrayOutputStream();
            byte[] byBuf = new byte[1024];
            int len = -1;

            while ((len = inputStream.read(byBuf)) != -1) {
                bos.write(byBuf, 0, len);
            }

            byte[] data = bos.toByteArray();
            fileOutputStream.write(data);
        } catch (Exception e) {
            ret = false;
            Log.e("LibraryUtils", "copy file error: " + e.getMessage());
        } finally {

            // A failure while closing is logged but does not change the returned result.
            try {
                if (bos != null) {
                    bos.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

            } catch (IOException e2) {
                Log.e("LibraryUtils", "close fileStream error: " + e2.getMessage());
            }

        }

        return ret;
    }
}
