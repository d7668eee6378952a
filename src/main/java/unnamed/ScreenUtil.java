package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen resolution
 *
 */
public class ScreenUtil {
    /**
     * Cached in static fields; 0 means not yet loaded.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static Display getDisplay(Context context) {
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return window.getDefaultDisplay();
    }

    /**
     * Get the actual resolution of the phone
     *
     * @param context context
     * @return Width and Height
     */
    public static int[] loadScreenSize(Context context) {
        // Returns {0, 0} for a null context or when the display query throws. On failure the
        // cached values stay as they were.
        int[] size = new int[2];
        if (context == null) {
            return size;
        }
        try {
            Display display = getDisplay(context);
            Point point = new Point();
            // The real size includes system decorations such as the navigation bar.
            display.getRealSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            size[0] = screenWidth;
            size[1] = screenHeight;
        } catch (Exception e) {
            /*
             * no-operation
             */
        }
        return size;

    }

    /**
     * Get the actual height of the screen
     *
     * @param context context
     * @return Height of screen
     */
    public static int getScreenHeight(Context context) {
        // Only a positive cached value is used, so a failed load is retried on the next call.
        if (screenHeight > 0) {
            return screenHeight;
        }
        return loadScreenSize(context)[1];
    }

    /**
     * Get the actual width of the screen
     *
     * @param context context
     * @return Width of screen
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth > 0) {
            return screenWidth;
        }
        return loadScreenSize(context)[0];
    }
}
