/*
 * Compresses a string as UTF-8 with GZIP and returns it Base64-encoded on a single line without
 * line breaks. Null and empty input are returned unchanged, and an I/O failure is logged and
 * yields an empty string.
 */
package com.huawei.apms;

import android.util.Base64;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor {
    public static final AgentLog logger = AgentLogManager.getAgentLog();

    public static String compress(String input) {
        if (input == null || input.length() == 0) {
            return input;
        }

        String compressedString = "";


        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        try (GZIPOutputStream gzipOut = new GZIPOutputStream(outStream)) {
            gzipOut.write(input.getBytes(Charset.forName("utf-8")));
            // Closing writes the GZIP trailer before the bytes are taken from the buffer; the
            // automatic close after the try block then has no further effect.
            gzipOut.close();
            compressedString = Base64.encodeToString(outStream.toByteArray(), Base64.NO_WRAP);

        } catch (IOException e) {
            logger.error(CrashLogUtil.newBuilder("compress content failed. Cause: ")
                    .append(e.getMessage()).toString());

        }
        return compressedString;
    }
}
