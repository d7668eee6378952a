/*
 * Decides whether a changed media URI is a new screenshot and, if so, notifies MediaContentManager
 * with the stored context. onChange passes the URI to handleUri, which asks shouldIgnoreUri. That
 * method drops every change while the application's lifecycle state is 0, drops URIs outside the
 * internal or external image collections and the collection roots themselves, and then calls
 * isValidScreenshotUri. That final check needs a live current activity and reads the file path
 * from the _data column to match it against the screenshot keywords.
 */
package unnamed;

import com.jallevio.client.framework.screenshot.MediaContentManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Locale;

/**
 * Watches media changes and reports a screenshot to MediaContentManager only after the URI passes every
 * check in shouldIgnoreUri.
 */
public class ScreenshotObserver extends ContentObserver {

    /**
     * Matched as substrings of the lowercased path, so a path like /Pictures/Screenshots/a.png
     * matches "screenshot".
     */
    public static final String[] SCREENSHOT_KEYWORDS = {
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    public static final String[] DATA_PROJECTION = { "_data" };

    /**
     * The activity lookup in isValidScreenshotUri only works when this is a
     * JallevioFrameworkApplication; any other Context yields no activity, so every URI is
     * rejected.
     */
    public Context context;

    public ScreenshotObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    public final boolean isScreenshotPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lowerPath = path.toLowerCase(Locale.getDefault());
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public final void handleUri(Uri uri) {
        if (shouldIgnoreUri(uri)) {
            return;
        }
        MediaContentManager.getInstance().onScreenshotDetected(context);
    }

    public final boolean isValidScreenshotUri(Uri uri) {
        Activity activity = null;
        if (context instanceof JallevioFrameworkApplication) {
            activity = ((JallevioFrameworkApplication) context).getCurrentActivity();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogManager.Logger.logInfo("", "activity is null");
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && lacksStoragePermission(activity)
        ) {
            // Below Android Q without read-storage permission the _data column is not queried, and
            // the URI counts as a screenshot without inspection.
            return true;
        } else {
            if (!BaseUtils.isTrustedProvider(activity, uri)) {
                return false;
            }
            Cursor cursor = null;
            try {
                cursor = this.context.getContentResolver().query(uri, DATA_PROJECTION, null, null, null);
                // A null cursor or an empty result counts as a screenshot, while a missing _data
                // column counts as not one.
                if (cursor == null) {
                    return true;
                }
                if (!cursor.moveToFirst()) {
                    return true;
                }
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex <= -1) {
                    return false;
                }
                String path = cursor.getString(columnIndex);
                return isScreenshotPath(path);
            } catch (SecurityException e) {
                LogManager.Logger.logInfo("MediaContentObserver", "isValidUri SecurityException");
            } catch (IllegalArgumentException | IllegalStateException e) {
                LogManager.Logger.logInfo("MediaContentObserver", "query screen shot exception");
            } finally {
                // Runs on every path, including the early returns inside the try block.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // Reached only after one of the caught exceptions, each of which is logged and treated
            // as not a screenshot.
            return false;
        }
    }

    public final boolean lacksStoragePermission(final Activity activity) {
        return !PermissionUtils.hasAllPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public final boolean shouldIgnoreUri(Uri uri) {
        if (JallevioFrameworkApplication.getInstance2().getLifecycleState() == 0) {
            return true;
        }
        // Only single items inside the media image collections are inspected
        return uri == null || !uri.toString().contains(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())
                && !uri.toString().contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
                || uri.toString().equals(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())
                || uri.toString().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
                || !isValidScreenshotUri(uri);
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        handleUri(uri);
    }
}
