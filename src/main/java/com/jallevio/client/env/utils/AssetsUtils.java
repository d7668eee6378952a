/*
 * Reads a whole asset file as UTF-8 text and returns "" on any failure. The stream is closed
 * whether reading succeeds or not.
 */
package com.jallevio.client.env.utils;

import android.content.Context;

import com.jallevio.client.env.logger.EnvLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class AssetsUtils {

    /**
     * A failed close is logged rather than thrown, so the close in readAssetText's finally block
     * cannot replace its result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                EnvLogger.logError("AssetsUtils exp: close");
            }
        }
    }

    public static String readAssetText(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // The buffer is sized by available(). The loop ends when the buffer is full or a read
            // returns 0 or -1, and offset counts only the bytes actually read: with a 10-byte
            // buffer, reads of 6 and then 4 give offset 10.
            byte[] buffer = new byte[inputStream.available()];
            int offset = 0;
            int count;
            while (offset < buffer.length && (count = inputStream.read(buffer, offset, buffer.length - offset)) > 0) {
                offset += count;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (Exception e) {
            EnvLogger.logError("AssetsUtils exp: getString");
        } finally {
            closeQuietly(inputStream);
        }
        return "";
    }
}
