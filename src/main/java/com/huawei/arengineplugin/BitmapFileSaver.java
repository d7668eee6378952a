// The AR plug-in's capture writer: written from its caller in AREngine.ImageSaverRunnable.
package com.huawei.arengineplugin;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileSaver {
    private static final String TAG = "BitmapFileSaver";

    /**
     * Writes the bitmap as a JPEG, making the folder if needed. False when nothing was written.
     */
    public static boolean save(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "save : can't make " + dir);
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "save : " + e.getMessage());
            return false;
        }
    }
}
