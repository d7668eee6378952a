// The AR plug-in's display rotation tracker: written from its callers in AREngine.
package com.huawei.arengineplugin;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

/**
 * The rotation is kept in a volatile field so another thread can read what the display callbacks
 * write.
 */
public class DisplayRotationHelper implements DisplayManager.DisplayListener {
    private final DisplayManager mDisplayManager;

    private final Display mDisplay;

    private volatile int mRotation;

    public DisplayRotationHelper(Context context) {
        mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        mRotation = mDisplay.getRotation();
    }

    /**
     * One of Surface.ROTATION_0 to ROTATION_270, as last seen on the main thread.
     */
    public int getRotation() {
        return mRotation;
    }

    public void onResume() {
        // The rotation is read again here because the listener is removed in onPause, so changes
        // made while paused were never heard.
        mRotation = mDisplay.getRotation();
        // With a null handler, callbacks arrive on the looper of the thread that calls onResume.
        mDisplayManager.registerDisplayListener(this, null);
    }

    public void onPause() {
        mDisplayManager.unregisterDisplayListener(this);
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Changes to other displays are ignored. Only the display taken in the constructor is
        // tracked.
        if (displayId == mDisplay.getDisplayId()) {
            mRotation = mDisplay.getRotation();
        }
    }
}
