/*
 * Uploads the album images picked for a comment through a single shared instance, reusing image
 * URLs cached in encrypted preferences and rotating images by their EXIF orientation before
 * sending them. setPaths must run first: it creates the two pending-request maps and takes the
 * caller's arrays and lists, which later calls write into or remove from. uploadCommentImage then
 * either fills a position from the cache or starts an upload through UploadImageManager, recording
 * the uploaded path by position. Each result comes back through dealWithResult, which stores URLs
 * or shows a failure toast, deletes any rotated copy and clears that position.
 */
package com.jallevio.client.localAlbum.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.huawei.jallevio.data.bean.UploadImageEntity;
import com.huawei.jallevio.data.manager.UploadImageManager;
import com.jallevio.client.R;
import com.jallevio.client.localAlbum.entities.ImageItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppGlobals;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Manages uploading of the images selected from the album
 * @ClassName: AlbumManager
 */
public class AlbumManager {

    private static final String TAG = "AlbumManager";

    /**
     * Only this result code counts as success in dealWithHttpSuccessResult; any other code in a
     * non-exception result is handled as a failure.
     */
    private static final int RETUNCODE_SUCC = 0;

    /**
     * Created lazily by getInstance and then reused, so the batch state in the fields below is
     * shared by every caller.
     */
    private static AlbumManager manager;

    /**
     * Position to the path actually sent, which is either the original file or its rotated copy;
     * entries are added when an upload starts and deleted when its result arrives, and isEmpty
     * reads its size.
     */
    private SparseArray<String> requestArray;

    /**
     * Only rotated uploads get an entry here, mapping the position back to the original path so
     * the right entry can be removed from mUploadPathList.
     */
    private SparseArray<String> mOriginalPathArray;

    /**
     * img
     */
    private static final String IMG_SMALL = "small";

    private static final String IMG_LARGE = "large";

    /**
     * Caller's list of paths for this batch; a failed upload removes its original path from it.
     */
    private ArrayList<String> mUploadPathList;

    /**
     * Caller's selected items, indexed by the same position used for uploads; uploadCommentImage
     * reads the item at that index.
     */
    private ArrayList<ImageItem> selectPathList;

    /**
     * Caller's array of small URLs, written in place by position; positions at or beyond its
     * length are skipped.
     */
    private String[] mCommitPaths;

    /**
     * Caller's array of large URLs, written in place with the same length guard as mCommitPaths.
     */
    private String[] mCommitLargePaths;

    /**
     * When true, cached URLs are ignored and each image is uploaded again while the network is
     * available.
     */
    private boolean hasUpdate;

    /**
     * Item recorded for each position at upload start so its result can update or remove the same
     * item; setPaths does not clear it.
     */
    private Map<Integer, ImageItem> mSelectPathMap;

    /**
     * sharedPreference
     */
    private SharedPerformanceManager sharedPrefs = null;

    /**
     * 私有构造
     * @param context the context is used to open the upload preferences
     */
    private AlbumManager(Context context) {
        Logger2.logger.i(TAG, "AlbumManager");
        mSelectPathMap = new HashMap<Integer, ImageItem>();
        // The cache lives in the "upload_file_maps" file, apart from the global preferences
        // instance that holds the euid.
        sharedPrefs = new SharedPerformanceManager("upload_file_maps", context);
    }

    /**
     * 处理单张图片的上传结果
     * @param context context
     * @param result result
     */
    public void dealWithResult(Context context, UploadEntity result) {
        Logger2.logger.i(TAG, "dealWithResult");
        // requestArray is read here before any check, so setPaths must have run before any result
        // arrives.
        Logger2.logger.i(TAG, "AlbumManager result  requestQueueSize = " + requestArray.size());
        if (context == null) {
            return;
        }

        if (null == result) {
            Logger2.logger.e(TAG, "AlbumManager result is null");
            return;
        }

        int position = result.getPosition();
        Logger2.logger.i(TAG, "AlbumManager result Exception :" + result.isException() + "; resultCode :" + result.getResultCode()
                + "; position:" + position);
        if (!result.isException()) {
            dealWithHttpSuccessResult(context, result, position);
        } else {
            Logger2.logger.e(TAG, "AlbumManager result Exception resultCode :" + result.getResultCode());

            dealWithHttpExceptionResult(context, result);
            if (mUploadPathList != null) {
                // The default handles both cases: an unrotated upload has no original entry, so
                // the sent path, which is the original, is removed; a rotated upload removes the
                // original, not the copy.
                mUploadPathList.remove(mOriginalPathArray.get(position, requestArray.get(position)));
                if (mSelectPathMap != null && mSelectPathMap.containsKey(position)) {
                    // The item is removed only while it is still in the list, so a second failure
                    // for the same position does nothing.
                    if (selectPathList.contains(mSelectPathMap.get(position))) {
                        selectPathList.remove(mSelectPathMap.get(position));
                    }
                }
            }
        }
        // This must run before the deletes below, since dealCopyPic looks up the sent path in
        // requestArray; once every position is cleared, isEmpty returns true.
        dealCopyPic(position);
        mOriginalPathArray.delete(position);
        requestArray.delete(position);
    }

    /**
     * 删除指定位置旋转后生成的图片副本
     * @param position position
     */
    private void dealCopyPic(int position) {
        String str = requestArray.get(position);
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            // Only files named with the copy prefix are deleted, so an unrotated upload never
            // removes the user's original.
            if (file.exists() && file.getName().startsWith(COPY_PIC)) {
                deleteFile(file);
            }
        }
    }

    /**
     * 作用：处理上传成功后的数据
     * @param context context
     * @param result result
     * @param position position
     */
    private void dealSucceed(Context context, UploadEntity result, int position) {
        Logger2.logger.i(TAG, "dealSucceed");
        String str = SharedPerformanceManager.getInstance(context).getEncryptString("euid", "");
        // Adding the formatted euid to every cache key keeps each user's cached URLs apart.
        String newEuid = CommonUtils2.formatEuid(str);
        // 需要保存的key是字符
        UploadImageEntity uploadImage = result.getData();
        // A position past the array's end skips the array write, the cache and the item update for
        // the small URL.
        if (position < mCommitPaths.length) {
            mCommitPaths[position] = uploadImage.getSmall();
            // Key is sent path + euid + "small"; for example "/sdcard/a.jpg" with euid E gives
            // "/sdcard/a.jpgEsmall".
            sharedPrefs.putEncryptedString(requestArray.get(position) + newEuid + IMG_SMALL, mCommitPaths[position]);

            if (null != mSelectPathMap && mSelectPathMap.containsKey(position)) {
                // The item gets the URL only if it is still selected, that is, not removed by an
                // earlier failure.
                if (selectPathList.contains(mSelectPathMap.get(position))) {
                    mSelectPathMap.get(position).setUpLoadSmallPath(uploadImage.getSmall());
                }
            }
        }

        if (position < mCommitLargePaths.length) {
            mCommitLargePaths[position] = uploadImage.getLarge();
            // 需要保存的key是字符
            sharedPrefs.putEncryptedString(requestArray.get(position) + newEuid + IMG_LARGE,
                    mCommitLargePaths[position]);
            if (null != mSelectPathMap && mSelectPathMap.containsKey(position)) {
                if (selectPathList.contains(mSelectPathMap.get(position))) {
                    mSelectPathMap.get(position).setUpLoadLargePath(uploadImage.getLarge());
                }
            }
        }
    }

    /**
     * 作用：上传失败的提醒
     * @param context context
     * @param result result
     */
    private void dealWithHttpExceptionResult(Context context, UploadEntity result) {
        Logger2.logger.i(TAG, "dealWithHttpExceptionResult");
        Logger2.logger.e(TAG, "AlbumManager result HttpException onFail");
        String resultMsg = "";
        if (context != null && result != null) {
            // Codes map to messages: -100 upload_fail, -101 upload_exception, 4002 timeout, 4003
            // to 4005 network exception, 4001 cancel, and any other code the server-exception
            // text.
            switch (result.getResultCode()) {
                case -100:
                    resultMsg = context.getResources().getString(R.string.upload_fail);
                    break;
                case -101:
                    resultMsg = context.getResources().getString(R.string.upload_exception);
                    break;
                case 4002:
                    resultMsg = context.getResources().getString(R.string.upload_network_timeout);
                    break;
                case 4003:
                case 4004:
                case 4005:
                    resultMsg = context.getResources().getString(R.string.upload_network_exception);
                    break;
                case 4001:
                    resultMsg = context.getResources().getString(R.string.upload_cancel);
                    break;

                default:
                    resultMsg = context.getResources().getString(R.string.upload_server_exception);
            }
            // toast
            ToastUtils.getInstance().showToast(context, resultMsg);
        }
    }

    /**
     * 作用：处理请求正常返回后的结果
     * @param context context
     * @param result result
     * @param position position
     */
    private void dealWithHttpSuccessResult(Context context, UploadEntity result, int position) {
        Logger2.logger.i(TAG, "dealWithHttpSuccessResult");
        Resources res = null;
        String resultMsg = "";
        if (context != null && result != null) {
            // A null mCommitPaths also sends a zero-code result down the failure branch.
            if ((result.getResultCode() == RETUNCODE_SUCC) && (mCommitPaths != null)) {
                Logger2.logger.i(TAG, "AlbumManager result onSuccess");
                // 处理上传成功后的数据
                dealSucceed(context, result, position);
            } else {
                Logger2.logger.e(TAG, "AlbumManager result onFail");
                res = context.getResources();
                // Text from the server is shown when present; otherwise the generic
                // server-exception string.
                resultMsg =
                        !TextUtils.isEmpty(result.getInfo()) ? result.getInfo() : res
                                .getString(R.string.upload_server_exception);
                ToastUtils.getInstance().showToast(context,resultMsg);
                if (mUploadPathList != null) {
                    mUploadPathList.remove(mOriginalPathArray.get(position, requestArray.get(position)));
                    if (mSelectPathMap != null && mSelectPathMap.containsKey(position)) {
                        if (selectPathList.contains(mSelectPathMap.get(position))) {
                            selectPathList.remove(mSelectPathMap.get(position));
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传评论图片，已上传过的图片直接使用缓存的地址
     * @param context context
     * @param path path
     * @param position position
     */
    public void uploadCommentImage(Context context, String path, int position) {
        Logger2.logger.i(TAG, "uploadCommentImage");
        // Precondition: selectPathList has an item at this position; it is recorded before any
        // cache check or upload.
        mSelectPathMap.put(position, selectPathList.get(position));
        String str = SharedPerformanceManager.getInstance(context).getEncryptString("euid", "");
        String newEuid = CommonUtils2.formatEuid(str);
        // 先从sharedprefer内取
        String smallPath = sharedPrefs.getEncryptString(path + newEuid + IMG_SMALL, "");
        String largePath = sharedPrefs.getEncryptString(path + newEuid + IMG_LARGE, "");
        // 判断sharedprefer是否存在
        if (hasUpdate || TextUtils.isEmpty(smallPath) || TextUtils.isEmpty(largePath)) {
            // 判断网络是否连接
            if (BaseUtils.isNetworkAvailable(context)) {
                // A nonzero degree sends the image through dealWithUpImg, which uploads a rotated
                // copy instead of the file itself.
                int degree = readPictureDegree(path);
                if (degree != 0) {
                    dealWithUpImg(context, path, position, degree);
                } else {
                    // The path is registered before the upload starts so that dealWithResult can
                    // find it for this position.
                    requestArray.append(position, path);
                    UploadImageManager.getInstance(context).startUploadImg(path, position);
                }
            } else {
                // No signal
                AppGlobals.getMainHandler().post(new MyNetErrorToastRunnable(context));

                // No signal, use previous result
                if (position < mCommitPaths.length) {
                    // Offline, cached values are used even if empty, so a position with no cache
                    // gets an empty string.
                    mCommitPaths[position] = smallPath;
                }
                if (position < mCommitLargePaths.length) {
                    mCommitLargePaths[position] = largePath;
                }
            }
        } else {
            // Cache hit: no request is sent, so requestArray gets no entry and no result is
            // expected for this position.
            if (position < mCommitPaths.length) {
                mCommitPaths[position] = smallPath;
            }
            if (position < mCommitLargePaths.length) {
                mCommitLargePaths[position] = largePath;
            }
        }
    }

    /**
     * 处理需要翻转的图片
     * @param context context
     * @param path path
     * @param position position
     * @param degree degree
     */
    private void dealWithUpImg(Context context, String path, int position, int degree) {
        Logger2.logger.i(TAG, "dealWithUpImg");
        StringBuilder sb = new StringBuilder();
        try {
            // The copy goes into the original's folder as "jallevioCopy<millis>.png"; the prefix is
            // what dealCopyPic matches before deleting.
            FileInputStream fis = new FileInputStream(path);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger2.logger.e(TAG, "IOException:" + e.getMessage());
                }
            }
            // For example "/sdcard/DCIM/a.jpg" at time 1234 gives
            // "/sdcard/DCIM/jallevioCopy1234.png".
            sb.append(new File(path).getParent());
            sb.append("/");
            sb.append(COPY_PIC);
            sb.append(System.currentTimeMillis());
            sb.append(".png");
            rotateBitmap(bitmap, sb.toString(), degree);
            // Both maps are filled before the upload starts; if the original cannot be opened,
            // nothing is registered or uploaded for this position.
            requestArray.append(position, sb.toString());
            mOriginalPathArray.append(position, path);
            // The copy's path is what gets uploaded and stored in requestArray, so later cache
            // keys use it; list removals use the original path kept in mOriginalPathArray.
            UploadImageManager.getInstance(context).startUploadImg(sb.toString(), position);
        } catch (FileNotFoundException e) {
            Logger2.logger.e(TAG, "FileNotFoundException:" + e.getMessage());
        }
    }

    /**
     * 删除文件
     * @param file file
     */
    private void deleteFile(File file) {
        Logger2.logger.i(TAG, "deleteFile");
        // Only success is logged; a failed delete leaves the file and stays silent.
        if (file.delete()) {
            Logger2.logger.e(TAG, "--del success");
        }
    }

    /**
     * 获取单例
     * @param context context
     * @return AlbumManager
     */
    public static synchronized AlbumManager getInstance(Context context) {
        Logger2.logger.i(TAG, "getInstance");
        // Synchronized so concurrent first calls create one instance; the application context is
        // kept rather than the caller's.
        if (manager == null) {
            manager = new AlbumManager(context.getApplicationContext());
        }
        return manager;
    }

    /**
     * readPictureDegree
     * @param path
     * @return
     */
    public static int readPictureDegree(String path) {
        Logger2.logger.i(TAG, "readPictureDegree");
        // Stays 0 for normal, flipped or unknown orientations and when EXIF cannot be read, so
        // such images upload unrotated.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation =
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            Logger2.logger.e(TAG, "IOException:" + e.getMessage());
        }
        return degree;
    }

    /**
     * 旋转图片并以JPEG格式保存到指定路径
     * @param bit
     * @param filePath
     * @param degree
     */
    public static void rotateBitmap(Bitmap bit, String filePath, int degree) {
        Logger2.logger.i(TAG, "rotateBitmap");
        try {
            File copyFile = new File(filePath);
            // rotate
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            // The rotated bitmap replaces the local reference, so the compress and recycle below
            // act on it, not on the bitmap passed in.
            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(copyFile));
            try {
                // Saved as JPEG at quality 70 whatever the file extension; an IOException is only
                // logged, and the caller still starts the upload.
                bit.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            bit.recycle();
        } catch (IOException e) {
            Logger2.logger.e(TAG, "IOException:" + e.getMessage());
        }
    }

    /**
     * Begins a batch by clearing pending requests and keeping references to the caller's arrays
     * and lists, so later writes land in the caller's objects; it must run before
     * uploadCommentImage and dealWithResult.
     */
    public void setPaths(String[] uploadsmallImgs, ArrayList<String> uploadBigImgs,
                         String[] uploadlargeImgs, ArrayList<ImageItem> paths, boolean update) {
        Logger2.logger.i(TAG, "setPaths");
        if (requestArray == null) {
            requestArray = new SparseArray<String>();
        }
        if (mOriginalPathArray == null) {
            mOriginalPathArray = new SparseArray<String>();
        }
        mOriginalPathArray.clear();
        requestArray.clear();
        mCommitPaths = uploadsmallImgs;
        mCommitLargePaths = uploadlargeImgs;
        mUploadPathList = uploadBigImgs;
        selectPathList = paths;
        hasUpdate = update;
    }

    /**
     * True when no batch has been set up or every started upload has had its result handled, which
     * means nothing is pending.
     */
    public boolean isEmpty() {
        Logger2.logger.i(TAG, "isEmpty");
        boolean isEmpty = false;
        if (requestArray == null) {
            isEmpty = true;
        } else {
            if (requestArray.size() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

    /**
     * MyNetErrorToastRunnable
     * @Description: MyNetErrorToastRunnable
     */
    static class MyNetErrorToastRunnable implements Runnable {
        /**
         * A weak reference keeps the posted runnable from holding the context alive, so get() may
         * return null by the time run executes.
         */
        private WeakReference<Context> weakContext;
        public MyNetErrorToastRunnable(Context context) {
            Logger2.logger.i(TAG + "$" + "MyNetErrorToastRunnable", "AlbumManager$MyNetErrorToastRunnable");
            weakContext = new WeakReference<Context>(context);
        }

        @Override
        public void run() {
            Logger2.logger.i(TAG + "$" + "MyNetErrorToastRunnable", "run");
            ToastUtils.getInstance().showToast(weakContext.get(), R.string.net_error_toast);
        }
    }

    /**
     * COPY_PIC
     */
    private static final String COPY_PIC = "jallevioCopy";
}
