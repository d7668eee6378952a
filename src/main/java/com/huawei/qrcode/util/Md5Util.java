/*
 * Checks whether a file's bytes hash to an expected MD5 string. isFileMd5Equal rejects empty
 * arguments, then getFileMd5 streams the file through a MessageDigest in 1024-byte chunks and
 * turns the digest into 32 uppercase hex characters, which are compared exactly with the expected
 * value. Each failure (empty path, missing file, read error, algorithm unavailable) is logged and
 * becomes null or false rather than an exception.
 */
package com.huawei.qrcode.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Util {
    /**
     * Returns null for an empty path, a missing file or any exception during hashing. The file is
     * read in chunks from start to end, so it is never held in memory as a whole.
     */
    private static String getFileMd5(String filePath) {
        String fileMd5 = null;
        if (TextUtils.isEmpty(filePath)) {
            LogX.e("Md5Util getFileMd5 filePath is null.", false);
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                byte[] buffer = new byte[1024];
                FileInputStream inputStream = null;
                try {
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    inputStream = new FileInputStream(file);
                    int readLength;
                    do {
                        // Only the bytes actually read are hashed, so a short final chunk does not
                        // pull in leftover data from the previous read. For example, the last 300
                        // bytes of a 1324-byte file are hashed alone. A return of -1 marks the end
                        // of the stream.
                        readLength = inputStream.read(buffer, 0, 1024);
                        if (readLength == -1) {
                            break;
                        }
                        instance.update(buffer, 0, readLength);
                    } while (true);
                    // BigInteger drops leading zero digits, so the string is zero-padded to 32
                    // characters when the digest starts with zero bits.
                    fileMd5 = String.format(Locale.ROOT, "%032x", new BigInteger(1, instance.digest()))
                            .toUpperCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    LogX.e("Md5Util getFileMd5 NoSuchAlgorithmException : ", e, false);
                } catch (FileNotFoundException e) {
                    LogX.e("Md5Util getFileMd5 FileNotFoundException : ", e, false);
                } catch (IOException e) {
                    LogX.e("Md5Util getFileMd5 IOException : ", e, false);
                } finally {
                    // Null here means the stream was never opened, for example when the digest
                    // lookup or the FileInputStream constructor threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogX.e("Md5Util getFileMd5 close inputStream IOException : ", e, false);
                        }
                    }
                }
                return fileMd5;
            }
            LogX.e("Md5Util getFileMd5 file is not exist.", false);
        }
        return fileMd5;
    }

    public static boolean isFileMd5Equal(String filePath, String strMd5) {
        boolean isMd5Equal = false;
        if (TextUtils.isEmpty(filePath)) {
            LogX.e("Md5Util isFileMd5Equal filePath is null.", false);
        } else if (TextUtils.isEmpty(strMd5)) {
            LogX.e("Md5Util isFileMd5Equal strMd5 is null.", false);
        } else {
            String fileMd5 = getFileMd5(filePath);
            if (TextUtils.isEmpty(fileMd5)) {
                LogX.e("Md5Util isFileMd5Equal fileMd5 is null.", false);
            } else {
                // equals is case sensitive and fileMd5 is uppercase, so an expected value such as
                // "ab12..." fails against "AB12...".
                isMd5Equal = strMd5.equals(fileMd5);
                LogX.i("Md5Util isFileMd5Equal isMd5Equal " + isMd5Equal, false);
                LogX.e("Md5Util strMd5==" + strMd5, false);
                LogX.e("Md5Util fileMd5==" + fileMd5, false);
            }
        }
        return isMd5Equal;
    }
}
