/*
 * Loads the device's images and videos from the MediaStore provider into two cached ImageAlbum
 * lists shared through one helper instance. getImageList and getVideoList build their list only
 * while its loaded flag is false: a new ImageAlbum, a query, a pass over the rows that drops
 * entries with no size or no file on disk, then a sort newest first by each item's getDateAdd
 * value. For videos, loadVideoThumbnails first maps video ids to thumbnail paths and then calls
 * loadVideos, so items can point at an existing thumbnail. addImageFirst and addVideoFirst push
 * new items onto the head of a built list, and reset clears everything and drops the instance.
 */
package com.jallevio.client.photo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.manager.AlbumManager;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;
import unnamed.LogManager;
import com.jallevio.client.photo.entity.ImageAlbum;

/**
 * AlbumHelper
 */
public class AlbumHelper {
    private static final String TAG = "AlbumHelper";
    public ContentResolver contentResolver;

    /**
     * Volatile so that the double-checked getInstance hands other threads a fully built helper;
     * reset sets it back to null.
     */
    public static volatile AlbumHelper instance;
    /**
     * Cache flags: while one is false, getImageList or getVideoList rebuilds that list. The add
     * methods set them only after reading a non-empty cursor, so an empty or failed query leaves
     * them false and the next call queries again.
     */
    public boolean imagesLoaded = false;
    public boolean videosLoaded = false;
    public ImageAlbum imageList;
    public ImageAlbum videoList;
    public Context context;

    /**
     * Maps a video id, as decimal text, to its thumbnail file path. loadVideoThumbnails fills it
     * before the video rows are read, so addVideosFromCursor can look up each row's _ID string.
     */
    public Map<String, String> videoThumbnails = new HashMap<String, String>();

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public AlbumHelper(Context context) {
        // Both fields take the application context, so the long-lived singleton holds no reference
        // to the caller's context itself.
        contentResolver = context.getApplicationContext().getContentResolver();
        this.context = context.getApplicationContext();
    }

    /**
     * 单例模式
     *
     * @param context 上下文
     * @return 单例
     */
    public static AlbumHelper getInstance(Context context) {
        // Double-checked creation: the outer test skips locking once the helper exists, and the
        // inner test stops two threads that both saw null from building two helpers. A context
        // passed after creation is ignored.
        if (instance == null) {
            synchronized (AlbumManager.class) {
                if (instance == null) {
                    instance = new AlbumHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加图片
     */
    public final void addImagesFromCursor(Cursor cursor) {
        // Returns on a null or empty cursor without setting imagesLoaded. Otherwise imageList must
        // already be set, as getImageList does, because its item list is appended to.
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        int indexId = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
        int indexPath = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        int indexName = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME);
        // Despite its name, this index is for the SIZE column.
        int indexBucket = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
        int indexOrirntation = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
        int indexDateTaken = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN);
        int indexDateAdded = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
        int indexDateModified = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED);
        List<ImageItem> images = imageList.getItems();
        do {
            String id = cursor.getString(indexId);
            String name = cursor.getString(indexName);
            String path = cursor.getString(indexPath);
            String size = cursor.getString(indexBucket);
            String orientation = cursor.getString(indexOrirntation);
            //跳过size为0的图片
            if("0".equals(size)){
                continue;
            }
            //单位秒
            long dateTakenOrAdded = getDateToken(cursor, indexDateTaken, indexDateAdded, indexDateModified);
            // Rows whose file is no longer on disk are dropped.
            if(!fileExists(path)){
                continue;
            }
            ImageItem item = new ImageItem();
            item.initData(id, name, path, orientation, size, dateTakenOrAdded);
            try{
                images.add(item);
            }catch (ArrayIndexOutOfBoundsException e){
                LogManager.log(TAG, "ArrayIndexOutOfBoundsException");
            }
        } while (cursor.moveToNext());
        imagesLoaded = true;
    }

    /***
     * addImageFirst
     *
     * @param item 最新图片item
     */
    public synchronized void addImageFirst(ImageItem item) {
        // Inserts at index 0 so the newest item shows first without a re-sort. Does nothing until
        // the list has been built.
        if (imageList == null || imageList.getItems() == null) {
            return;
        }
        imageList.getItems().add(0, item);
    }

    /***
     * addVideoFirst
     *
     * @param item 最新视频item
     */
    public synchronized void addVideoFirst(ImageItem item) {
        // Same as addImageFirst, for the video list.
        if (videoList == null || videoList.getItems() == null) {
            return;
        }
        videoList.getItems().add(0, item);
    }

    /**
     * 添加视频
     */
    public final void addVideosFromCursor(Cursor cursor) {
        // Expects videoList to be set, as getVideoList does before loadVideoThumbnails reaches
        // here. A null or empty cursor returns with videosLoaded still false.
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        int indexVideoId = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
        int indexPath = cursor
                .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
        int indexName = cursor
                .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
        int indexDateTaken = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN);
        int indexDateAdded = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
        int indexDateModified = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED);
        int indexBucket = cursor
                .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
        List<ImageItem> videos = videoList.getItems();
        LogManager.Logger.d(TAG, "latestList size" + videos.size());
        do {
            String id = cursor.getString(indexVideoId);
            String path = cursor.getString(indexPath);
            String name = cursor.getString(indexName);
            long size = cursor.getLong(indexBucket);
            // Zero or negative sizes are skipped before the date and file checks.
            if (size <= 0) {
                continue;
            }
            //单位秒
            long dateTakenOrAdded = getDateToken(cursor, indexDateTaken, indexDateAdded, indexDateModified);
            if(!fileExists(path)){
                continue;
            }
            ImageItem item = new ImageItem();
            // When a thumbnail is known for this id, the item's main path is the thumbnail file
            // and the video file goes to setVideoPath; otherwise both are the video path.
            // Orientation and size strings stay empty for videos.
            if (videoThumbnails.get(id) == null) {
                item.initData(id, name, path, "", "", dateTakenOrAdded);
            } else {
                item.initData(id, name, videoThumbnails.get(id), "", "", dateTakenOrAdded);
            }
            item.setVideoPath(path);
            long videoSize = cursor.getLong(indexBucket);
            item.setVideoSize(videoSize);
            // The DURATION index is looked up on every row. It throws if the cursor lacks that
            // column, which queryVideos includes in its projection.
            int indexTime = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            int videoTime = cursor.getInt(indexTime);
            // Sizes of zero or less were already skipped, so in practice this rejects rows with a
            // zero duration.
            if (isInvalidVideo(videoSize, videoTime)) {
                continue;
            }
            item.setVideoTime(videoTime);
            item.setMediaType("video");
            try{
                videos.add(item);
            }catch (ArrayIndexOutOfBoundsException e){
                LogManager.log(TAG, "ArrayIndexOutOfBoundsException");
            }
        } while (cursor.moveToNext());
        videosLoaded = true;
    }

    /**
     * True when a file or directory exists at the path as given.
     */
    public final boolean fileExists(String path){
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns seconds. DATE_TAKEN is in milliseconds and is divided by 1000, while the fallbacks
     * DATE_ADDED and then DATE_MODIFIED are already in seconds and are used as stored. Each
     * fallback is tried only while the result is still 0, and a read error is logged and leaves it
     * at 0. Example: DATE_TAKEN 999 gives 999 / 1000 = 0, so DATE_ADDED is used.
     */
    public final long getDateToken(Cursor cursor, int dateTaken, int dateAdded, int dateModified){
        long dateTakenOrAdded = 0;
        //ms to s
        try{
            dateTakenOrAdded = cursor.getLong(dateTaken);
            dateTakenOrAdded /= 1000;
        }catch (Exception e){
            LogManager.Logger.e(TAG, "dateToken error");
        }
        if(dateTakenOrAdded == 0){
            try{
                dateTakenOrAdded = cursor.getLong(dateAdded);
            }catch (Exception e){
                LogManager.Logger.e(TAG, "dateAdded error");
            }
        }

        if(dateTakenOrAdded == 0){
            try{
                dateTakenOrAdded = cursor.getLong(dateModified);
            }catch (Exception e){
                LogManager.Logger.e(TAG, "dateModified error");
            }
        }

        return dateTakenOrAdded;
    }

    /**
     * 查询数据库本地图片
     */
    @Nullable
    public final Cursor queryImages() {
        // The caller owns the returned cursor and must close it. Null comes back when the provider
        // check fails or the query throws SecurityException.
        Cursor cursor = null;
        String[] projection = {
                MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED
        };
        if (BaseUtils.isTrustedProvider(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            try {
                // Rows come newest first by DATE_TAKEN and are limited to names that match
                // buildImageSelection.
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, buildImageSelection(),
                        null, MediaStore.Images.ImageColumns.DATE_TAKEN + " desc");
            } catch (SecurityException e) {
                LogManager.Logger.e(TAG, "buildImagesBucketList SecurityException");
            }
        }
        return cursor;
    }

    /**
     * 获取在ms的图片id
     */
    public String getImageId(String ms) {
        // ms is matched exactly against the DATA column, a file path. Returns the first matching
        // row's _ID, or an empty string when nothing matches, the provider check fails or the
        // query is refused. The cursor is closed before returning.
        Cursor myCursor = null;
        String idString = "";
        String[] selectionArgs = {ms};
        if (BaseUtils.isTrustedProvider(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            try {
                myCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.Media._ID
                        }, MediaStore.Images.Media.DATA + "=?", selectionArgs,
                        null);
            } catch (SecurityException e) {
                LogManager.Logger.e(TAG, "getImageId SecurityException");
            }
        }
        if (myCursor != null && myCursor.moveToNext()) {
            idString = myCursor.getString(0);
        }
        if (myCursor != null) {
            myCursor.close();
        }
        return idString;
    }

    /**
     * 返回本地图片图集(synchronized)
     */
    public synchronized ImageAlbum getImageList() {
        // The lazy load runs under the instance lock. A fresh ImageAlbum replaces the old one, so
        // references to the previous list no longer receive updates.
        if (!imagesLoaded) {
            imageList = new ImageAlbum();
            Cursor cursor = queryImages();
            addImagesFromCursor(cursor);
            closeCursor(cursor);
            // The query ordered by DATE_TAKEN only; this re-sorts the built list by each item's
            // getDateAdd value, newest first.
            sortList(imageList);
        }
        return imageList;
    }

    /**
     * Builds an OR of LIKE tests on DISPLAY_NAME, for example "_display_name LIKE '%.png%' OR
     * _display_name LIKE '%.jpg%' ...". With % on both sides the extension can appear anywhere in
     * the name, so "a.jpg.txt" matches. SQLite LIKE ignores ASCII case, so ".JPG" also matches.
     */
    public final String buildImageSelection() {
        String[] extensions = {"png", "jpg", "jpeg", "heif", "heic"};
        StringBuilder selection = new StringBuilder();
        for (String ext : extensions) {
            if (selection.length() > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Images.Media.DISPLAY_NAME)
                    .append(" LIKE '%.")
                    .append(ext)
                    .append("%'");
        }
        return selection.toString();
    }

    /**
     * 返回本地视频图集(synchronized)
     */
    public synchronized ImageAlbum getVideoList() {
        // loadVideoThumbnails fills the thumbnail map and then calls loadVideos, so the list is
        // populated by the time sortList runs.
        if (!videosLoaded) {
            videoList = new ImageAlbum();
            loadVideoThumbnails();
            sortList(videoList);
        }
        return videoList;
    }

    /**
     * 查询数据库本地视频
     */
    @Nullable
    public final Cursor queryVideos() {
        // Same contract as queryImages: the caller closes the cursor, and null means the provider
        // check failed or the query threw. No selection is applied, so every video row is
        // returned, newest DATE_TAKEN first.
        Cursor cursor = null;
        String[] projection = {
                MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION
        };
        try {
            if(BaseUtils.isTrustedProvider(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)){
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " desc");
            }
        } catch (SQLiteException e) {
            LogManager.Logger.e(TAG, "getVideoList SQLiteException");
        } catch (SecurityException e) {
            LogManager.Logger.e(TAG, "getVideoList SecurityException");
        }

        return cursor;
    }

    /**
     * Queries, reads the rows into videoList and closes the cursor. A null cursor passes through
     * both calls harmlessly.
     */
    public final void loadVideos() {
        Cursor cursor = queryVideos();
        addVideosFromCursor(cursor);
        closeCursor(cursor);
    }

    public final void loadVideoThumbnails() {
        Cursor cursor = null;
        // Thumbnail rows are read before the videos, so each video can swap its display path for
        // an existing thumbnail.
        String[] projection = {MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA};
        try {
            if(BaseUtils.isTrustedProvider(context, MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI)){
                cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        projection, null, null, null);
            }
        } catch (SQLiteException e) {
            LogManager.Logger.e(TAG, "getVideoThumbnails SQLiteException");
        } catch (SecurityException e) {
            LogManager.Logger.e(TAG, "getVideoThumbnails SecurityException");
        }

        // The map is cleared only when there are thumbnail rows, so an empty or failed query keeps
        // the earlier entries. The cursor starts before the first row, so the while loop visits
        // each row.
        if (cursor != null && cursor.getCount() > 0) {
            videoThumbnails.clear();
            while (cursor.moveToNext()) {
                int imageIdColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);
                int thumbNailPathColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                int imageID = cursor.getInt(imageIdColumn);
                String thumbNailPath = cursor.getString(thumbNailPathColumn);
                if (!TextUtils.isEmpty(thumbNailPath)) {
                    // Keys are the numeric VIDEO_ID turned into text, for example 42 becomes "42",
                    // which matches the string _ID read in addVideosFromCursor.
                    videoThumbnails.put(imageID + "", thumbNailPath);
                }
            }
        }
        closeCursor(cursor);
        // Videos are loaded even when the thumbnail query failed; their items then use their own
        // paths.
        loadVideos();
    }

    /**
     * A null album is ignored.
     */
    public final void sortList(ImageAlbum list) {
        if (list == null) {
            return;
        }
        sortByDate(list.getItems());
    }

    /**
     * 按时间倒序排序
     */
    public final void sortByDate(List<ImageItem> list) {
        if (BaseUtils.isListEmpty(list)) {
            return;
        }
        Collections.sort(list, new MyComparator());
    }

    /**
     * MyComparator
     */
    public static class MyComparator implements Comparator<ImageItem>, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Private, so only code inside AlbumHelper, namely sortByDate, creates instances.
         */
        private MyComparator() {
        }

        /**
         * Orders by getDateAdd, descending. It returns 1 when the second item is newer, so with
         * times 100 and 200 the 200 item sorts first. A null item counts as time 0 and so sorts
         * after items with positive times.
         */
        @Override
        public int compare(ImageItem file, ImageItem newFile) {
            long firstTime = 0L;
            if (null != file) {
                firstTime = file.getDateAdd();
            }
            long secondTime = 0L;
            if (null != newFile) {
                secondTime = newFile.getDateAdd();
            }

            if (secondTime > firstTime) {
                return 1;
            } else if (secondTime < firstTime) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Lists are cleared in place, so anyone holding a returned ImageAlbum sees it empty.
        // Dropping instance makes the next getInstance build a new helper.
        imagesLoaded = false;
        videosLoaded = false;
        if(imageList != null){
            imageList.getItems().clear();
        }
        if(videoList != null){
            videoList.getItems().clear();
        }

        if(videoThumbnails != null){
            videoThumbnails.clear();
        }

        instance = null;
    }

    /**
     * Accepts null, since the query methods return null on failure.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(int path) {
        // The int is passed to the provider as the video id.
        return MediaStore.Video.Thumbnails.getThumbnail(contentResolver, path, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap createVideoThumbnail(String path) {
        // Decodes a frame directly from the video file at path, at the mini thumbnail size.
        // ThumbnailUtils returns null when no frame can be produced.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * True when either value is exactly zero.
     */
    public final boolean isInvalidVideo(long videoSize, int videoTime){
        return videoTime == 0 || videoSize == 0;
    }

}
