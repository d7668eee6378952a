package com.jallevio.client.apm.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper
 *
 */
public class MainLooperHandler extends Handler {

    public MainLooperHandler() {
        // Posted work always runs on the main thread, whichever thread builds the handler.
        super(Looper.getMainLooper());
    }
}
