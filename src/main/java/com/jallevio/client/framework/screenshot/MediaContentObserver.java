/*
 * Watches image media changes, decides whether a change is a new screenshot, and if so asks
 * MediaContentManager to show the feedback entry. onChange passes the URI to shouldIgnoreUri,
 * which filters by the app's lifecycle state and the URI's shape. It then calls
 * isValidScreenshotUri, which checks the current activity, storage permission and provider, and
 * matches the stored file path against a keyword list. Callbacks run on the handler given to the
 * constructor.
 */
package com.jallevio.client.framework.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;

import java.util.Locale;

public class MediaContentObserver extends ContentObserver {
    /**
     * Only the file path column is read, since it is the only value matched against the keywords.
     */
    public static final String[] DATA_PROJECTION = {
            MediaStore.Images.Media.DATA };
    public static final String[] SCREENSHOT_KEYWORDS = { "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", };


    public Context context;

    public MediaContentObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    /**
     * Lower-cases with the default locale and does a substring match, so
     * "/Pictures/Screenshots/Screenshot_01.png" matches "screenshot"; a null or empty path gives
     * false.
     */
    public final boolean containsScreenshotKeyword(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        String lowerCaseData = data.toLowerCase(Locale.getDefault());
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerCaseData.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        handleUriChange(uri);
    }

    public final void handleUriChange(Uri uri) {
        if (shouldIgnoreUri(uri)) {
            return;
        }
        MediaContentManager.getInstance().onScreenshotDetected(context);
    }

    public final boolean shouldIgnoreUri(Uri uri) {
        if (JallevioFrameworkApplication.getInstance().getLifecycleState() == 0) {
            return true;
        }
        if (uri != null && (uri.toString().contains(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())
                || uri.toString().contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))) {
            if (!uri.toString().equals(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())
                    && !uri.toString().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                return !isValidScreenshotUri(uri);
            }
        }
        return true;
    }

    /**
     * Without storage read permission the path cannot be read, so any item change counts as a
     * screenshot; a null cursor or an empty result also counts, while a missing DATA column, a
     * query exception or no usable activity do not.
     */
    public final boolean isValidScreenshotUri(Uri uri) {
        Activity activity = null;
        if (context instanceof JallevioFrameworkApplication) {
            activity = ((JallevioFrameworkApplication) context).getCurrentActivity();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogMaker.Companion.info("", "activity is null");
            return false;
        }
        if (!PermissionUtils.hasAllPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;
        }
        if (!BaseUtils.isTrustedProvider(activity, uri)) {
            return false;
        }
        Cursor cursor = null;
        String path = "";
        try {
            cursor = context.getContentResolver().query(uri, DATA_PROJECTION, null, null, null);
            if (cursor == null) {
                return true;
            }
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (SecurityException e) {
            LogMaker.Companion.info("MediaContentObserver", "isValidUri SecurityException");
            return false;
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogMaker.Companion.info("MediaContentObserver", "query screen shot exception");
            return false;
        } finally {
            // Runs on every return path in the try, so the cursor is closed whether the query
            // returned early, succeeded or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return containsScreenshotKeyword(path);
    }

}
