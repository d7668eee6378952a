// The AR plug-in's capture file names: written from its caller in AREngine.ImageSaverRunnable.
package com.huawei.arengineplugin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameHelper {
    /**
     * The local time to the second, e.g. "20240131_174502".
     */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
