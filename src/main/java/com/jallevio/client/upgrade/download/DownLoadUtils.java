/*
 * Downloads a full update APK (target 0) or a patch file (any other target) to device storage,
 * reporting progress and results to a Handler as the message codes that DownLoadHandler reads.
 * downLoadApk checks the network, getFileFromServer picks the file name and directory, and
 * loadUpdateApk starts the transfer. Its callbacks go through ThreadModeCallback.runInThreadMode
 * before they post to the handler. A finished full update passes the HiPkgSignManager.d check
 * before the system installer opens, while a finished patch only writes to
 * SharedPerformanceManager. The most recent AsyncCall is kept in a static field for
 * getDownloadCall.
 */
package com.jallevio.client.upgrade.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.sign.HiPkgSignManager;
import com.huawei.jallevio.network.AsyncCall;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.upgrade.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import unnamed.DefaultFileExtWhitelist;

public class DownLoadUtils {
    public static final String TAG = "DownLoadUtils";

    /**
     * Computed once, when the class loads.
     */
    public static final String appId = AppIdsConstants.getSourceId();

    /**
     * Overwritten by each started download. It is not assigned when the destination fails the
     * safe-path check or cannot be created.
     */
    public static AsyncCall downloadCall;

    public static HttpRequest buildRequest(String filePath, String downLoadUrl) {
        HttpRequest request = new HttpRequest();
        request.setUrl(downLoadUrl);
        // The destination path travels on the request as its tag.
        request.setTag(filePath);
        return request;
    }

    /**
     * The result comes straight from HiPkgSignManager.d, called with the app id, file path and
     * package name. On false a toast is shown and installApk does not open the installer.
     */
    public static boolean preinstallApk(Context context, String filePath) {
        boolean preinstallSuccess;
        String packageName = context.getPackageName();
        preinstallSuccess = HiPkgSignManager.d(context, appId, filePath, packageName);
        if (!preinstallSuccess) {
            ToastUtils.getInstance().showShortToastResId(context, R.string.preinstall_app_failed);
        }
        return preinstallSuccess;
    }

    /**
     * Posts 28 without trying when there is no network. Any exception from getFileFromServer,
     * including an IOException from resolving the path, is reported as 57.
     */
    public static void downLoadApk(final Context context, String url, final int target, final Handler handler) {
        LogMaker.Companion.info(TAG, "downLoadApk");
        if (!BaseUtils.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(28);
            return;
        }
        try {
            getFileFromServer(context, url, target, handler);
        } catch (Exception e) {
            handler.sendEmptyMessage(57);
            LogMaker.Companion.error(TAG, "error from downLoadApk() downLoadApk");
        }
    }

    public static void onDownloadFail(int errorCode, Handler handler) {
        LogMaker.Companion.info(TAG, "downLoadFail onFail errorCode: " + errorCode);
        // Codes -1 and 4004 are reported as 77, the same code as a finished download. Every other
        // failure becomes 57.
        if (errorCode == -1 || errorCode == 4004) {
            handler.sendEmptyMessage(77);
        } else {
            handler.sendEmptyMessage(57);
        }
    }

    /**
     * Target 0 uses vmallupdate.apk and any other target uses patch_signed.apk. On API 24 and up
     * the file goes in a "files" folder under the app's files directory. If mkdirs fails, the
     * method returns null and no message is sent. Below API 24 it needs mounted external storage,
     * or it posts 93 and returns null.
     */
    public static File getFileFromServer(final Context context, final String url, int target, final Handler handler)
            throws IOException {
        LogMaker.Companion.info(TAG, "getFileFromServer");
        String patchName;
        File targetFile = null;
        if (target != 0) {
            LogMaker.Companion.info(TAG, "Tinker patch start download..");
            patchName = "patch_signed.apk";
        } else {
            patchName = "vmallupdate.apk";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File fileDir = new File(context.getFilesDir(), "files");
            boolean isSuccess = true;
            if (!fileDir.exists()) {
                isSuccess = fileDir.mkdirs();
            }
            if (isSuccess) {
                targetFile = new File(fileDir, patchName);
                // If the canonical path fails isSafePath, the file is returned but no download
                // starts and no message is posted.
                if (FileUtils.isSafePath(targetFile.getCanonicalPath())) {
                    downloadCall = loadUpdateApk(context, url, target,  handler, targetFile.getCanonicalPath());
                }
            }
        } else {
            if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                handler.sendEmptyMessage(93);
                return null;
            }
            targetFile = new File(Environment.getExternalStorageDirectory(), patchName);
            if (FileUtils.isSafePath(targetFile.getCanonicalPath())) {
                downloadCall = loadUpdateApk(context, url, target,  handler, targetFile.getCanonicalPath());
            }
        }
        return targetFile;
    }

    public static AsyncCall<Call> loadUpdateApk(final Context context, String url,  final int target, final Handler handler, String filePath) {
        LogMaker.Companion.info(TAG, "loadUpdateApk");
        return HttpManager.download(buildRequest(filePath, UriUtils.normalizeUri(url)), new HttpProgressCallback() {
            @Override
            public void progressing(final long max, final long progress) {
                // Each progress report becomes a code-76 message through onProgress.
                ThreadModeCallback.runInThreadMode(() -> onProgress(max, progress, handler));
            }

            @Override
            public String[] getFileExtWhiteList() {
                return DefaultFileExtWhitelist.getFileExtWhiteList(this);
            }

            @Override
            public void onFail(int errorCode, Object data) {
                ThreadModeCallback.runInThreadMode(() -> onDownloadFail(errorCode, handler));
            }

            @Override
            public void onSuccess(final HttpResponse response) {
                // A null response is dropped without posting any message.
                if (response == null) {
                    return;
                }
                ThreadModeCallback.runInThreadMode(() -> handleSuccess(response, target, context, handler));
            }

            // Data that is not a File is ignored. For target 0, 77 is posted after installApk
            // whether or not the installer opened. Patches post no completion message.
            private void handleSuccess(HttpResponse rsp, int target, final Context context, Handler handler) {
                if (!(rsp.getData() instanceof File)) {
                    return;
                }
                final File apkFile = (File) rsp.getData();
                LogMaker.Companion.info(TAG, "onSuccess");
                if (target == 0) {
                    installApk(context, apkFile, handler);
                    handler.sendEmptyMessage(77);
                } else {
                    LogMaker.Companion.info(TAG, "Tinker patch download finish ,then save to sp..");
                    SharedPerformanceManager.getInstance(context).putEncryptedInt(target, "patchVersionCode");
                }
            }
        });
    }

    /**
     * Both values are integer-divided by 1048576, so anything under that gives 0. For example, a
     * progress of 3,500,000 becomes 3.
     */
    public static void onProgress(long patchMax, long patchTotal, Handler handler) {
        Message msg = Message.obtain();
        msg.what = 76;
        msg.arg1 = (int) (patchMax / 1048576L);
        msg.arg2 = (int) (patchTotal / 1048576L);
        LogMaker.Companion.info(TAG, "handleOnLoading.." + patchTotal + "/" + patchMax);
        handler.sendMessage(msg);
    }

    /**
     * A null file posts 59. An IOException while resolving the path is only logged, with no
     * message.
     */
    public static void installApk(final Context context, File apkFile, Handler handler) {
        if (apkFile == null) {
            handler.sendEmptyMessage(59);
            return;
        }
        try {
            if (preinstallApk(context, apkFile.getCanonicalPath())) {
                final Intent it = new Intent(Intent.ACTION_VIEW);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", apkFile);
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    apkUri = Uri.fromFile(apkFile);
                }
                it.setDataAndType(apkUri, "application/vnd.android.package-archive");
                ActivitySkipUtils.startActivityNewTask(context, it);
            }
        } catch (IOException e) {
            LogMaker.Companion.error(TAG, "installApk error IOException");
        }
    }

    /**
     * Returns null until a download has been started.
     */
    public static AsyncCall getDownloadCall() {
        return downloadCall;
    }
}
