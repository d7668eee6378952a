/*
 * Tracks one batch of image uploads for a singleton, matching each server answer to the image that
 * asked for it by position. setPaths installs the caller's result arrays and lists and clears
 * pending requests. uploadCommentImage then either fills the arrays from cached URLs or starts an
 * upload, recording the sent path in requestArray. dealWithResult consumes each answer: it writes
 * the returned small and large URLs into the arrays and cache, or drops the failed image from the
 * caller's lists. Images with EXIF rotation are uploaded as a turned copy in the files dir, which
 * is deleted once its answer arrives.
 */
package com.jallevio.client.photo.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.huawei.jallevio.data.bean.UploadImageEntity;
import com.huawei.jallevio.data.manager.UploadImageManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.R;
import com.jallevio.client.photo.entity.ImageItem;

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
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.CommonUtils2;

public class AlbumManager {
    private static final String TAG = "AlbumManager";
    /**
     * Caller's array of small image URLs indexed by position, filled in place so the caller reads
     * results from its own array.
     */
    private String[] mCommitPaths;
    private String[] mCommitLargePaths;
    /**
     * Position to the file actually sent, either the source path or the turned copy; created in
     * setPaths, which must therefore run before uploadCommentImage.
     */
    private SparseArray<String> requestArray;
    /**
     * Position to source path, set only for turned uploads, so a result can be traced back to the
     * image the caller listed.
     */
    private SparseArray<String> originalArray = new SparseArray<>();
    private ArrayList<String> mUploadPathList;
    /**
     * Position to the ImageItem taken at upload start, so a result updates or removes that same
     * object rather than whatever now sits at the index.
     */
    private Map<Integer, ImageItem> mSelectPathMap = new HashMap<Integer, ImageItem>();
    private ArrayList<ImageItem> selectPathList;
    /**
     * When true, cached URLs are ignored and every image is uploaded again.
     */
    private boolean hasUpdate;
    private static AlbumManager manager;
    private static final int RETUNCODE_SUCC = 0;
    /**
     * Name prefix of turned copies; deleteCopyPic removes only files named this way.
     */
    private static final String COPY_PIC = "jallevioCopy";
    /**
     * Cache keys are source path plus hashed euid plus this suffix, e.g. "/sdcard/a.jpg" + hash +
     * "small".
     */
    private static final String IMG_SMALL = "small";
    private static final String IMG_LARGE = "large";
    /**
     * Preference store "upload_file_maps" that caches uploaded URLs under the keys described
     * above.
     */
    private SharedPerformanceManager sharedPrefs = null;
    /**
     * Posted to the main handler so the toast is shown on the main thread; the weak reference
     * keeps a pending runnable from holding the Context alive.
     */
    public static class MyNetErrorToastRunnable implements Runnable{
        private WeakReference<Context> weakContext;

        public MyNetErrorToastRunnable(Context mContext) {
            weakContext = new WeakReference<>(mContext);
        }
        @Override
        public void run() {
            ToastUtils.getInstance().showToast(weakContext.get(), R.string.net_error_toast);
        }
    }
    private AlbumManager(Context context) {
        sharedPrefs = new SharedPerformanceManager("upload_file_maps", context);
    }

    /**
     * Called for each finished upload. setPaths must have run first, because requestArray is used
     * without a null check. The copy of the answered upload is deleted before the context check,
     * so it goes even when the context is null.
     */
    public void dealWithResult(Context context, UploadEntity result) {
        LogManager.Companion.info(TAG, "AlbumManager result  requestQueueSize = " + requestArray.size());
        if (result != null) {
            deleteCopyPic(result.getPosition());
        }
        if (context == null) {
            return;
        }
        if (result == null) {
            LogManager.Companion.error(TAG, "AlbumManager result is null");
            return;
        }

        int position = result.getPosition();

        LogManager.Companion.info(TAG, "AlbumManager result Exception :" + result.isException() + "; resultCode :"
            + result.getResultCode() + "; position:" + position);

        // Exception results and non-success codes both end by dropping the image from the caller's
        // lists; only a success fills in URLs.
        if (!result.isException()) {
            dealWithHttpSuccessResult(context, result, position);
        } else {
            LogManager.Companion.error(TAG, "AlbumManager result Exception resultCode :" + result.getResultCode());
            dealWithHttpExceptionResult(context, result);
            if (mUploadPathList != null) {
                // The lookup defaults to requestArray, so the source path is removed in both
                // cases: for a turned image at position 2, originalArray gives /sdcard/a.jpg
                // rather than the copy; for an unturned image, originalArray has no entry and the
                // sent path is used.
                mUploadPathList.remove(originalArray.get(position, requestArray.get(position)));
                // The item is removed only if it is still in the caller's list.
                if(mSelectPathMap !=null&&mSelectPathMap.containsKey(position)&&selectPathList.contains(mSelectPathMap.get(position))){
                    selectPathList.remove(mSelectPathMap.get(position));
                }
            }
        }
        // Clearing both entries after each answer makes isEmpty true once every started upload has
        // answered.
        requestArray.delete(position);
        originalArray.delete(position);
    }

    private void dealWithHttpExceptionResult(Context context, UploadEntity result) {
        LogManager.Companion.error(TAG, "AlbumManager result HttpException onFail");
        if (context == null || result == null) {
            return;
        }
        int resultCode = result.getResultCode();
        String toastStr;
        // Each listed code picks its own toast string, and any other code falls back to the
        // generic server exception text.
        if (resultCode == -101 || resultCode == -100) {
            toastStr = context.getResources().getString(R.string.upload_exception);
        } else if (resultCode == 4001) {
            toastStr = context.getResources().getString(R.string.upload_cancel);
        } else if (resultCode == 4002
            || resultCode == 4003
            || resultCode == 4004
            || resultCode == 4005) {
            // SSL and certificate errors
            toastStr = context.getResources().getString(R.string.sslerror_toast_new);
        } else {
            toastStr = context.getResources().getString(R.string.upload_server_exception);
        }
        ToastUtils.getInstance().showToast(context, toastStr);
    }

    private void dealWithHttpSuccessResult(Context context, UploadEntity result, int position) {
        if (context == null || result == null) {
            return;
        }
        // Success needs both code 0 and installed result arrays; anything else is handled as a
        // failure.
        if (result.getResultCode() == RETUNCODE_SUCC && mCommitPaths != null) {
            //成功
            LogManager.Companion.info(TAG, "AlbumManager result onSuccess");
            //处理成功后数据
            dealSucceed(context, result, position);
        } else {
            //其他异常
            LogManager.Companion.error(TAG, "AlbumManager result onFail");
            String toastStr = context.getResources().getString(R.string.upload_server_exception);
            // A non-empty server message replaces the default toast text.
            if (!TextUtils.isEmpty(result.getInfo())) {
                //服务端错误信息
                toastStr = result.getInfo();
            }
            ToastUtils.getInstance().showToast(context, toastStr);
            if (mUploadPathList != null) {
                mUploadPathList.remove(originalArray.get(position, requestArray.get(position)));
                if(mSelectPathMap !=null&&mSelectPathMap.containsKey(position)&&selectPathList.contains(mSelectPathMap.get(position))){
                    selectPathList.remove(mSelectPathMap.get(position));
                }
            }
        }
    }

    /**
     * dealSucceed 上传成功后处理数据
     *
     * @param context 上下文
     * @param result  result
     * @param position position
     */
    private void dealSucceed(Context context, UploadEntity result, int position) {
        // The hashed euid is part of every cache key, so cached URLs are kept apart per account.
        String euid = BaseUtils.toUpperCaseHash(SharedPerformanceManager.getInstance(context).getEncryptString("euid", ""));
        UploadImageEntity uploadBean = result.getData();
        // Positions past the array end are skipped entirely, including the cache write; with a
        // length of 3, position 3 changes nothing.
        if (position < mCommitPaths.length) {
            mCommitPaths[position] = uploadBean.getSmall();
            sharedPrefs.putEncryptedString(requestArray.get(position) + euid + IMG_SMALL,
                mCommitPaths[position]);
            if(mSelectPathMap !=null&&mSelectPathMap.containsKey(position)&&selectPathList.contains(mSelectPathMap.get(position))){
                mSelectPathMap.get(position).setUpLoadSmallPath(uploadBean.getSmall());
            }
        }
        // The large URL is handled independently, since the two arrays can differ in length.
        if (position < mCommitLargePaths.length) {
            mCommitLargePaths[position] = uploadBean.getLarge();
            sharedPrefs.putEncryptedString(requestArray.get(position) + euid + IMG_LARGE,
                mCommitLargePaths[position]);
            if(mSelectPathMap !=null&&mSelectPathMap.containsKey(position)&&selectPathList.contains(mSelectPathMap.get(position))){
                mSelectPathMap.get(position).setUpLoadLargePath(uploadBean.getLarge());
            }
        }
    }

    /**
     * Looks up the path that was sent for this position; an empty or missing entry, or a file
     * without the copy prefix, is left alone.
     */
    private void deleteCopyPic(int position) {
        String path = requestArray.get(position);
        if (!TextUtils.isEmpty(path) && new File(path).getName().startsWith(COPY_PIC)) {
            deleteFile(new File(path));
        }
    }

    private void deleteFile(File delFile) {
        if (delFile.delete()) {
            LogManager.Companion.error(TAG, "--del success");
        }
    }

    /**
     * Lazy, synchronized singleton; only the first caller's application context is kept, and later
     * contexts are ignored.
     */
    public static synchronized AlbumManager getInstance(Context context) {
        if (manager == null) {
            manager = new AlbumManager(context.getApplicationContext());
        }
        return manager;
    }

    /**
     * Starts a new batch: pending request maps are cleared, and the caller's arrays and lists are
     * kept by reference, so results written here appear in the caller's objects.
     */
    public void setPaths(String[] smallPaths, ArrayList<String> uploadPathList, String[] largePaths,ArrayList<ImageItem> selctPaths, boolean updata) {
        if (requestArray == null) {
            requestArray = new SparseArray<>();
        }
        requestArray.clear();
        originalArray.clear();
        mCommitPaths = smallPaths;
        mCommitLargePaths = largePaths;
        mUploadPathList = uploadPathList;
        selectPathList = selctPaths;
        hasUpdate = updata;
    }

    /**
     * True when setPaths has never run or when no started upload is still waiting for an answer.
     */
    public boolean isEmpty() {
        if (requestArray == null || requestArray.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps the EXIF orientation to degrees: 90, 180 or 270 for the three rotate tags, and 0 for
     * every other tag, an empty path or an unreadable file.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        if (TextUtils.isEmpty(path)) {
            return degree;
        }
        try {
            ExifInterface exitInterface = new ExifInterface(path);
            int orientation = exitInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
            LogManager.Companion.error(TAG, "readPictureDegree IOException:");
        }
        return degree;
    }

    /**
     * Records the ImageItem for the position, so selectPathList from setPaths must hold that
     * index. A cache hit (hasUpdate false and both URLs cached) fills the arrays with no network.
     * Otherwise, when online, the image is uploaded as is or as a turned copy. When offline, a
     * toast is shown and whatever the cache holds is written.
     */
    public void uploadCommentImage(Context context, String path, int position) {
        mSelectPathMap.put(position,selectPathList.get(position));
        // 判断本地有没有缓存,hasUpdate为新增/修改图片
        String euid = BaseUtils.toUpperCaseHash(SharedPerformanceManager.getInstance(context).getEncryptString("euid", ""));
        String small = sharedPrefs.getEncryptString(path + euid + IMG_SMALL, "");
        String large = sharedPrefs.getEncryptString(path + euid + IMG_LARGE, "");
        // Example: with hasUpdate false and both keys cached for /sdcard/a.jpg, position 1 gets
        // the cached small and large URLs, and no request is queued.
        if (!hasUpdate && !TextUtils.isEmpty(small) && !TextUtils.isEmpty(large)) {
            if(position<mCommitPaths.length) {
                mCommitPaths[position] = small;
            }
            if(position<mCommitLargePaths.length) {
                mCommitLargePaths[position] = large;
            }
        } else {
            if (CommonUtils2.isNetworkAvailable(context)) {
                // 判断矫正图片方向
                int pictureDegree = readPictureDegree(path);
                // A nonzero degree sends the image through dealWithUpImg, which records both the
                // copy and the source path.
                if (pictureDegree != 0) {
                    dealWithUpImg(context, path, position, pictureDegree);
                } else {
                    // For an unturned upload only requestArray is set, so results fall back to
                    // this path when they look up the source.
                    requestArray.append(position, path);
                    UploadImageManager.getInstance(context).startUploadImg(path, position);
                }
            } else {
                // The toast runs through the main handler, so this method may be called from a
                // background thread.
                AppGlobals.getMainHandler().post(new MyNetErrorToastRunnable(context));
                if(position<mCommitPaths.length) {
                    mCommitPaths[position] = small;
                }
                if(position<mCommitLargePaths.length) {
                    mCommitLargePaths[position] = large;
                }
            }
        }
    }

    /**
     * Writes the turned copy into the app files dir as COPY_PIC plus the current millis, e.g.
     * jallevioCopy123.png, then uploads it. If the file cannot be opened or memory runs out, nothing
     * is queued and no result arrives for this position.
     */
    private void dealWithUpImg(Context context, String path, int position, int pictureDegree) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            Bitmap src = BitmapFactory.decodeStream(fileInputStream);
            StringBuilder builder = new StringBuilder();
            builder.append(context.getFilesDir());
            builder.append("/");
            builder.append(COPY_PIC);
            builder.append(System.currentTimeMillis());
            builder.append(".png");
            rotateBitmap(src, builder.toString(), pictureDegree);
            // The copy path goes into requestArray so deleteCopyPic can remove it later, and the
            // source path goes into originalArray so a failure removes the right entry from the
            // caller's list.
            requestArray.append(position, builder.toString());
            originalArray.put(position, path);
            UploadImageManager.getInstance(context).startUploadImg(builder.toString(), position);
        } catch (FileNotFoundException | OutOfMemoryError e) {
            LogManager.Companion.error(TAG, "dealWithUpImg FileNotFoundException | OutOfMemoryError");
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogManager.Companion.error(TAG, "dealWithUpImg IOException:");
                }
            }
        }
    }

    /**
     * Rotates through a filtered Matrix and writes the result at JPEG quality 70. A 4000x3000
     * source turned 90 degrees comes out 3000x4000. Only the rotated bitmap is recycled; the
     * source bitmap passed in is left to the caller.
     */
    public static void rotateBitmap(Bitmap bit, String path, int rotate) {
        File file = new File(path);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);
        Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
            bos.close();
            bitmap.recycle();
        } catch (IOException e) {
            LogManager.Companion.error(TAG, "rotateBitmap IOException:");
        } finally {
            // When an exception skips the close inside try, these closes release the streams; each
            // close has its own catch, so a failure on the first does not stop the second.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogManager.Companion.info(TAG, "finally fos io exception");
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogManager.Companion.info(TAG, "finally bos io exception");
                }
            }
        }
    }

}
