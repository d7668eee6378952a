/*
 * Declares two native methods implemented in the HwTmr library, which the static block loads when
 * the class initializes. A failed load is only logged, so the class still initializes and the
 * native calls then throw UnsatisfiedLinkError. getTime and convertDate always throw
 * NoExtAPIException.
 */
package com.huawei.tmr.util;

import android.util.Log;

import com.huawei.android.util.NoExtAPIException;

import java.util.Date;

public class TMRManager {
    private static final String TAG = "TMRManager";

    public native String getVersion();

    public static native int[] getAddr(String text);

    static {
        try {
            System.loadLibrary("HwTmr");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary tmr has an error  >>>> " + e);
        }
    }

    public static int[] getTime(String text) {
        throw new NoExtAPIException("method not supported.");
    }

    public static Date convertDate(String text, long time) {
        throw new NoExtAPIException("method not supported.");
    }
}
