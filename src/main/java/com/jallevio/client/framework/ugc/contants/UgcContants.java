/*
 * Static helpers for user-generated content files. One turns a count of seconds into a zero-padded
 * clock string. The other sorts a file into type code 5 if its extension is on the second list, or
 * 4 for anything else. The two methods share no state.
 */
package com.jallevio.client.framework.ugc.contants;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.Locale;

public class UgcContants {
    /**
     * Formats a duration in seconds as [hh:]mm:ss.
     *
     * @param duration duration in seconds
     * @return formatted duration
     */
    public static String formatDuration(int duration) {
        StringBuffer time = new StringBuffer();
        // Hours appear only when nonzero. For 3725 seconds, hour is 1, minute is 125 / 60 = 2 and
        // second is 5, giving "01:02:05"; 65 seconds gives "01:05".
        int hour = duration / 3600;
        if (hour > 0) {
            time.append(hour < 10 ? "0" + hour + ":" : "" + hour + ":");
        }
        int minute = duration % 3600 / 60;
        time.append(minute < 10 ? "0" + minute + ":" : "" + minute + ":");
        int second = duration % 3600 % 60;
        time.append(second < 10 ? "0" + second : "" + second);
        return time.toString();
    }

    /**
     * Determines the UGC file type from the file extension.
     *
     * @param ugcFile ugc file
     * @return 5 for video files, 4 otherwise
     */
    public static int getUgcFileType(File ugcFile) {
        String idx;
        try {
            if (ugcFile == null || !ugcFile.exists()) {
                idx = "";
            } else {
                String fileName = ugcFile.getName();
                // With no dot, lastIndexOf gives -1, so the whole name becomes idx ("photo" stays
                // "photo"). A name ending in a dot leaves idx empty.
                if (fileName.length() > fileName.lastIndexOf(".") + 1) {
                    idx = fileName.substring(fileName.lastIndexOf(".") + 1);
                } else {
                    idx = "";
                }
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException
                | OutOfMemoryError | NullPointerException | UnsupportedOperationException
                | SecurityException | JsonParseException | NumberFormatException exception) {
            // This fallback keeps its leading dot, so it matches neither list and reaches the
            // logged default branch, which still returns 4.
            idx = ".jpg";
        }
        // Matching is a substring test against the comma-joined list after lower-casing. So
        // "clip.MP4" gives "mp4" and returns 5, while an extension found in neither list is logged
        // and treated as 4.
        if ("jpg,png,gif,tif,bmp,webp,heif,heic".contains(idx.toLowerCase(Locale.getDefault()))) {
            return 4;
        } else if ("rmvb,flv,mp4,mp3,mpg,wmv,wav,mov".contains(idx.toLowerCase(Locale.getDefault()))) {
            return 5;
        } else {
            LogMaker.Companion.debug("UGCUtils", "getUGCFileType else");
            return 4;
        }

    }

}
