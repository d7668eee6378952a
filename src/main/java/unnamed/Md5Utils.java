/*
 * Computes MD5 digests as hex strings via ByteUtils.toHexString, from a File or an InputStream;
 * md5File opens the file and hands the stream to md5Stream. Neither method throws. A null or
 * missing file, a null stream, or any error while reading is logged and turns into null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5File(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream ios = null;
        try {
            ios = new FileInputStream(file);
            return md5Stream(ios);
        } catch (Throwable t) {
            OpenSdkLogger.infoWithThrowable("MD5Utils", "md5 file error", t);
        } finally {
            try {
                if (ios != null) {
                    ios.close();
                }
            } catch (Throwable t2) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Reads the stream to its end but does not close it, so the caller keeps ownership.
     */
    public static String md5Stream(InputStream is) {
        if (is == null) {
            OpenSdkLogger.info("MD5Utils", "md5 stream is null");
            return null;
        }
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buff = new byte[8192];
            int len;
            while ((len = is.read(buff, 0, buff.length)) > 0) {
                md.update(buff, 0, len);
            }
            return ByteUtils.toHexString(md.digest());
        } catch (Throwable e) {
            OpenSdkLogger.infoWithThrowable("MD5Utils", "md5 exception", e);
        }
        OpenSdkLogger.info("MD5Utils", "md5 return null");
        return null;
    }
}
