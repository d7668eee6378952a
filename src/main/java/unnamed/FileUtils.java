/*
 * Saves images into the shared gallery, turns content and document URIs back into file-system
 * paths, screens chosen URIs and paths before use, and deletes or measures files and folders.
 * Image saving branches on Android Q: on Q and newer it inserts a pending MediaStore row, streams
 * bytes into it and then clears the pending flag; below Q it writes into the public Pictures
 * folder under a package-named subfolder and then requests a media scan. The MediaStore savers and
 * isUnsafeUri both resolve a URI to a path through the same resolver methods, which query the DATA
 * column only for providers that BaseUtils.isTrustedProvider accepts. Deletion is gated by
 * isDeletablePath, and deleteDir, logDeleteDirResult and deleteFileOrDir call one another to
 * remove a tree with children first.
 */
package unnamed;

import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * FileUtils
 *
 */
public class FileUtils {
    
    /**
     * Maps an uppercase hex string of leading file bytes to a file extension; it is filled once in
     * the static block below. Because it is a HashMap, a key put twice keeps only the later
     * extension.
     */
    public static final HashMap<String, String> SIGNATURE_EXTENSIONS = new HashMap<>();
    
    /**
     * Substrings that make a path count as traversal, in both literal and percent-encoded forms;
     * containsPathTraversal rejects a path when any one of them matches, so even a harmless "./"
     * inside a name blocks deletion.
     */
    public static final String[] PATH_TRAVERSAL_PATTERNS = {"\\..", "/..", "..\\", "../", "./", ".\\.\\", 
            "%00", "..%2F", "..%5C", ".%2F", ".\\."};
    
    static {
        // Two of these keys are put twice, and each second put replaces the extension stored by
        // the first.
        SIGNATURE_EXTENSIONS.put("FFD8FF", "jpg");
        SIGNATURE_EXTENSIONS.put("89504E47", "png");
        SIGNATURE_EXTENSIONS.put("47494638", "gif");
        SIGNATURE_EXTENSIONS.put("49492A00", "tif");
        SIGNATURE_EXTENSIONS.put("424D", "bmp");
        SIGNATURE_EXTENSIONS.put("41433130", "dwg");
        SIGNATURE_EXTENSIONS.put("38425053", "psd");
        SIGNATURE_EXTENSIONS.put("7B5C727466", "rtf");
        SIGNATURE_EXTENSIONS.put("3C3F786D6C", "xml");
        SIGNATURE_EXTENSIONS.put("68746D6C3E", "html");
        SIGNATURE_EXTENSIONS.put("44656C69766572792D646174653A", "eml");
        SIGNATURE_EXTENSIONS.put("D0CF11E0", "doc");
        SIGNATURE_EXTENSIONS.put("D0CF11E0", "xls");
        SIGNATURE_EXTENSIONS.put("5374616E64617264204A", "mdb");
        SIGNATURE_EXTENSIONS.put("252150532D41646F6265", "ps");
        SIGNATURE_EXTENSIONS.put("255044462D312E", "pdf");
        SIGNATURE_EXTENSIONS.put("504B0304", "docx");
        SIGNATURE_EXTENSIONS.put("504B0304", "xlsx");
        SIGNATURE_EXTENSIONS.put("52617221", "rar");
        SIGNATURE_EXTENSIONS.put("57415645", "wav");
        SIGNATURE_EXTENSIONS.put("41564920", "avi");
        SIGNATURE_EXTENSIONS.put("2E524D46", "rm");
        SIGNATURE_EXTENSIONS.put("000001BA", "mpg");
        SIGNATURE_EXTENSIONS.put("000001B3", "mpg");
        SIGNATURE_EXTENSIONS.put("6D6F6F76", "mov");
        SIGNATURE_EXTENSIONS.put("3026B2758E66CF11", "asf");
        SIGNATURE_EXTENSIONS.put("4D546864", "mid");
        SIGNATURE_EXTENSIONS.put("1F8B08", "gz");
        SIGNATURE_EXTENSIONS.put("504B03041420", "apk");
    }
    
    /**
     * callback while file save over
     */
    public interface ResultCallback {
        /**
         * Receives the saved path, or an empty string or null when saving failed, always on the
         * main thread when called from saveBitmapWithCallback.
         */
        void onResult(String filePath);
    }
    
    /**
     * check if uri is illegal
     *
     * @param context Context
     * @param uri     Uri
     * @return boolean
     */
    public static boolean isUnsafeUri(Context context, Uri uri) {
        // A missing URI is treated as unsafe rather than allowed.
        if (uri == null) {
            return true;
        }

        // A URI whose path cannot be resolved leaves filePath null, and isPrivateDataPath then
        // reports it as unsafe.
        String filePath = getRealPathFromUri(context, uri);
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // Canonicalizing collapses ".." segments and symbolic links so that the prefix
                // checks below see the real location; if that fails, the URI is rejected.
                filePath = new File(filePath).getCanonicalPath();
            } catch (IOException e) {
                return true;
            }
        }
        return isPrivateDataPath(filePath) || isInAppStorage(context, filePath);
    }
    
    public static boolean isInAppStorage(Context context, String filePath) {
        // A null context or an empty path counts as in app storage, so callers such as isUnsafeUri
        // reject it.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return true;
        }
        String appFilesPath = getExternalFilesPath(context, null);
        // Strips "<package>/files" from the external files dir to get the shared parent, e.g.
        // "/storage/emulated/0/Android/data/a.b/files" becomes
        // "/storage/emulated/0/Android/data/", so a path under any app's data folder matches; an
        // empty appFilesPath stays empty, and every path starts with "".
        String privateRoot = TextUtils.isEmpty(appFilesPath) ? appFilesPath
            : appFilesPath.replace(context.getPackageName() + "/files", "");
        return filePath.startsWith(privateRoot);
    }

    /**
     * save Bitmap to gallery
     *
     * @param context Context
     * @param bitmap  Bitmap
     * @param fileName String
     * @return String
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        // Each guard returns an empty string, which callers treat as failure.
        if (context == null) {
            LogManager.logWarn("FileUtils", "saveBitmapToGallery context is null!!");
            return "";
        }
        if (bitmap == null) {
            LogManager.logWarn("FileUtils", "saveBitmapToGallery bitmap is null!!");
            return "";
        }
        if (TextUtils.isEmpty(fileName)) {
            LogManager.logWarn("FileUtils", "saveBitmapToGallery fileName is empty!!");
            return "";
        }

        // Q and newer go through MediaStore with scoped storage; older versions write directly
        // into the public Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveBitmapViaMediaStore(context, bitmap, fileName);
        }
        return saveBitmapBelowQ(context, bitmap, fileName);
    }

    /**
     * save bitmap and show toast
     *
     * @param context Context
     * @param bitmap Bitmap
     * @param fileName String
     * @param isShowToast boolean
     * @param callback ResultCallback
     */
    public static void saveBitmapWithCallback(final Context context,
        final Bitmap bitmap, final String fileName, final boolean isShowToast,
        final ResultCallback callback) {
        // Non-Activity contexts return at once and the callback is never invoked.
        if (!(context instanceof Activity)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the write goes to public storage, so the save stops here unless the
            // permission check returns true; the callback is not invoked in that case.
            boolean hasPermission = PermissionUtils.checkAndRequestPermission((Activity) context,
                "android.permission.WRITE_EXTERNAL_STORAGE", 0);
            if (!hasPermission) {
                return;
            }
        }
        // Compression and I/O run on a pool thread, and the toast and callback are posted back to
        // the main thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                final String result = saveBitmap(context, bitmap, fileName);
                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowToast) {
                            String toastText;
                            // Both an empty string and a null path from the MediaStore branch
                            // count as failure.
                            if (!TextUtils.isEmpty(result)) {
                                toastText = context.getString(R.string.save_success);
                            } else {
                                toastText = context.getString(R.string.share_save_fail);
                            }
                            ToastUtils.getInstance().showToast(context, toastText);
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    public static String saveBitmapBelowQ(Context context, Bitmap bitmap, String fileName) {
        // Returns null only when the package folder under Pictures cannot be created.
        File destFile = getPicturesFile(context, fileName);
        if (destFile == null) {
            LogManager.logWarn("FileUtils", "saveBitmapToGalleryBelowQ destFile is null");
            return "";
        }
        // FileOutputStream truncates an existing file of the same name, so saving twice with one
        // fileName overwrites the earlier image.
        try (OutputStream outputStream = new FileOutputStream(destFile)) {
            // JPEG at quality 90 regardless of the fileName's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveBitmapToGalleryBelowQ IOException");
            return "";
        }
        // The scan runs only after the stream is closed by try-with-resources, so the indexed file
        // is complete.
        BaseUtils.scanMediaFile(context, destFile);
        try {
            return destFile.getCanonicalPath();
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveBitmapToGalleryBelowQ IOException");
        }
        return "";
    }

    public static String saveBitmapViaMediaStore(Context context, Bitmap bitmap, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildImageContentValues(context, fileName);
        // The row is created with IS_PENDING set to 1 by buildImageContentValues, so the image
        // stays hidden from other apps until the flag is cleared below.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            LogManager.logWarn("FileUtils", "saveBitmapToGallery imageUri is null");
            return "";
        }
        try (OutputStream os = resolver.openOutputStream(imageUri)) {
            if (os == null) {
                LogManager.logWarn("FileUtils", "saveBitmapToGallery os is null");
                return "";
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            // Values are cleared so that the update changes only IS_PENDING and does not resend
            // the name, type and path.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, values, null, null);
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveBitmapToGallery IOException");
            // Removing the inserted row on failure avoids leaving a pending entry with partial or
            // no data.
            resolver.delete(imageUri, null, null);
            return "";
        } catch (Exception e) {
            LogManager.logError("FileUtils", "saveBitmapToGallery Exception");
            resolver.delete(imageUri, null, null);
            return "";
        }
        // The path is read back from the DATA column and may be null if the provider is not
        // accepted or the column is empty, even though the image was saved.
        return getPathFromUri(context, imageUri);
    }

    /**
     * save image file to gallery
     *
     * @param context Context
     * @param imageFile File
     * @param fileName String
     * @return String
     */
    public static String saveImageFileToGallery(Context context, File imageFile, String fileName) {
        if (context == null) {
            return "";
        }
        // A missing source file is rejected before any destination row or file is created.
        if (imageFile == null || !imageFile.exists()) {
            return "";
        }
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return copyFileToMediaStore(context, imageFile, fileName);
        }
        return copyFileToPictures(context, imageFile, fileName);
    }

    public static String copyFileToPictures(Context context, File imageFile, String fileName) {
        File destFile = getPicturesFile(context, fileName);
        if (destFile == null) {
            return "";
        }

        // Streams in 8 KB chunks so that large images are never held whole in memory; both streams
        // close even when a read or write fails.
        try (InputStream is = new FileInputStream(imageFile);
            OutputStream os = new FileOutputStream(destFile)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveImgFileToGalleryBelowQ IOException");
            return "";
        }
        BaseUtils.scanMediaFile(context, destFile);
        try {
            return destFile.getCanonicalPath();
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveImgFileToGalleryBelowQ IOException");
        }
        return "";
    }

    public static String copyFileToMediaStore(Context context, File imageFile, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildImageContentValues(context, fileName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the header, filling outMimeType without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        // When the header cannot be decoded, the default "image/jpeg" from buildImageContentValues
        // stays in place.
        if (options.outMimeType != null) {
            values.put(MediaStore.Images.Media.MIME_TYPE, options.outMimeType);
        }
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            return "";
        }

        try (InputStream fis = new FileInputStream(imageFile);
            OutputStream os = resolver.openOutputStream(imageUri)) {
            if (os == null) {
                return "";
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
            // As in saveBitmapViaMediaStore, values are cleared so that the update sends only the
            // IS_PENDING flag.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, values, null, null);
        } catch (IOException e) {
            LogManager.logError("FileUtils", "saveToPhotoAlbum IOException");
            resolver.delete(imageUri, null, null);
            return "";
        } catch (Exception e) {
            LogManager.logError("FileUtils", "saveToPhotoAlbum Exception");
            resolver.delete(imageUri, null, null);
            return "";
        }
        return getPathFromUri(context, imageUri);
    }

    /**
     * get file in the app's Pictures folder
     *
     * @param context Context
     * @param fileName String
     * @return File
     */
    public static File getPicturesFile(Context context, String fileName) {
        // Target is <public Pictures>/<package name>/<fileName>, e.g. Pictures/a.b/shot.jpg for
        // package "a.b".
        File picturesDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            context.getPackageName());
        // mkdirs is tried only when the folder is missing; a false result there means it could not
        // be created, and callers then report failure.
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            LogManager.logWarn("FileUtils", "getPicturesFile mkdirs failed");
            return null;
        }
        return new File(picturesDir, fileName);
    }

    /**
     * build Image ContentValues
     *
     * @param context Context
     * @param fileName String
     * @return ContentValues
     */
    public static ContentValues buildImageContentValues(Context context, String fileName) {
        ContentValues values = new ContentValues();
        // DISPLAY_NAME and RELATIVE_PATH place the entry at Pictures/<package>/<fileName>,
        // matching the pre-Q location from getPicturesFile.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // IS_PENDING 1 marks the row as being written; the savers reset it to 0 after the bytes
        // are flushed.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName());
        return values;
    }
    
    // SUPPRESS CHECKSTYLE
    public static boolean deleteFileOrDir(File file, boolean isSuc, File f) {
        boolean isDelSuc = isSuc;
        if (f.isFile()) {
            // The traversal check runs on the parent's path, so a child file is deleted only when
            // its parent is a deletable path.
            if (file != null && isDeletablePath(file.getPath())) {
                isDelSuc = f.delete();
            }
            LogManager.Companion.logDebug("FileUtils", isDelSuc ? "deleteFile result success" : "deleteFile result failed");
        } else if (f.isDirectory()) {
            // Subdirectories are removed recursively, and their outcome is not folded into the
            // returned result.
            deleteDir(f.getPath());
        } else {
            LogManager.Companion.logError("", "");
        }
        return isDelSuc;
    }
    
    public static boolean isDeletablePath(String path) {
        // Empty or null paths are never deletable.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !containsPathTraversal(path);
    }
    
    public static boolean containsPathTraversal(String path) {
        for (String pattern : PATH_TRAVERSAL_PATTERNS) {
            // Returns on the first pattern that ListUtils.contains reports for the path.
            if (ListUtils.contains(path, pattern)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        // These authority checks read uri.getAuthority(), so the uri must not be null.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
    
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        // A scheme-less URI is read as a bare path, the same as a file URI.
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs from providers not accepted by isTrustedProvider resolve to null, and
            // isUnsafeUri then rejects them.
            if (!BaseUtils.isTrustedProvider(context, uri)) {
                return null;
            }
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                    .query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
            } catch (SecurityException e) {
                LogManager.Companion.logError("FileUtils", "getRealFilePath SecurityException");
            }
            if (cursor == null) {
                return null;
            }
            // Null seed means the result is null when the cursor has no rows or no DATA column.
            path = readDataColumn(null, cursor);
            cursor.close();
        } else {
            // Schemes other than none, file and content leave path null.
            LogManager.Companion.logError("", "");
        }
        return path;
    }

    /**
     * get media content uri for a media type
     *
     * @param type media type
     * @return uri
     */
    @Nullable
    public static Uri getMediaContentUri(String type) {
        Uri contentUri;
        // Matches the prefix of a media document ID, e.g. "video" in "video:42"; any other prefix
        // yields null.
        if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            LogManager.Companion.logError("", "");
            contentUri = null;
        }
        return contentUri;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // Document URIs also use the content scheme, so they must be checked first to get the
        // per-provider handling.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            return getPathFromDocumentUri(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // Google Photos URIs return their last path segment instead of a DATA lookup.
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        LogManager.Companion.logError("", "");
        return null;
    }

    public static String getPathFromDocumentUri(Context context, Uri uri) {
        if (isExternalStorageDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(":");
            // Only the primary volume maps to a path, e.g. "primary:DCIM/a.jpg" becomes "<external
            // storage>/DCIM/a.jpg"; other volumes fall through to null.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory().getPath() + File.separator + split[1];
            }
        } else if (isDownloadsDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // A "raw:" ID already holds the path, e.g. "raw:/storage/x.pdf" gives
            // "/storage/x.pdf".
            if (docId.startsWith("raw:")) {
                return docId.replaceFirst("raw:", "");
            }
            try {
                final Uri contentUri = ContentUris
                    .withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                LogManager.Companion.logError("FileUtils", "doWithDocumentFile.NumberFormatException = ");
                return null;
            }
        } else if (isMediaDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(":");
            if (split.length > 1) {
                Uri contentUri = getMediaContentUri(split[0]);
                // For "image:42" this queries the images table with _id = 42 and returns that
                // row's DATA value.
                return getDataColumn(context, contentUri, "_id=?", new String[] {split[1]});
            }
        } else {
            LogManager.Companion.logError("", "");
        }
        return null;
    }

    public static String getDataColumn(Context context, Uri uri,
        String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.ImageColumns.DATA;
        final String[] projection = {column};

        try {
            // Untrusted providers are never queried, so the cursor stays null and the method
            // returns null.
            if (BaseUtils.isTrustedProvider(context, uri)) {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when DATA is absent, which
                // is caught below and turns into a null result.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (SecurityException e) {
            LogManager.Companion.logError("FileUtils", "getDataColumn SecurityException");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("FileUtils", "IllegalArgumentException");
        } finally {
            // The finally block closes the cursor on every path, including the early return of the
            // string.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns valueStr unchanged when the cursor is empty or lacks the DATA column; the caller
     * still owns and closes the cursor.
     */
    public static String readDataColumn(String valueStr, Cursor cursor) {
        String value = valueStr;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (column_index > -1) {
                value = cursor.getString(column_index);
            }
        }
        return value;
    }

    /**
     * list folder file path
     *
     * @param pathname String
     * @return ArrayList
     */
    public static ArrayList<String> listFileNames(String pathname) {
        ArrayList<String> pathList = new ArrayList<>();
        File dir = new File(pathname);
        // A missing folder is created as a side effect; the list holds only direct child names,
        // not full paths, and is empty if the path is not a directory.
        if ((dir.exists() || dir.mkdirs()) && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    pathList.add(file.getName());
                }
            }
        }
        return pathList;
    }

    /**
     * get the canonical path of an existing file, or an empty string
     *
     * @param file File
     * @return String
     */
    public static String getCanonicalPathSafe(File file) {
        // Null and non-existent files give "", which isDeletablePath rejects, so deleteFile never
        // dereferences a null file.
        if (file != null && file.exists()) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                LogManager.Companion.logError("FileUtils", "get path failed.");
            }
        }
        return "";
    }

    /**
     * delete file
     *
     * @param file File
     */
    public static void deleteFile(File file) {
        // The canonical form is checked, so a path reaching outside through links is tested where
        // it really points.
        if (!isDeletablePath(getCanonicalPathSafe(file))) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * delete folder and it's files
     *
     * @param dirPath string
     */
    public static void deleteDir(String dirPath) {
        // Blank paths return before anything is touched.
        if (BaseUtils.isBlankString(dirPath)) {
            return;
        }
        File dir = null;
        File[] files = null;
        try {
            dir = new File(dirPath);
            // This return still runs the finally block, so logDeleteDirResult is called with a
            // null file list and tries to delete dir itself.
            if (!dir.exists() || !dir.isDirectory()) {
                return;
            }
            files = dir.listFiles();
        } catch (NullPointerException e) {
            LogManager.Companion.logError("FileUtils", "FileUtils#deleteDir NullPointerException");
        } catch (SecurityException e) {
            LogManager.Companion.logError("FileUtils", "FileUtils#deleteDir SecurityException");
        } finally {
            // Deletion happens here, in finally, so it also runs after a caught exception, with
            // whatever dir and files were set.
            logDeleteDirResult(dirPath, dir, files);
        }
    }
    
    public static void logDeleteDirResult(String dirPath, File dir, File[] files) {
        // Children are removed first because File.delete removes a directory only once it is
        // empty.
        boolean isDeleteSuc = false;
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    isDeleteSuc = deleteFileOrDir(dir, isDeleteSuc, file);
                }
            }
        }
        if (dir != null) {
            if (isDeletablePath(dir.getPath())) {
                // The logged result is this final directory delete whenever the path is deletable;
                // otherwise it is the result from the last child file.
                isDeleteSuc = dir.delete();
            }
            LogManager.Companion.logDebug("FileUtils", "deleteDir result: " + isDeleteSuc);
        }
    }

    /**
     * get folder size
     *
     * @param folderCacheFile File
     * @return long
     * @throws Exception Exception
     */
    public static long getFolderSize(File folderCacheFile) throws Exception {
        // Sums file lengths recursively through subfolders; an unreadable or empty folder
        // contributes 0.
        long size = 0;
        try {
            File[] fileList = folderCacheFile.listFiles();
            if (fileList == null || fileList.length == 0) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (SecurityException e) {
            // A SecurityException returns the size counted so far instead of failing.
            LogManager.Companion.logInfo("FileUtils", "getFolderSize SecurityException");
        }
        return size;
    }

    /**
     * app external path
     *
     * @param context Context
     * @param path String
     * @return String
     */
    public static String getExternalFilesPath(Context context, String path) {
        String internalStorage = getAppFilesDir(context).getPath();
        if (!TextUtils.isEmpty(path)) {
            // Adds a separator only when path lacks one, so "logs" and "/logs" both give "<files
            // dir>/logs".
            return internalStorage + ((path.startsWith(File.separator)) ? "" : File.separator) + path;
        }
        return internalStorage;
    }

    public static File getAppFilesDir(Context context) {
        // A null context falls back to the application instance.
        Context fileContext = (context == null) ? JallevioFrameworkApplication.getInstance2() : context;
        File externalFileDir = fileContext.getExternalFilesDir(null);
        if (null != externalFileDir) {
            return externalFileDir;
        } else {
            // When external storage is unavailable, getExternalFilesDir returns null and internal
            // files storage is used instead.
            return JallevioFrameworkApplication.getInstance2().getFilesDir();
        }
    }

    /**
     * Returns true if the path is empty or lies in an app's private data directory.
     *
     * @param filePath Java string
     * @return true if empty or private
     */
    public static boolean isPrivateDataPath(String filePath) {
        // An empty or null path counts as private, so unresolvable URIs in isUnsafeUri are
        // rejected.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        // Prefix checks cover the legacy data path and user 0's credential and device-encrypted
        // data paths, on the canonical path supplied by isUnsafeUri.
        return filePath.startsWith("/data/data")
            || filePath.startsWith("/data/user/0")
            || filePath.startsWith("/data/user_de/0");
    }

    /**
     * pass the chosen file uri to the callback, or null when the uri is unsafe
     *
     * @param context Context
     * @param intent  Intent
     * @param callback ValueCallback
     */
    public static void handleFileChooserResult(Context context, Intent intent, ValueCallback<Uri[]> callback) {
        try {
            Uri uri = intent != null ? intent.getData() : null;
            // Unsafe or missing URIs are reported as null, which tells the file chooser that
            // nothing was selected.
            if (isUnsafeUri(context, uri)) {
                callback.onReceiveValue(null);
            } else {
                callback.onReceiveValue(new Uri[]{uri});
            }
        } catch (Exception e) {
            LogManager.Companion.logDebug("FileUtils", "onActivityResult Exception");
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        }
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        // Delegates to saveBitmapToGallery, so the same Q branching, guards and empty or null
        // failure results apply.
        return saveBitmapToGallery(context, bitmap, fileName);
    }

}
