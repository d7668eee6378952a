/*
 * A thin wrapper over android.util.Log that maps a level letter to the matching Log call. Any
 * letter other than i, e, w or d logs as verbose, and any Throwable raised while logging is
 * swallowed after an error entry is written.
 */
package com.jallevio.client.service;

import android.util.Log;

public class Logger {
	public static final Boolean LOG_SWITCH = false;
	private static final String TAG = "Logger";
	public static void d(String tag, String text) {
		log(tag, text, 'd');
	}

	public static void e(String tag, String text) {
		log(tag, text, 'e');
	}

	public static void i(String tag, String text) {
		log(tag, text, 'i');
	}

	private static void log(String tag, String msg, char level) {
		try {
			if ('i' == level) {
				Log.i(tag, msg);
			} else if ('e' == level) {
				Log.e(tag, msg);
			}else if ( 'w' == level){
				Log.w(tag, msg);
			}else if ( 'd' == level){
				Log.d(tag, msg);
			}else{
				Log.v(tag, msg);
			}
		} catch (Throwable e) {
			Log.e(TAG, "Logger error");
		}
	}

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    public static void w(String tag, String msg) {
        log(tag, msg, 'w');
    }
}
