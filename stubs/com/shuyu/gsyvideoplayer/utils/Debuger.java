// Stand-in for GSYVideoPlayer's log helper (com.shuyu.gsyvideoplayer.utils.Debuger).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfWarning(String message) {
        Log.w("GSYVideoPlayer", message);
    }
}
