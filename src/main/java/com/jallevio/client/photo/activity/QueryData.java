/*
 * Runs a permission check for writing external storage on its own named thread. Only if the check
 * passes does it call back into the photo screen that matches the mode: processData for the
 * big-photo screen, or refreshAlbumData for the photo grid. Either call runs on this worker
 * thread, not the UI thread.
 */
package com.jallevio.client.photo.activity;

import android.Manifest;
import android.app.Activity;

import com.jallevio.client.framework.utils2.PermissionUtils;

public class QueryData extends Thread {
    public Activity activity;
    public Activity targetActivity;
    public boolean isBigPhoto;

    public QueryData(Activity activity, boolean isBigPhoto, Activity targetActivity) {
        super("QueryData");
        this.activity = activity;
        this.isBigPhoto = isBigPhoto;
        this.targetActivity = targetActivity;
    }

    @Override
    public void run() {
        if (PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
            // When the flag and the activity type disagree, neither branch runs and nothing
            // happens; for example, isBigPhoto true with an AlbumPhotosActivity target does
            // nothing.
            if (isBigPhoto && targetActivity instanceof AlbumBigPhotoActivity) {
                ((AlbumBigPhotoActivity) targetActivity).processData();
            } else if (!isBigPhoto && targetActivity instanceof AlbumPhotosActivity) {
                ((AlbumPhotosActivity) targetActivity).refreshAlbumData();
            }
        }
    }
}
