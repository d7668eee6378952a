// Stand-in for the Honor (Magic UI) system extension com.hihonor.android.view.WindowManagerEx: the side-display
// mode is kept with the wrapped window attributes; a plain host has no curved side display to apply it.
package com.hihonor.android.view;

import android.view.WindowManager;

public class WindowManagerEx {
    public static class LayoutParamsEx {
        private final WindowManager.LayoutParams attrs;

        private int displaySideMode;

        public LayoutParamsEx(WindowManager.LayoutParams attrs) {
            this.attrs = attrs;
        }

        public void setDisplaySideMode(int mode) {
            displaySideMode = mode;
        }
    }
}
