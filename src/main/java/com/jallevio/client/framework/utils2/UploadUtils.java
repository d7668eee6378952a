package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FileUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 上传相关的公用方法的统一管理者
 *
 */
public class UploadUtils {

    /**
     * 处理单个文件的选择结果，content地址转换为文件地址
     *
     * @param context      上下文
     * @param intentResult 选择结果
     * @param uploadMsg    结果回调
     */
    public static void handleSingleResult(Context context, Intent intentResult, ValueCallback<Uri> uploadMsg) {
        // intentResult must not be null; the NullPointerException it would throw is caught in
        // onFileChooseResult and answered with null.
        Uri result = intentResult.getData();
        if (result != null) {
            // Only content URIs are rewritten. If no path is found, the original content Uri is
            // delivered unchanged.
            if (result.toString().startsWith("content://")) {
                String mediaFilePath = FileUtils.getRealFilePath(context, result);
                if (!BaseUtils.isEmpty(mediaFilePath)) {
                    result = Uri.parse("file:///" + mediaFilePath);
                }
            }
        } else {
            // A result without data is answered with null at once, and the local callback is
            // cleared so the check below does not answer a second time.
            result = null;
            uploadMsg.onReceiveValue(result);
            uploadMsg = null;
        }

        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(result);
        }
    }

    /**
     * 选择文件回调
     *
     * @param context    上下文
     * @param resultCode 返回码
     * @param intent     选择结果
     * @param uploadMsg  结果回调
     */
    public static void onFileChooseResult(Context context, int resultCode, @Nullable Intent intent,
                                          ValueCallback<Uri> uploadMsg) {
        if (uploadMsg == null) {
            return;
        }

        // Invalid data is answered with null before the result code is checked; a null intent
        // skips this check.
        if (intent != null && FileUtils.isInvalidUri(context, intent.getData())) {
            uploadMsg.onReceiveValue(null);
            return;
        }

        // Cancel and other non-OK codes answer null. Exceptions from handleSingleResult are logged
        // and answered with null.
        if (resultCode == Activity.RESULT_OK) {//返回成功
            // A null intent on RESULT_OK fails inside handleSingleResult and ends up in the catch
            // below.
            try {
                handleSingleResult(context, intent, uploadMsg);
            } catch (Exception e) {
                LogMaker.Companion.debug("UploadUtils", "fileChooseOk Exception");
                uploadMsg.onReceiveValue(null);
            }
        } else {
            uploadMsg.onReceiveValue(null);
        }
    }

    /**
     * Same order of checks as onFileChooseResult, but the answer is an array built by getUris,
     * which can also be null.
     */
    public static void onFileChooseResultMulti(Context context, int resultCode, @Nullable Intent intent,
                                               ValueCallback<Uri[]> uploadMsg) {
        if (uploadMsg == null) {
            return;
        }

        if (intent != null && FileUtils.isInvalidUri(context, intent.getData())) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {/*返回成功*/
            // Only intent.getData() is read, so the answer holds at most one Uri, or null when
            // there is no data or the intent is null.
            uploadMsg.onReceiveValue(getUris(context, intent));
        } else {
            uploadMsg.onReceiveValue(null);
        }
    }

    @Nullable
    public static Uri[] getUris(Context context, Intent intentResult) {
        Uri[] result = null;
        try {
            Uri data = intentResult.getData();
            if (data == null) {
                return null;
            }
            // Below Android 10 (Q) the Uri is returned as given; path conversion only happens on Q
            // and above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return new Uri[]{data};
            }

            // Set before the path lookup, so a failure in getRealFilePath still returns the
            // original Uri from the catch path.
            result = new Uri[]{data};
            if (data.toString().startsWith("content://")) {
                String mediaFilePath = FileUtils.getRealFilePath(context, data);
                if (!BaseUtils.isEmpty(mediaFilePath)) {
                    result = new Uri[]{Uri.parse("file:///" + mediaFilePath)};
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.debug("UploadUtils", "getUris Exception");
        }
        return result;
    }

    /**
     * 取消选择文件
     *
     * @param mFilePathCallbacks 多文件回调
     * @param mFileUriCallback   单文件回调
     */
    public static void cancelFileChoose(ValueCallback<Uri[]> mFilePathCallbacks,
                                        ValueCallback<Uri> mFileUriCallback) {
        // Only one callback is answered, and the multi-file callback takes precedence; with
        // neither present an empty log line is written.
        if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
        } else if (mFileUriCallback != null) {
            mFileUriCallback.onReceiveValue(null);
        } else {
            LogMaker.Companion.error("", "");
        }
    }

    /**
     * 选择文件，启动文件选择器
     *
     * @param activity 页面
     */

    public static void openImagePicker(Activity activity) {
        try {
            // Picks from the external images collection, limited to image MIME types.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 1 marks this pick in the activity's result callback; a missing picker
            // activity is logged and nothing is launched.
            ActivitySkipUtils.startActivityForResultSafely(activity, intent, 1);
        } catch (ActivityNotFoundException e) {
            LogMaker.Companion.error("UploadUtils", "UPLOAD_FILE error : com.jallevio.client.framework.utils.UploadUtils#uploadImage");
        }
    }
}
