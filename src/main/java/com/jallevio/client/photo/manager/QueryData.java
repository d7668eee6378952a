/*
 * Runs on a separate thread named "QueryData" that checks write-external-storage permission
 * through PermissionUtils and, only when it is granted, asks the given activity to query its
 * photos. The flag picks which activity type is expected: the big-photo page or the album photo
 * list.
 */
package com.jallevio.client.photo.manager;

import android.Manifest;
import android.app.Activity;

import com.jallevio.client.photo.activity.AlbumBigPhotoActivity;
import com.jallevio.client.photo.activity.AlbumPhotosActivity;

import com.jallevio.client.framework.utils2.PermissionUtils;

public class QueryData extends Thread {


    private Activity context;


    private boolean isFromBigPhoto;

    private Activity activity;

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param isSingleQuery 是否是大图页面的请求
     * @param activity     所依赖的activity
     */
    public QueryData(Activity context, boolean isSingleQuery, Activity activity) {
        super("QueryData");
        this.context = context;
        this.isFromBigPhoto = isSingleQuery;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PermissionUtils.checkAndRequestPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
            // An activity of the other type is silently skipped, and queryPhotos runs on this
            // worker thread rather than the UI thread.
            if (isFromBigPhoto) {
                if (activity instanceof AlbumBigPhotoActivity) {
                    ((AlbumBigPhotoActivity) activity).queryPhotos();
                }
            } else {
                if (activity instanceof AlbumPhotosActivity) {
                    ((AlbumPhotosActivity) activity).queryPhotos();
                }
            }
        }
    }
}
