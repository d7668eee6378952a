/*
 * Reads the device's MediaStore image and video tables and groups the entries whose files still
 * exist into ImageAlbum objects keyed by bucket id, plus one aggregate album under the key
 * "album_id". getAlbumList drives a full reload: loadImages fills the bucket albums and the
 * aggregate, then chains to loadVideoThumbnails, which fills the video-id-to-thumbnail map before
 * calling loadVideoAlbums so that each video item can take its thumbnail path. getImagesByBucket
 * builds a separate list for one bucket from fresh image and video queries through loadVideoItems,
 * except that the aggregate's list is handed back directly once a reload has stored it. A volatile
 * cancel flag, checked between cursor rows, lets another thread stop these loops early, and the
 * maps and lists are instance state reused across calls.
 */
package com.jallevio.client.localAlbum.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Thumbnails;

import com.jallevio.client.localAlbum.entities.ImageAlbum;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.manager.AlbumManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;
import unnamed.CommonUtils2;
import unnamed.Logger2;

public class AlbumHelper {

    /**
     * Volatile so the double-checked test in getInstance sees a fully built instance without
     * taking the lock.
     */
    private static volatile AlbumHelper instance;
    private ContentResolver contentResolver;
    /**
     * Written by setCancelled, possibly from another thread, and read by the cursor loops between
     * rows; volatile makes the write visible to the loading thread.
     */
    private volatile boolean cancelled;
    /**
     * Aggregate album with bucket id "album_id"; loadImages replaces it on each reload and
     * loadVideoAlbums adds to its count and list, so it is null until the first reload.
     */
    private ImageAlbum allImages;
    /**
     * Set true when a load query returns at least one row and never reset, so after that only
     * forceLoad or an empty albumList triggers a reload.
     */
    private boolean loaded = false;
    /**
     * Bucket id to album; cleared at the start of each reload and, once getAlbumList finishes,
     * also holding allImages under "album_id".
     */
    private HashMap<String, ImageAlbum> bucketAlbums = new HashMap();
    /**
     * Video id as a decimal string to thumbnail file path, filled by loadVideoThumbnails; a video
     * with no entry uses its own file path as its display path.
     */
    private Map<String, String> videoThumbnails = new HashMap();
    /**
     * Returned by reference from getAlbumList and refilled in place on reload, so a caller holding
     * it sees a later reload's contents.
     */
    private List<ImageAlbum> albumList = new ArrayList();
    
    /**
     * Keeps only the application context's resolver, so the singleton does not hold on to the
     * caller's context; only the first caller's context is ever used.
     */
    private AlbumHelper(Context context) {
        contentResolver =
            context.getApplicationContext().getContentResolver();
    }

    /**
     * Double-checked lazy creation; the lock is taken on AlbumManager.class, so it also contends
     * with any other code locking that class.
     */
    public static AlbumHelper getInstance(Context context) {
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
     * Appends the videos of one bucket, or all videos when bucketId is empty or "album_id", to
     * imageItems, then sorts the whole list and returns it. Each video found also bumps the count
     * of its bucketAlbums entry, creating the entry if missing, so repeated calls keep raising
     * those counts.
     */
    private List<ImageItem> loadVideoItems(String bucketId,
        List<ImageItem> imageItems) {
        Cursor cursor = null;
        String[] projection = new String[] { Video.Media._ID, Video.Media.BUCKET_ID,
            Video.Media.DISPLAY_NAME, Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DATA,
            Video.Media.DATE_MODIFIED, Video.Media.SIZE, Video.Media.DURATION };

        // "album_id" is the aggregate album's id, not a MediaStore bucket, so it means no bucket
        // filter.
        boolean acceptAll =
            CommonUtils2.isEmpty(bucketId) || "album_id".equals(bucketId);

        String selection = acceptAll ? null : "bucket_id=?";
        // The id goes in as a bind argument rather than into the SQL text.
        String[] selectionArgs = acceptAll ? null : new String[] { bucketId };
        try {
            cursor = contentResolver.query(Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, Video.Media.DATE_ADDED + " desc");

            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow(Video.Media._ID);
                int dataIndex = cursor.getColumnIndexOrThrow(Video.Media.DATA);
                int titleIndex =
                    cursor.getColumnIndexOrThrow(Video.Media.DISPLAY_NAME);
                int bucketIdIndex =
                    cursor.getColumnIndexOrThrow(Video.Media.BUCKET_ID);
                int modifiedTimeIndex =
                    cursor.getColumnIndexOrThrow(Video.Media.DATE_MODIFIED);
                do {
                    String id = cursor.getString(idIndex);
                    String path = cursor.getString(dataIndex);
                    String name = cursor.getString(titleIndex);
                    String bucket = cursor.getString(bucketIdIndex);
                    String modifyTime = cursor.getString(modifiedTimeIndex);
                    // Rows whose file is gone from storage are skipped, though the cursor still
                    // advances past them.
                    if (fileExists(path)) {
                        ImageAlbum alItem = bucketAlbums.get(bucket);
                        if (alItem == null) {
                            alItem = new ImageAlbum();
                            bucketAlbums.put(bucket, alItem);
                            alItem.setBucketId(bucket);
                            alItem.setBucketName(cursor.getString(cursor
                                .getColumnIndexOrThrow(Video.Media.BUCKET_DISPLAY_NAME)));
                            // For a bucket first created here, the date comes from its first row
                            // seen, which under the DATE_ADDED descending order is its most
                            // recently added video.
                            alItem.setDateUpdate(modifyTime);
                        }
                        alItem.countPlus();
                        ImageItem imageItem = new ImageItem();
                        // Prefers the stored thumbnail path as the item's display path; the video
                        // file itself is kept through setVideoPath either way.
                        if (videoThumbnails.get(id) == null) {
                            imageItem.initData(id, name, path, "", "",
                                modifyTime);
                        }
                        else {
                            imageItem.initData(id, name, videoThumbnails.get(id), "", "",
                                modifyTime);
                        }
                        imageItem.setVideoPath(path);
                        int sizeIndex =
                            cursor.getColumnIndexOrThrow(Video.Media.SIZE);
                        imageItem.setVideoSize(cursor.getLong(sizeIndex));
                        int durationIndex =
                            cursor.getColumnIndexOrThrow(Video.Media.DURATION);
                        imageItem.setVideoTime(cursor.getInt(durationIndex));
                        imageItem.setMediaType("video");

                        try {
                            imageItems.add(imageItem);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogManager.logError("AlbumHelper",
                                "ArrayIndexOutOfBoundsException");
                        }
                    }
                    // The cursor is advanced before the flag is read, so a cancel takes effect
                    // after the current row; both ending and cancelling fall through to set
                    // loaded.
                    if (!cursor.moveToNext() || cancelled) {
                        break;
                    }
                } while (true);
                loaded = true;
            }

        } catch (RuntimeException e) {
            LogManager.logError("AlbumHelper", e.getMessage());
        } catch (Exception e) {
            LogManager.logError("AlbumHelper", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even when the query threw, so the caller's list, including any header, is still
        // sorted and returned.
        sortImageItems(imageItems);
        return imageItems;
    }

    /**
     * Rebuilds allImages and the per-bucket image albums from png, jpg and jpeg rows whose file
     * exists, then starts the thumbnail and video stages. It must run after bucketAlbums is
     * cleared and before loadVideoAlbums, which dereferences allImages.
     */
    private void loadImages() {
        allImages = new ImageAlbum();
        allImages.setBucketId("album_id");

        String[] projection = new String[] { Media._ID, ImageColumns.BUCKET_ID,
            ImageColumns.DATA, Media.DISPLAY_NAME, Media.SIZE,
            ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.ORIENTATION,
            Media.DATE_ADDED };

        // LIKE '%.png%' matches the extension anywhere in the display name, so "a.png.bak" passes
        // too, and SQLite's LIKE ignores ASCII case, so "A.PNG" passes.
        String selection = Media.DISPLAY_NAME + " LIKE '%.png%' OR "
            + Media.DISPLAY_NAME + " LIKE '%.jpg%' OR " + Media.DISPLAY_NAME
            + " LIKE '%.jpeg%'";
        // This query has no try block, so an exception from it propagates out to getAlbumList.
        Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
            projection, selection, null, Media.DATE_ADDED + " desc");
        if (cursor != null && cursor.moveToFirst()) {

            int idIndex = cursor.getColumnIndexOrThrow(Media._ID);
            int dataIndex =
                cursor.getColumnIndexOrThrow(ImageColumns.DATA);
            int titleIndex =
                cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
            int imageSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
            int bucketIdIndex =
                cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_ID);
            int rotationIndex =
                cursor.getColumnIndexOrThrow(ImageColumns.ORIENTATION);
            int dateAddedIndex =
                cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
            int countTmp = cursor.getCount();
            Logger2.logger.info("AlbumHelper", "count:" + countTmp);
            // The aggregate count starts at the raw row count, including rows later skipped
            // because their file is missing.
            allImages.setCount(countTmp);
            List<ImageItem> latestList = allImages.getImageList();
            Logger2.logger.info("AlbumHelper", "latestList  size" + latestList.size());
            do {
                Logger2.logger.info("AlbumHelper", "photo");
                String id = cursor.getString(idIndex);
                String name = cursor.getString(titleIndex);
                String path = cursor.getString(dataIndex);
                String imageSize = cursor.getString(imageSizeIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                String degree = cursor.getString(rotationIndex);
                String dateAdded = cursor.getString(dateAddedIndex);
                if (fileExists(path) && bucketAlbums != null) {
                    ImageAlbum alItem = bucketAlbums.get(bucketId);
                    if (alItem == null) {
                        alItem = new ImageAlbum();
                        bucketAlbums.put(bucketId, alItem);
                        alItem.setBucketId(bucketId);
                        alItem.setBucketName(cursor.getString(cursor
                            .getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME)));
                        // A bucket's date is set from its first existing image, the newest added;
                        // videos found later for the same bucket leave it unchanged.
                        alItem.setDateUpdate(dateAdded);
                    }
                    alItem.countPlus();
                    List<ImageItem> list = alItem.getImageList();
                    ImageItem imageItem = new ImageItem();
                    imageItem.initData(id, name, path, degree, imageSize,
                        dateAdded);
                    try {
                        list.add(imageItem);
                        // Each kept image goes both into its bucket album and into the aggregate's
                        // list.
                        latestList.add(imageItem);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogManager.logError("AlbumHelper",
                            "ArrayIndexOutOfBoundsException");
                    }
                }
                // Here the flag is tested before advancing, so a cancel stops without moving the
                // cursor.
                if (cancelled || !cursor.moveToNext()) {
                    break;
                }
            } while (true);
            loaded = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        // Called with "" so all thumbnails and then all videos load, whether or not any image row
        // was found.
        loadVideoThumbnails("");
    }

    /**
     * Null-tolerant wrapper that sorts an album's image list in place, newest date first.
     */
    private void sortAlbumImages(ImageAlbum ial) {
        if (ial == null) {
            return;
        }
        List<ImageItem> list = ial.getImageList();
        sortImageItems(list);
    }

    /**
     * Returns early when CommonUtils2.isEmpty reports the list empty; otherwise sorts in place
     * with MyComparator.
     */
    private void sortImageItems(List<ImageItem> list) {
        if (CommonUtils2.isEmpty(list)) {
            return;
        }
        Collections.sort(list, new MyComparator());
    }

    /**
     * Adds each video row whose file exists to its bucket album and to the aggregate, using paths
     * from videoThumbnails, so loadVideoThumbnails must have filled that map first.
     */
    private void loadVideoAlbums(String bucketId) {
        Cursor cursor = null;
        String selection = null;
        String[] projection = new String[] { Video.Media._ID, Video.Media.BUCKET_ID,
            Video.Media.DISPLAY_NAME, Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DATA,
            Video.Media.DATE_MODIFIED, Video.Media.SIZE, Video.Media.DURATION };

        boolean acceptAll =
            CommonUtils2.isEmpty(bucketId) || "album_id".equals(bucketId);

        // The bucket id is concatenated into the SQL here; the only caller passes "", so selection
        // stays null.
        selection = acceptAll ? null : "bucket_id=" + bucketId;
        try {
            // A SQLiteException leaves cursor null, and the method then changes nothing.
            cursor = contentResolver.query(Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, null, Video.Media.DATE_ADDED + " desc");
        } catch (SQLiteException e) {
            // ignore
        }

        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndexOrThrow(Video.Media._ID);
            int dataIndex = cursor.getColumnIndexOrThrow(Video.Media.DATA);
            int titleIndex =
                cursor.getColumnIndexOrThrow(Video.Media.DISPLAY_NAME);
            int bucketIdIndex =
                cursor.getColumnIndexOrThrow(Video.Media.BUCKET_ID);
            int modifiedTimeIndex =
                cursor.getColumnIndexOrThrow(Video.Media.DATE_MODIFIED);
            int sizeIndex = cursor.getColumnIndexOrThrow(Video.Media.SIZE);
            int countTmp = cursor.getCount();
            Logger2.logger.info("AlbumHelper", "video count" + countTmp);
            // Adds one to the aggregate count per video row before any file-existence check, the
            // same way loadImages counts image rows.
            for (int i = 0; i < countTmp; i++) {
                allImages.countPlus();
            }
            List<ImageItem> latestList = allImages.getImageList();
            Logger2.logger.info("AlbumHelper", "latestList size" + latestList.size());
            do {
                Logger2.logger.info("AlbumHelper", "video");

                String id = cursor.getString(idIndex);
                String path = cursor.getString(dataIndex);
                String name = cursor.getString(titleIndex);
                String bucket = cursor.getString(bucketIdIndex);
                String modifyTime = cursor.getString(modifiedTimeIndex);
                if (fileExists(path) && bucketAlbums != null) {
                    ImageAlbum alItem = bucketAlbums.get(bucket);

                    if (alItem == null) {
                        alItem = new ImageAlbum();

                        bucketAlbums.put(bucket, alItem);
                        alItem.setBucketId(bucket);
                        alItem.setBucketName(cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.BUCKET_DISPLAY_NAME)));
                        alItem.setDateUpdate(modifyTime);
                    }
                    alItem.countPlus();
                    List<ImageItem> list = alItem.getImageList();
                    ImageItem imageItem = new ImageItem();
                    if (videoThumbnails.get(id) == null) {
                        imageItem.initData(id, name, path, "", "", modifyTime);
                    }
                    else {
                        imageItem.initData(id, name, videoThumbnails.get(id), "", "",
                            modifyTime);
                    }
                    imageItem.setVideoPath(path);
                    imageItem.setVideoSize(cursor.getLong(sizeIndex));
                    int durationIndex =
                        cursor.getColumnIndexOrThrow(Video.Media.DURATION);
                    imageItem.setVideoTime(cursor.getInt(durationIndex));
                    imageItem.setMediaType("video");
                    try {
                        list.add(imageItem);
                        latestList.add(imageItem);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogManager.logError("AlbumHelper",
                            "ArrayIndexOutOfBoundsException");
                    }

                }
                if (!cursor.moveToNext() || cancelled) {
                    break;
                }
            } while (true);

            loaded = true;
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Fills videoThumbnails from the thumbnail table, then chains to loadVideoAlbums with the same
     * bucket id, so thumbnail paths are known before video items are built.
     */
    private void loadVideoThumbnails(String bucketId) {
        Cursor cursor = null;
        String selection = null;
        String[] projection = new String[] {
            Thumbnails._ID, Video.Thumbnails.VIDEO_ID, Thumbnails.DATA };

        boolean acceptAll =
            CommonUtils2.isEmpty(bucketId) || "album_id".equals(bucketId);

        selection = acceptAll ? null : "bucket_id=" + bucketId;

        try {
            cursor = contentResolver.query(Video.Thumbnails.EXTERNAL_CONTENT_URI,
                projection, selection, null, null);
        } catch (SQLiteException e) {
            // ignore
        }
        // The old map is cleared only when new rows arrive, so an empty or failed query keeps
        // earlier entries.
        if (cursor != null && cursor.getCount() > 0) {
            videoThumbnails.clear();
            while (cursor.moveToNext()) {
                if (cancelled) {
                    break;
                }
                int idColumn =
                    cursor.getColumnIndex(Video.Thumbnails.VIDEO_ID);
                int dataColumn = cursor.getColumnIndex(Thumbnails.DATA);
                int videoId = cursor.getInt(idColumn);
                String thumbPath = cursor.getString(dataColumn);
                // Keyed by the id as a decimal string to match the _ID strings read from the video
                // table, e.g. id 42 becomes "42".
                videoThumbnails.put(videoId + "", thumbPath);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        this.loadVideoAlbums(bucketId);
    }

    /**
     * Lets the loaders drop MediaStore rows whose file no longer exists on disk.
     */
    private boolean fileExists(String filePath) {
        File file = new File(filePath);
        boolean exist = file.exists();
        return exist;
    }

    /**
     * Asks MediaStore for the stored mini thumbnail of a video id; the result can be null when
     * none is available.
     */
    public Bitmap getVideoThumbnail(int id) {
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
            contentResolver, id, Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * Returns a header item, then the bucket's existing png, jpg and jpeg images, then its videos,
     * sorted together newest date first. For "album_id" after a reload it returns the aggregate
     * album's list instead, with no header and no fresh query.
     */
    public List<ImageItem> getImagesByBucket(String bucketId) {
        if ("album_id".equals(bucketId) && bucketAlbums != null && bucketAlbums.containsKey(bucketId)) {
            return bucketAlbums.get(bucketId).getImageList();
        }
        Cursor cursor = null;
        List<ImageItem> dataList = new ArrayList();

        // add photo header.
        ImageItem header = new ImageItem();
        // The header's date is the string "9223372036854775807"; under the descending string
        // comparison it sorts ahead of dates starting with a lower digit, such as ten-digit second
        // timestamps beginning with 1, so it stays first.
        header.setDateAdd(String.valueOf(Long.MAX_VALUE));
        dataList.add(0, header);

        String[] projection = new String[] { Media._ID, Media.DATA,
            Media.DISPLAY_NAME, Media.SIZE, ImageColumns.ORIENTATION,
            Media.DATE_ADDED };
        String selection = null;
        try {
            if ("album_id".equals(bucketId)) {
                selection = Media.DISPLAY_NAME + " LIKE '%.png%' OR "
                    + Media.DISPLAY_NAME + " LIKE '%.jpg%' OR "
                    + Media.DISPLAY_NAME + " LIKE '%.jpeg%'";
                cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                    projection, selection, null, Media.DATE_ADDED + " desc");
            }
            else {
                // The parentheses make the bucket filter apply to all three name patterns; without
                // them the jpg and jpeg patterns would match rows from any bucket.
                selection = "bucket_id=?"
                    + " AND (" + Media.DISPLAY_NAME + " LIKE '%.png%' OR "
                    + Media.DISPLAY_NAME + " LIKE '%.jpg%' OR "
                    + Media.DISPLAY_NAME + " LIKE '%.jpeg%')";
                cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                    projection, selection, new String[] { bucketId }, Media.DATE_ADDED + " desc");
            }
        } catch (SQLiteException e) {
            // ignore
        }
        // With no cursor, from an empty result or a SQLiteException, the list keeps only the
        // header before the videos are added.
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndexOrThrow(Media._ID);
            int dataIndex = cursor.getColumnIndexOrThrow(Media.DATA);
            int titleIndex =
                cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
            int imageSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
            int rotationIndex =
                cursor.getColumnIndexOrThrow(ImageColumns.ORIENTATION);
            int addDateIndex =
                cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
            do {
                String id = cursor.getString(idIndex);
                String name = cursor.getString(titleIndex);
                String path = cursor.getString(dataIndex);
                String imageSize = cursor.getString(imageSizeIndex);
                String degree = cursor.getString(rotationIndex);
                String dateAdded = cursor.getString(addDateIndex);
                if (fileExists(path)) {
                    ImageItem img = new ImageItem();
                    img.initData(id, name, path, degree, imageSize, dateAdded);
                    dataList.add(img);
                }
                if (!cursor.moveToNext() || cancelled) {
                    break;
                }
            } while (true);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Videos join the same list and the combined list is sorted, so images and videos
        // interleave by date; images carry date added and videos date modified.
        return loadVideoItems(bucketId, dataList);
    }

    /**
     * Loops check the flag between rows; getAlbumList sets it back to false when a reload starts,
     * so a cancel only affects a load already running.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        Logger2.logger.info("AlbumHelper", "" + this.cancelled);
    }

    /**
     * Looks up the MediaStore _ID of the image at an exact DATA path; returns "" when no row
     * matches and the first row's id when several do.
     */
    public String getImageIdByPath(String imagePath) {
        String imgId = "";
        Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
            new String[] { Media._ID }, Media.DATA + "=?",
            new String[] { imagePath }, null);
        if (cursor != null && cursor.moveToNext()) {
            imgId = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return imgId;
    }

    /**
     * Reloads when forced, when no load has yet produced rows, or when the cached list is empty;
     * otherwise returns the cached list. After a reload the list holds the aggregate album first,
     * then the bucket albums.
     */
    public List<ImageAlbum> getAlbumList(boolean forceLoad) {
        Logger2.logger.info("AlbumHelper", "start");
        if (forceLoad || !loaded || albumList.isEmpty()) {
            cancelled = false;
            Logger2.logger.info("AlbumHelper", "refresh");
            bucketAlbums.clear();

            // Fills bucketAlbums and allImages, then thumbnails and videos, all on the calling
            // thread.
            loadImages();
            albumList.clear();

            // Copy the albums out of the map so they can be sorted by update date
            for (Map.Entry<String, ImageAlbum> item : bucketAlbums.entrySet()) {
                ImageAlbum ia = item.getValue();
                albumList.add(ia);
            }
            
            // ImageAlbumDownCompare sorts by ascending date strings, so an album dated
            // "1600000000" comes before one dated "1700000000".
            Collections.sort(albumList, new ImageAlbumDownCompare());
            Logger2.logger.info("AlbumHelper", "" + cancelled);
            // A cancelled load skips sorting the aggregate, leaving it in query order: images,
            // then videos.
            if (!cancelled) {
                sortAlbumImages(allImages);
            }

            // The aggregate is stored only after the bucket albums are copied out, so it is not
            // sorted with them; getImagesByBucket relies on this entry for its shortcut.
            bucketAlbums.put("album_id", allImages);
            albumList.add(0, allImages);

        }
        return albumList;
    }

    /**
     * Decodes a mini-kind frame from the video file at the given path; ThumbnailUtils returns null
     * when it cannot.
     */
    public Bitmap createVideoThumbnail(String vp) {
        return ThumbnailUtils.createVideoThumbnail(vp,
            Thumbnails.MINI_KIND);
    }

    /**
     * Orders items newest first by comparing dateAdd strings in reverse; a null item or date
     * counts as "" and sorts last. Comparison is by characters, so "1700000000" precedes
     * "1600000000", but "9" would precede "10".
     */
    static class MyComparator implements Serializable, Comparator<ImageItem> {
        private static final long serialVersionUID = 1L;

        private MyComparator() {}
        
        @Override
        public int compare(ImageItem lhs, ImageItem rhs) {
            String lmt = "";
            String rmt = "";
            if (lhs != null && lhs.getDateAdd() != null) {
                lmt = lhs.getDateAdd();
            }
            if (rhs != null && rhs.getDateAdd() != null) {
                rmt = rhs.getDateAdd();
            }
            return rmt.compareTo(lmt);
        }
    }

    /**
     * Orders albums by dateUpdate strings ascending; a null album or null date counts as "" and
     * comes first.
     */
    static class ImageAlbumDownCompare implements Serializable, Comparator<ImageAlbum> {
        private static final long serialVersionUID = 1L;

        private ImageAlbumDownCompare() {}

        @Override
        public int compare(ImageAlbum lhs, ImageAlbum rhs) {
            String lid = lhs == null ? ""
                : lhs.getDateUpdate();
            String rid = rhs == null ? ""
                : rhs.getDateUpdate();
            lid = lid == null ? "" : lid;
            rid = rid == null ? "" : rid;
            return lid.compareTo(rid);
        }
    }
}
