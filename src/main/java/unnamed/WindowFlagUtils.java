package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window flags of a page: the secure flag keeps the window out of screenshots and screen
 * recordings (the pay page sets it while cutting the screen is forbidden).
 */
public final class WindowFlagUtils {
    private WindowFlagUtils() {
    }

    public static void setSecure(Window window, boolean secure) {
        if (window == null) {
            return;
        }
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
